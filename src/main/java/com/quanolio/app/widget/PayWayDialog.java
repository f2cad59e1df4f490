/*
 * Shows a bottom-anchored sheet for choosing between two payment options and confirming, with no
 * ticket list or price fields. After show() runs onCreate, a tap on an option row or its radio
 * button records the selection in checkedId. The confirm tap goes to the listener set through
 * setOnBuyClick, and the caller reads getCheckedId to learn the choice.
 */
package com.quanolio.app.widget;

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

//支付方式的弹框
public class PayWayDialog extends Dialog implements View.OnClickListener {

    private TextView dialogConfirmPay;
    private LinearLayout dialogWechat, dialogZhifubao;
    private RadioButton radioZhifubao, radioWechat;
    /**
     * Defaults to the radio_wechat id, so getCheckedId returns it until the other option is
     * tapped.
     */
    private int checkedId = R.id.radio_wechat;
    private OneClickListener mOnClickListener;
    private FrameLayout flClose;

    public PayWayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        Window window = this.getWindow();
        // Full-width window pinned to the bottom with no offset; setAttributes applies the edited
        // params.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0;
        window.setAttributes(lp);

        flClose = findViewById(R.id.fl_close);
        dialogZhifubao = findViewById(R.id.dialog_zhifubao);
        dialogWechat = findViewById(R.id.dialog_wechat);
        radioZhifubao = findViewById(R.id.radio_zhifubao);
        radioWechat = findViewById(R.id.radio_wechat);
        dialogConfirmPay = findViewById(R.id.dialog_confirm_pay);
        dialogConfirmPay.setOnClickListener(this);
        dialogZhifubao.setOnClickListener(this);
        dialogWechat.setOnClickListener(this);
        radioZhifubao.setOnClickListener(this);
        radioWechat.setOnClickListener(this);
        flClose.setOnClickListener(this);
    }

    public void setOnBuyClick(OneClickListener oneClickListener) {
        this.mOnClickListener = oneClickListener;
    }

    public int getCheckedId() {
        return this.checkedId;
    }

    @Override
    public void onClick(View v) {
        // Confirm forwards the click only when a listener is set and leaves the dialog open. Row
        // and radio clicks share cases, and each branch unchecks the other button so the pair
        // stays exclusive. The close frame dismisses the dialog.
        switch (v.getId()) {
            case R.id.dialog_confirm_pay:
                if (mOnClickListener != null) mOnClickListener.onClick(v);
                break;
            case R.id.dialog_zhifubao:
            case R.id.radio_zhifubao:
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
            case R.id.fl_close:
                dismiss();
                break;
        }
    }
}
