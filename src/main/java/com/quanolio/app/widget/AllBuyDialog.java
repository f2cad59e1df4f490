/*
 * Shows a bottom-anchored purchase sheet where the user picks a payment ticket and one of two
 * payment options, then confirms. The host creates it with a theme and shows it so that onCreate
 * binds the views. It then fills in the episode, episode count, price and ticket list through the
 * setters. Taps on an option row or its radio button update checkedId, which the host reads
 * through getCheckedId when its confirm listener fires; the dialog does not dismiss itself on
 * confirm.
 */
package com.quanolio.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolio.app.R;
import com.quanolio.app.bean.UserCoupon;
import com.quanolio.app.ui.adapter.PayTicketAdapter;
import com.quanolio.app.utils.OnCheckedChange;
import com.quanolio.app.utils.ScreenUtil;

import java.util.List;

/**
 * Dialog for buying episodes, with ticket and payment method selection.
 */
public class AllBuyDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView dialogConfirmPay;
    private LinearLayout dialogWechat, dialogZhifubao;
    private RadioButton radioZhifubao, radioWechat;
    /**
     * Holds the id of the selected radio button and starts on the radio_wechat id, so a confirm
     * without any tap still reports a choice.
     */
    private int checkedId = R.id.radio_wechat;
    /**
     * Receives the confirm click; while it is null, confirm does nothing.
     */
    private OneClickListener mOnClickListener;
    private ImageView ivClose, ivActivity;
    private TextView tvStartNo, tv_should_pay_num, recharge_num;
    private RecyclerView rvPayTicket;
    private PayTicketAdapter mPayTicketAdapter;

    public AllBuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        Window window = this.getWindow();
        // Pins the window to the bottom edge at full width with no vertical offset; setAttributes
        // is what applies the edited params.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0;
        window.setAttributes(lp);

        dialogConfirmPay = findViewById(R.id.dialog_confirm_pay);
        dialogZhifubao = findViewById(R.id.dialog_zhifubao);
        dialogWechat = findViewById(R.id.dialog_wechat);
        radioZhifubao = findViewById(R.id.radio_zhifubao);
        radioWechat = findViewById(R.id.radio_wechat);
        ivClose = findViewById(R.id.recharge_dialog_close);
        ivActivity = findViewById(R.id.iv_activity);
        tvStartNo = findViewById(R.id.tv_start_no);
        tv_should_pay_num = findViewById(R.id.tv_should_pay_num);
        recharge_num = findViewById(R.id.recharge_num);
        rvPayTicket = findViewById(R.id.rv_pay_ticket);
        dialogConfirmPay.setOnClickListener(this);
        dialogZhifubao.setOnClickListener(this);
        dialogWechat.setOnClickListener(this);
        radioZhifubao.setOnClickListener(this);
        radioWechat.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ViewGroup.LayoutParams lp1 = ivActivity.getLayoutParams();
        lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixes the banner height at 13/23 of the screen width, dividing before multiplying in
        // integers: a 1080-pixel screen gives 1080 / 23 = 46, then 46 * 13 = 598.
        lp1.height = ScreenUtil.getInstance().getScreenWidth(mContext) / 23 * 13;
        ivActivity.setLayoutParams(lp1);
    }

    public void setOnBuyClick(OneClickListener oneClickListener) {
        this.mOnClickListener = oneClickListener;
    }

    /**
     * Shows the starting episode, so 5 becomes "第5集"; the null check repeats the lookup that
     * onCreate does.
     */
    public void setStartSeries(int episode) {
        if (tvStartNo == null) {
            tvStartNo = findViewById(R.id.tv_start_no);
        }
        tvStartNo.setText("第" + episode + "集");
    }

    /**
     * Shows the episode count to pay for, so 3 becomes "3集".
     */
    public void setShouldPayNum(int ticketNum) {
        if (tv_should_pay_num == null) {
            tv_should_pay_num = findViewById(R.id.tv_should_pay_num);
        }
        tv_should_pay_num.setText(ticketNum + "集");
    }

    /**
     * Prefixes the given string as is, so "9.90" shows as "￥9.90"; no number formatting is
     * applied.
     */
    public void setShouldPayPrice(String payPrice) {
        if (recharge_num == null) {
            recharge_num = findViewById(R.id.recharge_num);
        }
        recharge_num.setText("￥" + payPrice);
    }

    /**
     * Creates the adapter and layout manager only on the first call and reuses them after that,
     * replacing only the listener and the items. rvPayTicket is assigned in onCreate, so this must
     * run after the dialog has been shown.
     */
    public void setTickets(List<UserCoupon> ticketList, OnCheckedChange checkedChange) {
        if (mPayTicketAdapter == null) {
            mPayTicketAdapter = new PayTicketAdapter();
            rvPayTicket.setAdapter(mPayTicketAdapter);
            rvPayTicket.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mPayTicketAdapter.setMCheckedChangeListener(checkedChange);
        mPayTicketAdapter.setItemList(ticketList);
    }

    @Override
    public void onClick(View v) {
        // Confirm only forwards the click to the listener. Each payment row shares a case with its
        // radio button, so tapping either one selects the same option.
        switch (v.getId()) {
            case R.id.dialog_confirm_pay:
                if (mOnClickListener != null) mOnClickListener.onClick(v);
                break;
            case R.id.dialog_zhifubao:
            case R.id.radio_zhifubao:
                // Both buttons are set explicitly, so exactly one stays checked and it matches
                // checkedId.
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
            case R.id.recharge_dialog_close:
                dismiss();
                break;
        }
    }

    public int getCheckedId() {
        return this.checkedId;
    }
}
