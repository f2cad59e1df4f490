/*
 * Builds its content and window in the constructor, so setHint works right after construction.
 * Send trims the text only to test for blank input. It passes the untrimmed text to the listener
 * if one is set, then clears the field and closes. The window spans the full width at the bottom.
 */
package com.quanolio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanolio.app.R;

/**
 * A text field with a send button at the bottom of the screen (comments, replies, bullet comments).
 */
public class InputTextMsgDialog extends Dialog {

    private final EditText etContent;

    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input_text);
        etContent = findViewById(R.id.etContent);
        TextView tvSend = findViewById(R.id.tvSend);
        tvSend.setOnClickListener(v -> {
            String msg = etContent.getText().toString();
            // Blank text is not sent.
            if (TextUtils.isEmpty(msg.trim())) {
                return;
            }
            if (mOnTextSendListener != null) {
                // The text goes out as typed, with any surrounding spaces included.
                mOnTextSendListener.onTextSend(msg);
            }
            // The field is cleared before dismiss, so a reused dialog opens empty.
            etContent.setText("");
            dismiss();
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Asks for the soft keyboard when the window appears, so the user can type at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
