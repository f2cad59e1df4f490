/*
 * Shows a centred, full-width dialog with the offered version text, a cancel card that dismisses
 * it, and a confirm card handled by the caller. Views are found in onCreate, so setVersion and
 * setOnConfirmListener must be called after show().
 */
package com.quanolio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quanolio.app.R;
import com.quanolio.app.widget.OneClickListener;

public class VersionDialog extends Dialog {

    private TextView tv_version;
    private CardView card_cancel;
    private CardView card_confirm;

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version);
        Window window = getWindow();
        // Unlike the bottom-anchored sheets, this dialog is centred, and only its width is
        // overridden.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        tv_version = findViewById(R.id.tv_version);
        card_cancel = findViewById(R.id.card_cancel);
        card_confirm = findViewById(R.id.card_confirm);

        // Only cancel closes the dialog from inside this class.
        card_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Adds the prefix "安装 " before the given version text.
     */
    public void setVersion(String version){
        tv_version.setText("安装 " + version);
    }

    /**
     * The confirm card does not dismiss the dialog, so the listener decides whether it stays open.
     */
    public void setOnConfirmListener(OneClickListener listener){
        card_confirm.setOnClickListener(listener);
    }

}
