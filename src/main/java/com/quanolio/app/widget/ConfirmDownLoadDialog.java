/*
 * Centered prompt whose text gives the number of episodes in the list. Cancel only closes the
 * dialog. Ensure passes the same list back to the listener and then closes. The list must be
 * non-null, because its size is read when the view is built.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.databinding.DialogCofirmDownloadBinding;

import java.util.List;

/**
 * Asks to confirm downloading the listed episodes; ensure hands the list to the listener.
 */
public class ConfirmDownLoadDialog extends BaseDialog<DialogCofirmDownloadBinding> {
    private final OnClickListener onClickListener;
    private final List<VideoPlayBean.VideoListBean> list;

    public ConfirmDownLoadDialog(Context context, OnClickListener onClickListener, List<VideoPlayBean.VideoListBean> list) {
        super(context);
        this.onClickListener = onClickListener;
        this.list = list;
    }

    @Override
    protected void initView() {
        // For example, a list of three episodes puts 3 into the question.
        binding.tvContent.setText(String.format("确定下载%s集吗？", list.size()));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvEnsure.setOnClickListener(v -> {
            // Passes back the list object given to the constructor, then closes the dialog.
            onClickListener.onClickEnsure(list);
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
        return R.layout.dialog_cofirm_download;
    }

    public interface OnClickListener {
        void onClickEnsure(List<VideoPlayBean.VideoListBean> list);
    }
}
