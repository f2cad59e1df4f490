package com.calmeto.views.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout used for rounded panels; its look comes from the layout's background.
 */
public class RoundLinearLayout extends LinearLayout {
    /**
     * Draws and clips nothing itself, so children are not clipped to any rounded corners.
     */
    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
