// Stand-in for SmartRefreshLayout 1.0.x's DefaultRefreshHeaderCreater ('Creater' sic): makes the
// default header.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
