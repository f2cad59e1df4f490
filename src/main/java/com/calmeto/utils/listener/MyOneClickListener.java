package com.calmeto.utils.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a second click within half a second of the last one.
 */
public abstract class MyOneClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    /**
     * Each listener instance keeps its own time, so throttling is per listener, not per app.
     */
    private long lastClick;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        // elapsedRealtime ignores wall-clock changes. Clicks at 1000 and 1300 ms run once; one at
        // 1500 ms runs again.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onSingleClick(v);
        }
    }
}
