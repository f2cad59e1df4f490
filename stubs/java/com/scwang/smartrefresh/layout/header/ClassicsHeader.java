// Stand-in for SmartRefreshLayout's ClassicsHeader: a text header (the stand-in layout pulls with
// SwipeRefreshLayout's own spinner, so it is only made, not shown).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }
}
