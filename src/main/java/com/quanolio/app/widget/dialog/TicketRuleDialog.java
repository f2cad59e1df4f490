/*
 * Sets up its content and window in onCreate rather than the constructor, so the views exist only
 * once the dialog is created. The window spans the full width at the bottom, and the close view
 * dismisses it.
 */
package com.quanolio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.quanolio.app.R;

/**
 * The rules of the viewing tickets, at the bottom of the screen (the rule layout's text part).
 */
public class TicketRuleDialog extends Dialog {

    public TicketRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_rule);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // y is an offset from the gravity edge, so 0 keeps the dialog flush with the bottom.
        params.y = 0;
        window.setAttributes(params);
        findViewById(R.id.ticket_rule_close).setOnClickListener(v -> dismiss());
    }
}
