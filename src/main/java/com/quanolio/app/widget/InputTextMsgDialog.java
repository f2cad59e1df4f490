/*
 * Bottom-anchored text-entry dialog. Showing it opens the soft keyboard and focuses the input
 * field, and Send hands the field's text to the caller's listener and closes the dialog. Empty
 * input only shows a toast and keeps the dialog open. Every dismissal goes through the overridden
 * dismiss, which closes the keyboard first.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import com.calmeto.utils.IMEUtil;
import com.calmeto.utils.ToastMgr;
import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.databinding.DialogInputTextBinding;

public class InputTextMsgDialog extends BaseDialog<DialogInputTextBinding> {

    private OnClickSendListener onClickSendListener;

    public InputTextMsgDialog(Context context, OnClickSendListener onClickSendListener) {
        super(context);
        this.onClickSendListener = onClickSendListener;
    }

    @Override
    protected void initView() {
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        binding.tvSend.setOnClickListener(v -> {
            // TextUtils.isEmpty rejects both null and an empty string, so the listener is called
            // only after this check passes.
            if (TextUtils.isEmpty(getText(binding.etContent))) {
                ToastMgr.show("请输入内容");
                return;
            }
            onClickSendListener.clickSend(getText(binding.etContent));
            dismiss();
        });
    }

    @Override
    public void show() {
        // The keyboard and focus are requested only after the base show, so they act on a window
        // that is already displayed.
        super.show();
        IMEUtil.openIME(binding.etContent, context);
        binding.etContent.setFocusable(true);
        binding.etContent.setFocusableInTouchMode(true);
        binding.etContent.requestFocus();
    }

    @Override
    public void dismiss() {
        // Send ends in dismiss, so this also hides the keyboard after a successful send. The
        // keyboard is closed before the base dismiss runs.
        IMEUtil.closeIME(binding.etContent, context);
        super.dismiss();
    }

    @Override
    protected void getDialogWindows(Window window) {
        super.getDialogWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_input_text;
    }

    public interface OnClickSendListener {
        void clickSend(String content);
    }
}
