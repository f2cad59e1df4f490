/*
 * Centered notice whose title contains the program name. Each button calls one listener method and
 * then closes the dialog: the cancel view calls onClickContinue and the buy view calls
 * onClickEnsure. The listener must be non-null.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.databinding.DialogEpisodeDownloadBinding;

/**
 * Tells that an episode of the program must be bought before it is downloaded: buy (ensure) or go on
 * without it (continue).
 */
public class EpisodeDownloadDialog extends BaseDialog<DialogEpisodeDownloadBinding> {
    private final VideoPlayBean videoPlayBean;
    private final OnClickListener onClickListener;

    public EpisodeDownloadDialog(Context context, VideoPlayBean videoPlayBean, OnClickListener onClickListener) {
        super(context);
        this.videoPlayBean = videoPlayBean;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initView() {
        binding.tvTitle.setText(String.format("《%s》本集需购买后才能下载", videoPlayBean.getProgramName()));
        // The cancel button reports continue, so going on without buying is the same tap as
        // closing.
        binding.tvCancel.setOnClickListener(v -> {
            onClickListener.onClickContinue();
            dismiss();
        });
        binding.tvBuy.setOnClickListener(v -> {
            // The listener runs before dismiss, so whatever it starts begins while this dialog is
            // still up.
            onClickListener.onClickEnsure();
            dismiss();
        });
    }

    @Override
    protected void getDialogWindows(Window window) {
        super.getDialogWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_episode_download;
    }

    public interface OnClickListener {
        void onClickContinue();

        void onClickEnsure();
    }
}
