/*
 * Bottom-anchored dialog that shows a video's details text above a horizontally scrolling row of
 * performers. Both come from the VideoPlayBean passed to the constructor and are read in initView.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.adapter.PerformerAdapter;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.databinding.DialogPlotIntroductionBinding;

public class PlotIntroductionDialog extends BaseDialog<DialogPlotIntroductionBinding> {

    private final VideoPlayBean videoPlayBean;

    public PlotIntroductionDialog(Context context, VideoPlayBean videoPlayBean) {
        super(context);
        this.videoPlayBean = videoPlayBean;
    }

    @Override
    protected void initView() {
        binding.tvDetail.setText(videoPlayBean.getDetails());
        // Horizontal and not reversed, so performers appear left to right in list order.
        binding.recycleView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        PerformerAdapter adapter = new PerformerAdapter(context);
        binding.recycleView.setAdapter(adapter);
        // The adapter is attached first and then filled with the bean's list in a single
        // replaceAll call.
        adapter.replaceAll(videoPlayBean.getList());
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
        return R.layout.dialog_plot_introduction;
    }
}
