// Stand-in for DanmakuFlameMaster's DanmakuView: a plain View that keeps the items it is given
// (the parser's and those added), shows or hides them, and keeps a clock that runs while started;
// it calls the app's callback when prepared and for each item whose time the clock has reached.
// It draws the texts of the items shown in the last few seconds.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View implements IDanmakuView {
    private static final int TICK_MS = 500, SHOWN_MS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> items = new ArrayList<>();
    /**
     * DanmakuFlameMaster also calls this callback's updateTimer as its clock advances, and its
     * drawingFinished; neither is ever called here.
     */
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private DanmakuContext context;
    private boolean prepared, running, paused;
    private long clockMs, runningSince;
    private int shownUpTo; // items are kept in time order; those below this index were shown

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = time();
            while (shownUpTo < items.size() && items.get(shownUpTo).time <= now) {
                if (callback != null) callback.danmakuShown(items.get(shownUpTo));
                shownUpTo++;
            }
            invalidate();
            main.postDelayed(this, TICK_MS);
        }
    };

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(DrawHandler.Callback callback) { this.callback = callback; }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) { clickListener = listener; }

    public void prepare(BaseDanmakuParser parser, DanmakuContext danmakuContext) {
        context = danmakuContext;
        IDanmakus parsed = parser.getDanmakus(danmakuContext);
        items.clear();
        shownUpTo = 0;
        if (parsed instanceof Danmakus) for (BaseDanmaku d : ((Danmakus) parsed).items()) addDanmaku(d);
        prepared = true;
        main.post(() -> { if (callback != null) callback.prepared(); });
    }

    public boolean isPrepared() { return prepared; }
    public boolean isPaused() { return paused; }
    /**
     * showFPS and enableDanmakuDrawingCache do nothing here, while DanmakuFlameMaster draws an FPS
     * readout and switches its drawing cache on or off.
     */
    public void showFPS(boolean show) { }
    public void enableDanmakuDrawingCache(boolean enable) { }
    public void show() { setVisibility(VISIBLE); }
    public void hide() { setVisibility(INVISIBLE); }

    public void start() {
        if (running) return;
        running = true;
        paused = false;
        runningSince = SystemClock.uptimeMillis();
        main.post(tick);
    }

    public void pause() {
        if (!running) return;
        clockMs = time();
        running = false;
        paused = true;
        main.removeCallbacks(tick);
    }

    public void resume() {
        if (prepared) start();
    }

    public void seekTo(Long ms) {
        clockMs = ms;
        runningSince = SystemClock.uptimeMillis();
        shownUpTo = 0;
        while (shownUpTo < items.size() && items.get(shownUpTo).time < ms) shownUpTo++;
    }

    public void stop() {
        pause();
        paused = false;
    }

    public void release() {
        stop();
        if (context != null && context.cacheStufferProxy != null) {
            for (BaseDanmaku d : items) context.cacheStufferProxy.releaseResource(d);
        }
        items.clear();
        shownUpTo = 0;
        prepared = false;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        int at = items.size();
        while (at > 0 && items.get(at - 1).time > danmaku.time) at--;
        items.add(at, danmaku);
        if (at < shownUpTo) shownUpTo++;
        if (context != null && context.cacheStufferProxy != null) context.cacheStufferProxy.prepareDrawing(danmaku, false);
    }

    /**
     * Both arguments are ignored and the whole view redraws, while DanmakuFlameMaster refreshes
     * the given item's drawing and re-measures it when remeasure is true.
     */
    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
        postInvalidate();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (clickListener == null) return false;
        Danmakus shown = new Danmakus();
        for (BaseDanmaku d : visible()) shown.addItem(d);
        return shown.size() > 0 ? clickListener.onDanmakuClick(shown) : clickListener.onViewClick(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = paint.getTextSize();
        for (BaseDanmaku d : visible()) {
            canvas.drawText(String.valueOf(d.text), 0, y, paint);
            y += paint.getTextSize() * 1.2f;
        }
    }

    private List<BaseDanmaku> visible() {
        List<BaseDanmaku> list = new ArrayList<>();
        long now = time();
        for (int i = 0; i < shownUpTo; i++) if (items.get(i).time > now - SHOWN_MS) list.add(items.get(i));
        return list;
    }

    private long time() {
        return running ? clockMs + SystemClock.uptimeMillis() - runningSince : clockMs;
    }
}
