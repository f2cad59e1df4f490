package com.calmeto.views.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Background of a round view: a fill colour with rounded corners.
 */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    RoundViewDelegate(View view) {
        this.view = view;
        // Fixed at 4 dp in pixels: density 3 gives 12 px.
        background.setCornerRadius(view.getResources().getDisplayMetrics().density * 4);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        // Each call replaces whatever background the view had, including one from the layout.
        view.setBackground(background);
    }
}
