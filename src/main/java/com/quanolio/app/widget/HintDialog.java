/*
 * Shows a centered confirmation dialog with a message supplied by the caller. Cancel only closes
 * it, while Ensure runs the caller's callback and then closes it.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.databinding.DialogHintBinding;

public class HintDialog extends BaseDialog<DialogHintBinding> {

    /**
     * Required, because the Ensure click calls it without a null check.
     */
    private OnClickEnsureListener onClickEnsureListener;
    private String hint;

    public HintDialog(Context context, String hint, OnClickEnsureListener onClickEnsureListener) {
        super(context);
        this.onClickEnsureListener = onClickEnsureListener;
        this.hint = hint;
    }

    @Override
    protected void initView() {
        binding.tvContent.setText(hint);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // The callback runs before dismiss, so it executes while the dialog is still on screen.
        binding.tvEnsure.setOnClickListener(v -> {
            onClickEnsureListener.onClickEnsure();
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
        return R.layout.dialog_hint;
    }

    /**
     * The dialog calls this only from the Ensure button, never from Cancel or any other way of
     * closing.
     */
    public interface OnClickEnsureListener {
        void onClickEnsure();
    }
}
