// Stand-in for SmartRefreshLayout 1.0.x (the 'Creater' API): a FrameLayout that puts its content
// into an androidx SwipeRefreshLayout. Pulling down, or autoRefresh, calls the refresh listener;
// scrolling past the end of the content calls the load-more listener and shows the default footer
// until finishLoadMore. (It wraps rather than extends SwipeRefreshLayout: that class's own
// setOnRefreshListener would make the app's Kotlin lambdas ambiguous.)
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Children inflated from XML move into the inner SwipeRefreshLayout, whose spinner takes the place
 * of any header. The default header creator is stored but never called, whereas the library builds
 * and shows that header.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SwipeRefreshLayout swipe;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, loading;
    private View footer;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context) {
            @Override
            public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                                       int dyUnconsumed, int type, @NonNull int[] consumed) {
                super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
                // A load starts only on nested-scroll events that reach the bottom, so the content
                // must dispatch nested scrolling (a RecyclerView does). The library also detects
                // the end of other kinds of content.
                if (dyConsumed + dyUnconsumed > 0 && !target.canScrollVertically(1)) loadMore();
            }
        };
        swipe.setOnRefreshListener(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> content = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != swipe) content.add(getChildAt(i));
        for (View child : content) {
            removeView(child);
            swipe.addView(child);
        }
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    public void setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; }
    public void setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; }
    public void setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; }
    public boolean isEnableLoadMore() { return enableLoadMore; }

    public void autoRefresh() {
        autoRefresh(0);
    }

    public void autoRefresh(int delayed) {
        main.postDelayed(() -> {
            swipe.setRefreshing(true);
            if (refreshListener != null) refreshListener.onRefresh(this);
        }, delayed);
    }

    @Override
    public void finishRefresh(int delayed) {
        main.postDelayed(() -> swipe.setRefreshing(false), delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        main.postDelayed(() -> {
            loading = false;
            if (footer != null) footer.setVisibility(GONE);
        }, delayed);
    }

    private void loadMore() {
        if (!enableLoadMore || loading || loadMoreListener == null) return;
        loading = true;
        if (footer == null && footerCreater != null) {
            footer = footerCreater.createRefreshFooter(getContext(), this).getView();
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (footer != null) footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }
}
