/*
 * Clips the image by drawing the normal image inside a rounded-rectangle path, rebuilt on every
 * draw from the current size.
 */
package com.calmeto.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calmeto.utils.DisplayUtil;

/**
 * ImageView clipped to a circle (type 0) or to a rectangle with corners rounded by a radius in dp (type 1, the default).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Pixels, not dp. It is 0 until setCornerRadius() runs, so type 1 draws square corners by
     * default.
     */
    private int cornerRadius;
    private int type = 1;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int radiusDp) {
        this.cornerRadius = DisplayUtil.dip2px(getContext(), radiusDp);
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Any type other than 0 uses cornerRadius. For type 0 on a 200x100 view the radius is 50,
        // giving a pill shape, and only a square view becomes a full circle.
        float radius = type == 0 ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
