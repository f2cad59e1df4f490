/*
 * Shows a bottom-anchored, full-width dialog holding a rule image that is loaded with Glide, and
 * its close button dismisses it. The views are bound in onCreate, which runs when the dialog is
 * first created or shown. setRuleImg uses those views directly, so it must only be called after
 * that point.
 */
package com.quanolio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.quanolio.app.R;

/**
 * 加载ActivityRuleDialog
 *
 */
public class ActivityRuleDialog extends Dialog implements View.OnClickListener {

    private ImageView ivClose;

    private ImageView ivRule;

    private LinearLayout llRule;


    public ActivityRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_rule);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//设置显示在底部
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度铺满屏幕
        params.y = 0;//Y轴坐标位于底部
        window.setAttributes(params);
        ivClose = findViewById(R.id.ticket_rule_close);
        ivRule = findViewById(R.id.iv_rule);
        llRule = findViewById(R.id.ll_rule);
        ivClose.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * An empty string shows llRule and leaves ivRule untouched. Any other value hides llRule and
     * has Glide load that string into ivRule. A null argument throws on isEmpty().
     */
    public void setRuleImg(String ruleImg) {
        if (ruleImg.isEmpty()) {
            llRule.setVisibility(View.VISIBLE);
        } else {
            llRule.setVisibility(View.GONE);
            Glide.with(getContext()).load(ruleImg).into(ivRule);
        }

    }
}
