/*
 * Row gap for a RecyclerView grid, built through Builder, which turns a dimension resource into
 * pixels. getItemOffsets adds the gap above each item whose adapter position is at least the span
 * count. With 3 spans, positions 0 to 2 get 0 and position 3 onward get the gap.
 */
package com.quanolio.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical space between the rows of a grid (none above the first row).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpan;

    private GridItemDecoration(int verticalSpan) {
        this.verticalSpan = verticalSpan;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any layout manager other than GridLayoutManager counts as one column. A linear list
        // therefore gets the gap above every item except the first.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
            spanCount = ((androidx.recyclerview.widget.GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // A view being removed reports NO_POSITION (-1), which is below spanCount and so gets no
        // gap.
        outRect.top = parent.getChildAdapterPosition(view) >= spanCount ? verticalSpan : 0;
    }

    public static class Builder {
        private final Context context;
        private int verticalSpan;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Takes a dimen resource id, not pixels. Without this call the gap stays 0.
         */
        public Builder setVerticalSpan(int dimenRes) {
            this.verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(verticalSpan);
        }
    }
}
