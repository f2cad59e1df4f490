/*
 * Shows the program's episodes in a six-column grid through SelectBuyEpisodeAdapter. The adapter's
 * callback passes back its selection map, and the dialog then recomputes the total price from the
 * episode list and shows it. The close view dismisses the dialog, and the window is placed at the
 * bottom of the screen.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calmeto.utils.ToastMgr;
import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.adapter.SelectBuyEpisodeAdapter;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.databinding.DialogBuyEpisodeBinding;

import java.math.BigDecimal;

/**
 * Bottom sheet for choosing the paid episodes to buy, with their total. There is no payment service in
 * this build: buying answers that the payment is not made, and nothing is unlocked.
 */
public class BuyEpisodeDialog extends BaseDialog<DialogBuyEpisodeBinding> {
    private final VideoPlayBean videoPlayBean;

    public BuyEpisodeDialog(Context context, VideoPlayBean videoPlayBean) {
        super(context);
        this.videoPlayBean = videoPlayBean;
    }

    @Override
    protected void initView() {
        binding.recycleView.setLayoutManager(new GridLayoutManager(context, 6));
        // Each selection change rebuilds the total from zero over the whole episode list, so
        // deselecting needs no subtraction.
        SelectBuyEpisodeAdapter adapter = new SelectBuyEpisodeAdapter(context, selectMap -> {
            BigDecimal total = BigDecimal.ZERO;
            for (VideoPlayBean.VideoListBean bean : videoPlayBean.getVideoList()) {
                // An episode counts when the map has any non-null entry for its id and the episode
                // has a price. For example, selected prices "1.5" and "2" give 3.5.
                if (selectMap.get(bean.getId()) != null && bean.getOneAmt() != null) {
                    // BigDecimal keeps decimal prices exact. A price string that is not a number
                    // throws NumberFormatException.
                    total = total.add(new BigDecimal(bean.getOneAmt()));
                }
            }
            binding.tvAmount.setText(String.format("合计：%s元", total.toPlainString()));
        });
        binding.recycleView.setAdapter(adapter);
        adapter.replaceAll(videoPlayBean.getVideoList());
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvBuy.setOnClickListener(v -> ToastMgr.show("支付未完成"));
    }

    @Override
    protected void getDialogWindows(Window window) {
        // The base window setup runs first, and then the window is moved to the bottom edge.
        super.getDialogWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_buy_episode;
    }
}
