// Stand-in for SmartRefreshLayout's ClassicsFooter: a text footer shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }

    /** The size (dp) of the footer's arrow and progress drawables; the text footer has none. */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
