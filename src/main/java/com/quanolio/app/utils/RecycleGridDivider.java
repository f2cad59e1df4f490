/*
 * Item spacing for a grid: each item gets half the space on all four sides.
 */
package com.quanolio.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space (in px) around every item of a grid.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public RecycleGridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring items add up to the full space while the outer edges get half. A space of
        // 10 gives 5 per side and 10 between items. Integer division makes a space of 9 give 4 per
        // side and 8 between.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
