/*
 * Shows a full-width bottom sheet with a cancel text and three share choices. Each click is passed
 * to the listener set through setOnClickListener. The sheet never dismisses itself, so the
 * listener must handle cancel as well.
 */
package com.quanolio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanolio.app.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView tvCancel;
    private LinearLayout llCreatePoster;
    private LinearLayout llMiniSession;
    private LinearLayout llPosterTimeline;

    private View.OnClickListener mOnClickListener;

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lays = window.getAttributes();
        lays.width = WindowManager.LayoutParams.MATCH_PARENT;
        lays.y = 0;
        window.setAttributes(lays);

        tvCancel = findViewById(R.id.tv_cancel);
        llCreatePoster = findViewById(R.id.ll_create_poster);
        llMiniSession = findViewById(R.id.ll_mini_session);
        llPosterTimeline = findViewById(R.id.ll_poster_timeline);

        // Each lambda sends the click through this dialog's onClick, which reads mOnClickListener
        // at click time. The listener can therefore be attached after the sheet is shown.
        tvCancel.setOnClickListener(v -> {
            onClick(v);
        });
        llCreatePoster.setOnClickListener(v -> {
            onClick(v);
        });
        llMiniSession.setOnClickListener(v -> {
            onClick(v);
        });
        llPosterTimeline.setOnClickListener(v -> {
            onClick(v);
        });
    }

    /**
     * One listener receives all four views and must tell them apart by the clicked view's id.
     */
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click, cancel included, does nothing.
        if (mOnClickListener != null){
            mOnClickListener.onClick(v);
        }
    }
}
