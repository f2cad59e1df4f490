/*
 * Shows a bottom dialog where episodes are picked in a 5-column grid, with a running total that
 * charges full bundles at the bundle price and the rest per episode. setMultisetData installs the
 * adapter and a change listener that updates mCheckNum and the total text. Both action frames
 * forward to the listener from setOnConfirmClick and then dismiss. Callers read getCheckNum and
 * getIds for the selection. setMultisetData relies on views bound in onCreate, and getIds relies
 * on the adapter that setMultisetData creates.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolio.app.R;
import com.quanolio.app.bean.MultisetBean;
import com.quanolio.app.bean.MultisetProgram;
import com.quanolio.app.ui.adapter.MultisetAdapter;
import com.quanolio.app.utils.OnCheckedChange;
import com.quanolio.app.utils.ScreenUtil;
import com.quanolio.app.widget.OneClickListener;

import java.util.Map;

/**
 * 多集购买
 *
 */
public class MultisetBuyDialog extends Dialog implements View.OnClickListener {


    private OneClickListener mOnClickListener;

    private Context mContext;


    private RecyclerView rv_multiset;
    private FrameLayout fl_multiset_all;
    private FrameLayout fl_multiset_select;
    private ImageView multiset_dialog_close;
    private TextView tv_multiset_select;


    private MultisetAdapter multisetAdapter;

    /**
     * Counts the selected episodes; setMultisetData sets it to 1 and adapter callbacks update it.
     */
    private int mCheckNum = 0;

    private MultisetBean multisetBean;

    public MultisetBuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multiset_buy);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//设置显示在底部
        WindowManager.LayoutParams params = window.getAttributes();
        ScreenUtil instance = ScreenUtil.getInstance();
        int screenHeight = instance.getScreenHeight(mContext);
        int screenWidth = instance.getScreenWidth(mContext);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度铺满屏幕
        // The height leaves room above for a 16:9 area the width of the screen, then adds 20dp.
        // For a 1920 × 1080 screen, 1080 / 16 = 67 and 67 × 9 = 603, so the height is 1920 − 603 +
        // 20dp = 1317px + 20dp.
        params.height = screenHeight - (screenWidth / 16 * 9) + instance.dp2px(mContext, 20);
        params.y = 0;//Y轴坐标位于底部
        window.setAttributes(params);


        multiset_dialog_close = findViewById(R.id.multiset_dialog_close);
        rv_multiset = findViewById(R.id.rv_multiset);
        fl_multiset_all = findViewById(R.id.fl_multiset_all);
        fl_multiset_select = findViewById(R.id.fl_multiset_select);
        tv_multiset_select = findViewById(R.id.tv_multiset_select);

        multiset_dialog_close.setOnClickListener(this::onClick);
        fl_multiset_all.setOnClickListener(this::onClick);
        fl_multiset_select.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.multiset_dialog_close:
                dismiss();

                break;

            // Both frames take the same path, and the listener tells them apart by v.getId(). The
            // dismiss comes after the callback, so the listener still sees the current selection.
            case R.id.fl_multiset_all:
            case R.id.fl_multiset_select:

                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                dismiss();

                break;
        }
    }


    public void setMultisetData(MultisetBean bean, int videoId) {
        this.multisetBean = bean;
        if (multisetAdapter == null) {
            multisetAdapter = new MultisetAdapter();
            rv_multiset.setAdapter(multisetAdapter);
            rv_multiset.setLayoutManager(new GridLayoutManager(mContext, 5, LinearLayoutManager.VERTICAL, false));


        }
        // The listener is replaced on each call and closes over this call's bean, so totals always
        // use the latest program prices.
        multisetAdapter.setMCheckedChangeListener(new OnCheckedChange() {
            @Override
            public void onChange(int num) {
                mCheckNum = num;
                //计算总价格
                if (num == 0) {
                    tv_multiset_select.setText("已选" + num + "集  合计 ¥" + num);
                } else {
                    MultisetProgram program = bean.getProgram();
                    int unpack_num = program.getUnpack_num();
                    // Both prices are parsed from strings, so a non-numeric value throws
                    // NumberFormatException. An unpack_num of 0 makes the modulo below throw
                    // ArithmeticException.
                    double unit_price = Double.parseDouble(program.getUnit_price());
                    double unpack_price = Double.parseDouble(program.getUnpack_price());

                    // 剩余剧集数
                    int remain = num % unpack_num;
                    // 享受联购价格的组数
                    int contain = (int) Math.floor(num / unpack_num);

                    double total = remain * unit_price + contain * unpack_price;
                    tv_multiset_select.setText("已选" + num + "集  合计 ¥" + total);
                }

            }
        });
        multisetAdapter.setVideo_id(videoId);
        multisetAdapter.setItemList(bean.getVideos());

        // The initial state assumes one episode is selected. Its price shows the raw unit_price
        // string, while later totals come from double arithmetic.
        mCheckNum = 1;
        tv_multiset_select.setText("已选" + 1 + "集  合计 ¥" + bean.getProgram().getUnit_price());

    }



    public void setOnConfirmClick(OneClickListener oneClickListener) {
        mOnClickListener = oneClickListener;
    }

    public int getCheckNum() {
        return mCheckNum;
    }

    /**
     * Joins with commas each key of the adapter's check map whose value is true, in the map's
     * iteration order, then drops the trailing comma. With nothing checked the builder is empty
     * and substring(0, -1) throws StringIndexOutOfBoundsException. Calling before setMultisetData
     * fails because multisetAdapter is null.
     */
    public String getIds() {
        StringBuilder sb = new StringBuilder();
        Map<Integer, Boolean> checkMap = multisetAdapter.getCheckMap();
        for (Map.Entry<Integer, Boolean> entry : checkMap.entrySet()
        ) {
            if (entry.getValue()) {
                sb.append(entry.getKey()).append(",");
            }
        }
        return sb.substring(0, sb.length() - 1);
    }
}
