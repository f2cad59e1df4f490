package com.calmeto.views.ptr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.views.cube.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh around a RecyclerView that also asks for the next page when the list is scrolled to its
 * end (while loading is enabled and no page is in flight); complete() ends the refresh or the page.
 */
public class PtrAutoLoadMoreLayout extends PtrFrameLayout {
    private RefreshLoadCallback callback;
    private boolean loadingEnabled = true;
    private boolean loading;

    public PtrAutoLoadMoreLayout(Context context) {
        super(context);
    }

    public PtrAutoLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshLoadCallback(RefreshLoadCallback refreshLoadCallback) {
        this.callback = refreshLoadCallback;
        // Cleared before the callback so a user pull is seen as not auto.
        setOnRefreshListener(() -> {
            autoRefresh = false;
            if (callback != null) {
                callback.onRefreshing(this);
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only a downward scroll that reaches the end asks for a page, and not while a
                    // page or refresh is running.
                    if (dy > 0 && loadingEnabled && !loading && !isRefreshing() && callback != null
                            && !recyclerView.canScrollVertically(1)) {
                        // Set before the callback so further scroll events cannot ask twice; only
                        // complete() clears it.
                        loading = true;
                        callback.onLoading(PtrAutoLoadMoreLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Shows the refresh started by the code; the callback hears it with isAutoRefresh() true.
     */
    public void setRefreshing() {
        autoRefresh = true;
        // SwipeRefreshLayout does not call its refresh listener for setRefreshing(true), so the
        // callback is called directly.
        setRefreshing(true);
        if (callback != null) {
            callback.onRefreshing(this);
        }
    }

    public void complete() {
        // Must follow every onLoading and onRefreshing, or loading stays true and no further page
        // is asked for.
        loading = false;
        autoRefresh = false;
        setRefreshing(false);
    }

    public void enableLoading() {
        loadingEnabled = true;
    }

    /**
     * Stops page requests until enableLoading(); refresh still works.
     */
    public void disableLoading() {
        loadingEnabled = false;
    }

    public interface RefreshLoadCallback {
        void onLoading(PtrFrameLayout frame);

        void onRefreshing(PtrFrameLayout frame);
    }
}
