/*
 * Centered dialog offering an update. Ensure runs the caller's callback and then closes the
 * dialog, while the close icon only closes it.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.databinding.DialogUpdateBinding;

public class UpdateDialog extends BaseDialog<DialogUpdateBinding> {

    /**
     * Required, because the Ensure click calls it without a null check.
     */
    private OnClickListener onClickListener;

    public UpdateDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initView() {
        binding.btnEnsure.setOnClickListener(v -> {
            // The callback runs before dismiss, while the dialog is still on screen.
            onClickListener.onClickEnsure();
            dismiss();
        });
        binding.ivClose.setOnClickListener(v -> dismiss());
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
        return R.layout.dialog_update;
    }


    /**
     * A nested interface separate from View.OnClickListener. Its one method is called only from
     * the Ensure button.
     */
    public interface OnClickListener {
        void onClickEnsure();
    }
}
