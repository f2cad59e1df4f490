/*
 * Shows a full-width payment-method sheet at the bottom of the screen with two rows, each holding
 * a radio button. Clicking a row or its radio checks that radio, clears the other, and stores the
 * chosen radio's id in checkedId, which the caller reads through getCheckedId. The confirm button
 * only forwards the click to the listener given to setOnBuyClick, and the close area dismisses the
 * sheet.
 */
package com.quanolio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanolio.app.R;
import com.quanolio.app.widget.OneClickListener;

public class PayWayDialog extends Dialog implements View.OnClickListener {

    private FrameLayout flClose;
    private LinearLayout dialogZhifubao;
    private LinearLayout dialogWechat;
    private RadioButton radioZhifubao;
    private RadioButton radioWechat;
    private TextView dialogConfirmPay;

    /**
     * Holds the view id of the chosen radio (R.id.radio_wechat or R.id.radio_zhifubao), not an
     * index, so callers compare getCheckedId against those ids.
     */
    private int checkedId = R.id.radio_wechat;

    private OneClickListener mOnClickListener;

    public PayWayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        // Pins the window to the bottom edge at full screen width with no vertical offset.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lays = window.getAttributes();
        lays.width = WindowManager.LayoutParams.MATCH_PARENT;
        lays.y = 0;
        window.setAttributes(lays);

        flClose = findViewById(R.id.fl_close);
        dialogZhifubao = findViewById(R.id.dialog_zhifubao);
        dialogWechat = findViewById(R.id.dialog_wechat);
        radioZhifubao = findViewById(R.id.radio_zhifubao);
        radioWechat = findViewById(R.id.radio_wechat);
        dialogConfirmPay = findViewById(R.id.dialog_confirm_pay);

        // A row and the radio inside it share one listener case, so a tap on either one selects
        // that method.
        dialogConfirmPay.setOnClickListener(this);
        dialogZhifubao.setOnClickListener(this);
        dialogWechat.setOnClickListener(this);
        radioZhifubao.setOnClickListener(this);
        radioWechat.setOnClickListener(this);
        flClose.setOnClickListener(this);
    }

    /**
     * The listener is read when confirm is clicked, so it may be set before or after show().
     */
    public void setOnBuyClick(OneClickListener clickListener) {
        this.mOnClickListener = clickListener;
    }

    public int getCheckedId() {
        return checkedId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_close:
                this.dismiss();
                break;
            case R.id.dialog_zhifubao:
            case R.id.radio_zhifubao:
                // Both radios are set explicitly, so after any row or radio click exactly one of
                // the pair is checked and it matches checkedId.
                radioZhifubao.setChecked(true);
                radioWechat.setChecked(false);
                checkedId = R.id.radio_zhifubao;
                break;
            case R.id.dialog_wechat:
            case R.id.radio_wechat:
                radioWechat.setChecked(true);
                radioZhifubao.setChecked(false);
                checkedId = R.id.radio_wechat;
                break;
            case R.id.dialog_confirm_pay:
                // Confirm does not dismiss the sheet, so closing it after the purchase starts is
                // left to the listener.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                break;
        }
    }
}
