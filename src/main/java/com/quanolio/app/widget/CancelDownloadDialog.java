/*
 * Centered confirmation that shows how far the download has got. A tap passes the choice to the
 * caller's OnClickListener and then closes the dialog. The listener must be non-null, since both
 * buttons call it without a check.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.databinding.DialogCancelDownloadBinding;

/**
 * Asks whether to cancel a download that has reached progress %: continue downloading or cancel it (ensure).
 */
public class CancelDownloadDialog extends BaseDialog<DialogCancelDownloadBinding> {
    private final int progress;
    private final OnClickListener onClickListener;

    public CancelDownloadDialog(Context context, int progress, OnClickListener onClickListener) {
        super(context);
        this.progress = progress;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initView() {
        // %% prints a literal percent sign: progress 45 shows as 45%.
        binding.tvContent.setText(String.format("已下载%s%%，确定取消下载吗？", progress));
        binding.tvContinue.setOnClickListener(v -> {
            // The listener runs before dismiss, so it acts while the dialog is still showing.
            onClickListener.onClickContinue();
            dismiss();
        });
        binding.tvEnsure.setOnClickListener(v -> {
            onClickListener.onClickEnsure();
            dismiss();
        });
    }

    @Override
    protected void getDialogWindows(Window window) {
        super.getDialogWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_cancel_download;
    }

    /**
     * Each button calls exactly one of these methods once per tap, and then the dialog closes.
     */
    public interface OnClickListener {
        void onClickContinue();

        void onClickEnsure();
    }
}
