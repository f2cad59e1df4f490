/*
 * Shows a bottom purchase sheet with three tiers: a single episode, a pack, and the whole series.
 * setPayWay fills in prices and labels from a PayWayBean. Each tier-row click restyles all three
 * rows, updates the header text and records the row's view id in checkedId. The confirm card calls
 * the listener from setOnConfirmClick and then dismisses. Views are found in onCreate, so
 * setPayWay must run after the dialog has been shown, and the tier clicks read payWayBean, so it
 * must be set before the user can tap a row.
 */
package com.quanolio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quanolio.app.R;
import com.quanolio.app.bean.All;
import com.quanolio.app.bean.Pack;
import com.quanolio.app.bean.PayWayBean;
import com.quanolio.app.bean.Unit;
import com.quanolio.app.utils.ScreenUtil;
import com.quanolio.app.widget.OneClickListener;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private ImageView select_dialog_close;
    private TextView tv_rank_total;
    private LinearLayout ll_rank_1;
    private TextView tv_1_yuan;
    private TextView tv_price_1;
    private TextView tv_rank_1;
    private LinearLayout ll_rank_3;
    private TextView tv_3_yuan;
    private TextView tv_price_3;
    private TextView tv_rank_3;
    private LinearLayout ll_rank_all;
    private TextView tv_all_yuan;
    private TextView tv_price_all;
    private TextView tv_rank_all;
    private TextView tv_desc;
    private CardView card_confirm;

    private OneClickListener mOnClickListener;

    /**
     * Null until setPayWay runs; the single-episode and pack click cases dereference it.
     */
    private PayWayBean payWayBean;

    /**
     * Stores the layout id of the selected row (R.id.ll_rank_1, R.id.ll_rank_3 or
     * R.id.ll_rank_all), and the first row is the default.
     */
    private int checkedId = R.id.ll_rank_1;

    public SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lays = window.getAttributes();
        int screenHeight = ScreenUtil.getInstance().getScreenHeight(mContext);
        int screenWidth = ScreenUtil.getInstance().getScreenWidth(mContext);
        lays.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Leaves a band at the top whose height is 16:9 of the screen width, then grows the sheet
        // by 20dp into that band. Integer division floors first: on a 1080x2340 screen, 1080/16 =
        // 67, and 67*9 = 603, so the height is 2340 - 603 = 1737 plus the pixel value of 20dp.
        lays.height = screenHeight - screenWidth / 16 * 9 + ScreenUtil.getInstance().dp2px(mContext, 20);
        lays.y = 0;
        window.setAttributes(lays);

        // Every view field stays null until this point, so setPayWay called before show() would
        // fail.
        select_dialog_close = findViewById(R.id.select_dialog_close);
        tv_rank_total = findViewById(R.id.tv_rank_total);
        ll_rank_1 = findViewById(R.id.ll_rank_1);
        tv_1_yuan = findViewById(R.id.tv_1_yuan);
        tv_price_1 = findViewById(R.id.tv_price_1);
        tv_rank_1 = findViewById(R.id.tv_rank_1);
        ll_rank_3 = findViewById(R.id.ll_rank_3);
        tv_3_yuan = findViewById(R.id.tv_3_yuan);
        tv_price_3 = findViewById(R.id.tv_price_3);
        tv_rank_3 = findViewById(R.id.tv_rank_3);
        ll_rank_all = findViewById(R.id.ll_rank_all);
        tv_all_yuan = findViewById(R.id.tv_all_yuan);
        tv_price_all = findViewById(R.id.tv_price_all);
        tv_rank_all = findViewById(R.id.tv_rank_all);
        tv_desc = findViewById(R.id.tv_desc);
        card_confirm = findViewById(R.id.card_confirm);

        // Only the close icon, the three tier rows and the confirm card are clickable; the texts
        // inside a row respond through the row itself.
        select_dialog_close.setOnClickListener(this);
        ll_rank_1.setOnClickListener(this);
        ll_rank_3.setOnClickListener(this);
        ll_rank_all.setOnClickListener(this);
        card_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_dialog_close:
                dismiss();
                break;
            case R.id.ll_rank_1:
                checkedId = R.id.ll_rank_1;
                // The header shows the first entry of the unit's select_no list, so that list must
                // not be empty.
                tv_rank_total.setText("第"+ payWayBean.getUnit().getSelect_no().get(0) +"集");
                // Each tier case applies the same scheme: the chosen row gets shape_dialog_select
                // with white text, and the other rows get shape_dialog_unselect with color_07
                // prices and color_55 labels.
                ll_rank_1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_select));
                ll_rank_3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_unselect));
                ll_rank_all.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_unselect));

                tv_1_yuan.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_price_1.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_rank_1.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_3_yuan.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_price_3.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_rank_3.setTextColor(mContext.getResources().getColor(R.color.color_55));
                tv_all_yuan.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_price_all.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_rank_all.setTextColor(mContext.getResources().getColor(R.color.color_55));
                break;
            case R.id.ll_rank_3:
                // 是否可购买
                List select_no = payWayBean.getPack().getSelect_no();
                // Returning before checkedId is assigned leaves the previous selection and its
                // highlighting unchanged. This matches the greyed look setPayWay gives the pack
                // row when the list is empty.
                if (select_no.isEmpty()){
                    return ;
                }
                checkedId = R.id.ll_rank_3;
                String str = "";
                // Joins the episodes with "、" and adds no separator after the last one; for [4, 5,
                // 6] the result is "第4集、第5集、第6集".
                for (int i = 0; i < select_no.size(); i++) {
                    if (i < select_no.size() - 1){
                        str = str + "第"+ select_no.get(i) +"集、";
                    }else {
                        str = str + "第"+ select_no.get(i) +"集";
                    }
                }
                tv_rank_total.setText(str);
                ll_rank_1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_unselect));
                ll_rank_3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_select));
                ll_rank_all.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_unselect));

                tv_1_yuan.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_price_1.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_rank_1.setTextColor(mContext.getResources().getColor(R.color.color_55));
                tv_3_yuan.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_price_3.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_rank_3.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_all_yuan.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_price_all.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_rank_all.setTextColor(mContext.getResources().getColor(R.color.color_55));
                break;
            case R.id.ll_rank_all:
                // The whole-series tier needs no episode data, so the header is the fixed text
                // "全集".
                checkedId = R.id.ll_rank_all;
                tv_rank_total.setText("全集");
                ll_rank_1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_unselect));
                ll_rank_3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_unselect));
                ll_rank_all.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dialog_select));

                tv_1_yuan.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_price_1.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_rank_1.setTextColor(mContext.getResources().getColor(R.color.color_55));
                tv_3_yuan.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_price_3.setTextColor(mContext.getResources().getColor(R.color.color_07));
                tv_rank_3.setTextColor(mContext.getResources().getColor(R.color.color_55));
                tv_all_yuan.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_price_all.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_rank_all.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case R.id.card_confirm:
                // The listener runs before dismiss(), so it can still read getCheckedId. The sheet
                // closes even if no listener is set.
                if (mOnClickListener != null){
                    mOnClickListener.onClick(v);
                }
                dismiss();
                break;
        }
    }

    /**
     * Prices are placed as the bean returns them, and "元" comes from the layout or the description
     * text. The method resets the header to the single-episode text but leaves checkedId and the
     * row backgrounds as they are.
     */
    public void setPayWay(PayWayBean payWayBean){
        this.payWayBean = payWayBean;
        Unit unit = payWayBean.getUnit();
        Pack pack = payWayBean.getPack();
        All all = payWayBean.getAll();

        tv_price_1.setText(unit.getPrice());

        // The viewing period in the description is the literal 90, not a value from the bean.
        tv_desc.setText("· 剧集价格：" + unit.getPrice() + "元/集，" + pack.getPrice() + "元/" + pack.getPack_num() + "集 ，"
                        + all.getPrice() + "元/部；\n" +
                        "· 已购买部分剧集的用户，再购买全集时，全集价格不会变动；\n" +
                        "· 已购买的剧集拥有" + 90 + "天观看时间，以购买时间为起始。");

        tv_price_3.setText(pack.getPrice());
        tv_rank_3.setText(pack.getPack_num() + "集");

        tv_rank_total.setText("第"+ unit.getSelect_no().get(0) +"集");

        // An empty pack select_no list greys the pack row with color_aa; otherwise it gets the
        // unselected colors. The pack click case returns early on the same condition.
        if (pack.getSelect_no().isEmpty()){
            tv_3_yuan.setTextColor(mContext.getResources().getColor(R.color.color_aa));
            tv_price_3.setTextColor(mContext.getResources().getColor(R.color.color_aa));
            tv_rank_3.setTextColor(mContext.getResources().getColor(R.color.color_aa));
        }else {
            tv_3_yuan.setTextColor(mContext.getResources().getColor(R.color.color_07));
            tv_price_3.setTextColor(mContext.getResources().getColor(R.color.color_07));
            tv_rank_3.setTextColor(mContext.getResources().getColor(R.color.color_55));
        }
    }

    public void setOnConfirmClick(OneClickListener clickListener) {
        this.mOnClickListener = clickListener;
    }

    /**
     * Compare the result with the row ids above; it is R.id.ll_rank_1 until a different row is
     * chosen.
     */
    public int getCheckedId() {
        return checkedId;
    }
}
