package com.calmeto.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list inside a PtrAutoLoadMoreLayout, which watches its scrolling for the next page.
 */
public class AutoLoadMoreRecyclerView extends RecyclerView {
    /**
     * Adds nothing of its own; any RecyclerView child is watched the same way.
     */
    public AutoLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public AutoLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
