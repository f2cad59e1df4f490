// Stand-in for SmartRefreshLayout 1.0.x's DefaultRefreshFooterCreater ('Creater' sic): makes the
// default footer, which the stand-in layout shows while loading more.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
