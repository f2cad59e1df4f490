/*
 * binding stays null until onCreate(), which Dialog runs on the first show() or create(). Neither
 * subclasses nor callers can use it earlier, and initView() is the first place where it is set.
 */
package com.calmeto.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog whose content is the bound layout getContentView(); when it is created the window is set up
 * by getDialogWindows() (full width, no title, transparent background) and then initView() runs.
 */
public abstract class BaseDialog<B extends ViewDataBinding> extends Dialog {
    protected Context context;
    protected B binding;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView(), because the platform rejects a feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no parent, the root's own layout size attributes are not applied, and the window
        // size set in getDialogWindows() decides instead.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getContentView(), null, false);
        setContentView(binding.getRoot());
        getDialogWindows(getWindow());
        initView();
    }

    protected abstract void initView();

    protected abstract int getContentView();

    protected void getDialogWindows(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    protected String getText(TextView textView) {
        // Leading and trailing whitespace is removed, so a field holding only spaces reads as
        // empty.
        return textView.getText().toString().trim();
    }
}
