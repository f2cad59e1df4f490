/*
 * Bottom-anchored episode picker that lays out the bean's video list in a six-column grid. Each
 * tap, with the item's position, goes to an optional OnClickItem set after construction. With no
 * listener, taps do nothing, and the dialog never closes itself on a tap.
 */
package com.quanolio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.calmeto.views.BaseDialog;
import com.quanolio.app.R;
import com.quanolio.app.adapter.SelectDialogAdapter;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.databinding.DialogSelectEpisodeBinding;

public class SelectEpisodeDialog extends BaseDialog<DialogSelectEpisodeBinding> {

    private VideoPlayBean videoPlayBean;
    /**
     * Public and nullable. It can be set directly or through setOnClickItemListener, and it is
     * read at tap time, so setting it after show still takes effect.
     */
    public OnClickItem onClickItem;

    public SelectEpisodeDialog(Context context, VideoPlayBean videoPlayBean) {
        super(context);
        this.videoPlayBean = videoPlayBean;
    }

    @Override
    protected void initView() {
        // Six cells per row; for example, 14 episodes fill three rows of 6, 6 and 2.
        binding.recycleView.setLayoutManager(new GridLayoutManager(context, 6));
        SelectDialogAdapter adapter = new SelectDialogAdapter(context);
        binding.recycleView.setAdapter(adapter);
        adapter.replaceAll(videoPlayBean.getVideoList());
        adapter.setOnClickItemListener(new BaseRecyclerAdapter.OnClickItemListener<VideoPlayBean.VideoListBean>() {
            @Override
            public void onClickItem(VideoPlayBean.VideoListBean item, int position) {
                // The null check lets the dialog be shown without any listener.
                if (onClickItem != null) {
                    onClickItem.onClickItems(item, position);
                }
            }
        });
    }

    @Override
    protected void getDialogWindows(Window window) {
        super.getDialogWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnClickItemListener(OnClickItem onClickItemListener) {
        this.onClickItem = onClickItemListener;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_select_episode;
    }

    public interface OnClickItem {
        void onClickItems(VideoPlayBean.VideoListBean dataBean, int position);
    }
}
