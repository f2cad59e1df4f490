/*
 * Draws three bars of equal width with equal gaps between them. While playing, a Runnable reposts
 * itself every 150 ms to advance a frame counter, and each draw turns the frame into bar heights.
 * Calling start again while playing changes nothing, stop cancels pending ticks, and detaching
 * from the window stops it.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Now playing" mark: three bars that rise and fall while started.
 */
public class VoisePlayingIcon extends View {
    private static final int POINTERS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;

    /**
     * Reposts itself only while playing, so a tick that runs after stop draws once and then ends
     * the loop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            if (playing) {
                postDelayed(this, 150);
            }
        }
    };

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setPointerColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        if (!playing) {
            playing = true;
            post(tick);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width splits into 5 units, 3 bars and 2 gaps: a 50px view gives 10px bars at x = 0,
        // 20 and 40.
        float width = getWidth() / (POINTERS * 2f - 1);
        int height = getHeight();
        for (int i = 0; i < POINTERS; i++) {
            // Heights swing between 30% and 100% of the view. Offsetting each bar by two frames
            // keeps the bars out of step. When stopped, every bar sits at 30%.
            float level = playing ? 0.3f + 0.7f * Math.abs((float) Math.sin((frame + i * 2) * 0.6)) : 0.3f;
            float left = i * width * 2;
            canvas.drawRect(left, height * (1 - level), left + width, height, paint);
        }
    }
}
