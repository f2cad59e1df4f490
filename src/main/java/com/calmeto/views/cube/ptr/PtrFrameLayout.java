package com.calmeto.views.cube.ptr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container (on SwipeRefreshLayout); isAutoRefresh() tells a refresh started by the code
 * from one the user pulled.
 */
public class PtrFrameLayout extends SwipeRefreshLayout {
    /**
     * Never set in this class; subclasses set it, so here isAutoRefresh() is false.
     */
    protected boolean autoRefresh;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }
}
