// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: what a listener may call back on.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
