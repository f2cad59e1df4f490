package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.calmeto.utils.ToastMgr;
import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.databinding.DialogBuyDialogBinding;

import java.util.List;

/**
 * Offers to buy a whole program (buyAll) or the given episodes at the price the server named. There is
 * no payment service in this build: buying answers that the payment is not made, and nothing is unlocked.
 */
public class BuyVideoDialog extends BaseDialog<DialogBuyDialogBinding> {
    private final VideoPlayBean videoPlayBean;
    private final List<VideoPlayBean.VideoListBean> videoList;
    private final String payAmt;
    private final String tips;
    private final boolean buyAll;

    public BuyVideoDialog(Context context, VideoPlayBean videoPlayBean, List<VideoPlayBean.VideoListBean> videoList,
                          String payAmt, String tips, boolean buyAll) {
        super(context);
        this.videoPlayBean = videoPlayBean;
        this.videoList = videoList;
        this.payAmt = payAmt;
        this.tips = tips;
        this.buyAll = buyAll;
    }

    @Override
    protected void initView() {
        // With buyAll the title names the whole program. Otherwise it counts the given episodes,
        // and a null list counts as 0.
        binding.tvTitle.setText(buyAll ? String.format("购买《%s》全集", videoPlayBean.getProgramName())
                : String.format("购买《%s》%s集", videoPlayBean.getProgramName(), videoList == null ? 0 : videoList.size()));
        // payAmt is shown as given, with no parsing or rounding; a null one reads "null元".
        binding.tvAmount.setText(String.format("%s元", payAmt));
        // A null tips shows an empty line.
        binding.tvTips.setText(tips);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvBuy.setOnClickListener(v -> ToastMgr.show("支付未完成"));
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
        return R.layout.dialog_buy_dialog;
    }
}
