/*
 * Custom title bar that inflates its own layout, styles it from NavTitleBar XML attributes, and
 * pushes it below the status bar with a top margin equal to the status-bar height. The back icon
 * finishes the host when the context is an Activity; with any other context the click does
 * nothing. tvRight is public so callers can change its text or attach a listener, and the title
 * changes through setTitle.
 */
package com.quanolio.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanolio.app.R;

public class NavTitleBar extends FrameLayout {

    public TextView tvRight;
    private TextView tvTitle;


    public NavTitleBar(Context context) {
        this(context, null);
    }

    public NavTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Reads the title and right-side text (null when unset), both text colors (white by default),
     * the back icon (a mipmap default) and the background color from the styled attributes, then
     * applies them to the inflated views.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        int statusbarHeight = getStatusBarHeight();//获取状态栏高度。
        // Inflated with attachToRoot false so its layout params are generated for this
        // FrameLayout. The FrameLayout.LayoutParams cast below depends on that, and the view is
        // only added at the end.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.nav_title_bar, this, false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavTitleBar, defStyleAttr, 0);

        ImageView ivLeft = contentView.findViewById(R.id.iv_left);
        RelativeLayout rootView = contentView.findViewById(R.id.rootView);
        tvRight = contentView.findViewById(R.id.tvRight);

        String titleText = typedArray.getString(R.styleable.NavTitleBar_navTitleText);
        String rightText = typedArray.getString(R.styleable.NavTitleBar_navRightText);

        int titleTextColor = typedArray.getColor(R.styleable.NavTitleBar_navTitleTextColor, ContextCompat.getColor(context, R.color.white));
        int rightTextColor = typedArray.getColor(R.styleable.NavTitleBar_navRightTextColor, ContextCompat.getColor(context, R.color.white));


        int drawableResId = typedArray.getResourceId(R.styleable.NavTitleBar_navBackIcon, R.mipmap.back);
        rootView.setBackgroundColor(typedArray.getColor(R.styleable.NavTitleBar_navBackground, ContextCompat.getColor(context, R.color.color_18181C)));
        ivLeft.setImageResource(drawableResId);
        tvTitle = contentView.findViewById(R.id.tv_title);

        tvTitle.setTextColor(titleTextColor);
        tvTitle.setText(titleText);
        tvRight.setText(rightText);
        tvRight.setTextColor(rightTextColor);
        ivLeft.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.setMargins(0, statusbarHeight, 0, 0);
        rootView.setLayoutParams(layoutParams);

        addView(contentView);
        // A TypedArray must be recycled after its last read, and every attribute read happens
        // above this line.
        typedArray.recycle();
    }


    /**
     * Looks up the platform dimension by name at runtime and returns its pixel size. If the
     * identifier lookup returns 0, the method returns -1.
     */
    public int getStatusBarHeight() {
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }


}
