/*
 * Presents a bottom-sheet purchase form that shows episode count, price, usable coupons and a
 * choice of three payment methods. onCreate binds every view and routes all click listeners into
 * one onClick. That handler keeps exactly one payment radio checked, records its id in checkedId
 * and forwards confirm taps to the listener from setOnBuyClick. setPayData fills the texts and the
 * coupon list, and needs onCreate to have run first. The single-value setters fall back to a fresh
 * view lookup when their field is still null. Callers read the chosen method afterwards through
 * getCheckedId.
 */
package com.quanolio.app.widget.dialog;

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
import com.quanolio.app.bean.PayPageData;
import com.quanolio.app.bean.Ticket;
import com.quanolio.app.bean.UserCoupon;
import com.quanolio.app.ui.adapter.PayTicketAdapter;
import com.quanolio.app.utils.OnCheckedChange;
import com.quanolio.app.utils.ScreenUtil;
import com.quanolio.app.widget.OneClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全集购买
 *
 */
public class AllBuyDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives only the confirm-pay click; while it is null, tapping confirm does nothing.
     */
    private OneClickListener mOnClickListener;

    private ImageView ivClose;
    private ImageView ivActivity;


    private TextView tvStartNo;

    private TextView dialogConfirmPay;

    private LinearLayout dialogZhifubao;
    private LinearLayout dialogCdk;
    private LinearLayout dialogWechat;

    private RadioButton radioCdk;
    private RadioButton radioZhifubao;
    private RadioButton radioWechat;

    private Context mContext;

    private TextView tv_should_pay_num;
    private TextView recharge_num;
    private TextView tv_desc;

    private RecyclerView rvPayTicket;
    private PayTicketAdapter mPayTicketAdapter;
    private PayPageData data;


    private TextView tv_cdk;
    private TextView tv_zfb;
    private TextView tv_wechat;
    /**
     * Holds the id of the selected payment radio. It defaults to the wechat radio until onClick
     * picks another, and getCheckedId returns it.
     */
    private int checkedId = R.id.radio_wechat;

    public AllBuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//设置显示在底部
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度铺满屏幕
        params.y = 0;//Y轴坐标位于底部
        window.setAttributes(params);

        dialogConfirmPay = findViewById(R.id.dialog_confirm_pay);
        dialogZhifubao = findViewById(R.id.dialog_zhifubao);
        dialogCdk = findViewById(R.id.dialog_cdk);
        dialogWechat = findViewById(R.id.dialog_wechat);

        radioCdk = findViewById(R.id.radio_cdk);
        radioZhifubao = findViewById(R.id.radio_zhifubao);
        radioWechat = findViewById(R.id.radio_wechat);

        ivClose = findViewById(R.id.recharge_dialog_close);
        ivActivity = findViewById(R.id.iv_activity);
        tvStartNo = findViewById(R.id.tv_start_no);

        tv_should_pay_num = findViewById(R.id.tv_should_pay_num);
        recharge_num = findViewById(R.id.recharge_num);

        rvPayTicket = findViewById(R.id.rv_pay_ticket);
        tv_cdk = findViewById(R.id.tv_cdk);
        tv_zfb = findViewById(R.id.tv_zfb);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_desc = findViewById(R.id.tv_desc);

        // Each method's row and its radio button share this handler, and the switch pairs the two
        // ids so that tapping either one selects the same method.
        dialogConfirmPay.setOnClickListener(this::onClick);
        dialogCdk.setOnClickListener(this::onClick);
        dialogZhifubao.setOnClickListener(this::onClick);
        dialogWechat.setOnClickListener(this::onClick);

        radioCdk.setOnClickListener(this::onClick);
        radioZhifubao.setOnClickListener(this::onClick);
        radioWechat.setOnClickListener(this::onClick);

        ivClose.setOnClickListener(this::onClick);

        // Width is MATCH_PARENT; height keeps a 23:13 ratio to the screen width. Integer
        // division runs first, so a 1080px width gives 1080 / 23 = 46, then 46 * 13 = 598px.
        ViewGroup.LayoutParams layoutParams = ivActivity.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtil.getInstance().getScreenWidth(mContext) / 23 * 13;
        ivActivity.setLayoutParams(layoutParams);


    }

    public void setOnBuyClick(OneClickListener oneClickListener) {
        mOnClickListener = oneClickListener;
    }

    /**
     * When the field is still null, the view is looked up here again; for startSeries 3 the label
     * reads 第3集.
     */
    public void setStartSeries(int startSeries) {
        if (tvStartNo == null) {
            tvStartNo = findViewById(R.id.tv_start_no);
        }
        tvStartNo.setText("第" + startSeries + "集");
    }

    public void setShouldPayNum(int num) {
        if (tv_should_pay_num == null) {
            tv_should_pay_num = findViewById(R.id.tv_should_pay_num);
        }
        tv_should_pay_num.setText(num + "集");
    }

    /**
     * The price string is prefixed with ￥ exactly as given, with no number formatting.
     */
    public void setShouldPayPrice(String price) {
        if (recharge_num == null) {
            recharge_num = findViewById(R.id.recharge_num);
        }
        recharge_num.setText("￥" + price);
    }

    /**
     * Unlike the single-value setters, this uses tv_should_pay_num, tv_desc, rvPayTicket and
     * dialogConfirmPay with no null fallback, so it needs onCreate to have run. The confirm button
     * label repeats the total price.
     */
    public void setPayData(PayPageData data, OnCheckedChange onCheckedChange) {

        this.data = data;
        tv_should_pay_num.setText(data.getBuy_num() + "集");
        recharge_num.setText("￥" + data.getPrice());

        dialogConfirmPay.setText("￥" + data.getPrice() + " 购买");
        tv_desc.setText("· 剧集价格：" + data.getUnit_price() + "元/集，" + data.getPack_price() + "元/" + data.getPack_num() + "集 ，" + data.getAll_price() + "元/部；\n" +
                "· 已购买部分剧集的用户，再购买全集时，全集价格不会变动；\n" +
                "· 已购买的剧集拥有90天观看时间，以购买时间为起始。");

        // The adapter and layout manager are attached once. Later calls reuse them and only swap
        // the listener and the item list.
        if (mPayTicketAdapter == null) {
            mPayTicketAdapter = new PayTicketAdapter();
            rvPayTicket.setAdapter(mPayTicketAdapter);
            rvPayTicket.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // The listener is replaced on every call, so only the latest OnCheckedChange receives
        // coupon checks.
        mPayTicketAdapter.setMCheckedChangeListener(onCheckedChange);
        //过滤掉不可用的卡券
        List<UserCoupon> filter = new ArrayList<>();
        // Only coupons whose can_use flag is true are kept, in their original order. For example,
        // three coupons with one unusable give the adapter two items; an empty list gives it an
        // empty list.
        for (int i = 0; i < data.getUserCoupons().size(); i++) {
            UserCoupon ticket = data.getUserCoupons().get(i);
            if (ticket.getCan_use_coupon()) {
                filter.add(ticket);
            }
        }
        mPayTicketAdapter.setItemList(filter);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_dialog_close:
                AllBuyDialog.this.dismiss();
                break;
            // Each payment branch checks one radio and unchecks the other two, then stores that
            // radio's id. It also colours its own label color_07 and the other two color_aa. All
            // three branches must change these together, or the visible state and getCheckedId
            // drift apart.
            case R.id.radio_cdk:
            case R.id.dialog_cdk:
                radioCdk.setChecked(true);
                radioZhifubao.setChecked(false);
                radioWechat.setChecked(false);
                checkedId = R.id.radio_cdk;
                tv_cdk.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_zfb.setTextColor(mContext.getResources().getColor(R.color.color_aa));
                tv_wechat.setTextColor(mContext.getResources().getColor(R.color.color_aa));

                break;
            case R.id.radio_wechat:
            case R.id.dialog_wechat:
                radioCdk.setChecked(false);
                radioZhifubao.setChecked(false);
                radioWechat.setChecked(true);
                checkedId = R.id.radio_wechat;


                tv_cdk.setTextColor(mContext.getResources().getColor(R.color.color_aa));
                tv_zfb.setTextColor(mContext.getResources().getColor(R.color.color_aa));
                tv_wechat.setTextColor(mContext.getResources().getColor(R.color.color_07));
                break;
            case R.id.radio_zhifubao:
            case R.id.dialog_zhifubao:
                radioCdk.setChecked(false);
                radioZhifubao.setChecked(true);
                radioWechat.setChecked(false);
                checkedId = R.id.radio_zhifubao;


                tv_cdk.setTextColor(mContext.getResources().getColor(R.color.color_aa));
                tv_zfb.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_wechat.setTextColor(mContext.getResources().getColor(R.color.color_aa));
                break;

            // The tap is only forwarded and the dialog stays open. The listener is expected to
            // read getCheckedId to find the chosen method.
            case R.id.dialog_confirm_pay:
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                break;




        }
    }

    /**
     * Returns one of radio_cdk, radio_wechat or radio_zhifubao, and radio_wechat if no method was
     * tapped.
     */
    public int getCheckedId() {
        return checkedId;
    }


    public void setTickets(List<Ticket> tickets, OnCheckedChange onCheckedChange) {

    }
}
