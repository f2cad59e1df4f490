/*
 * Binds the episode grid in the episode-picker dialog. Each cell shows the episode number, or a
 * one-character tag with a badge for extras and trailers. A purchase badge marks unbought paid
 * videos, and an animated indicator replaces the number on the item that is playing.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.widget.VoisePlayingIcon;

/**
 * 选集dialog  选集adapter
 */
public class SelectDialogAdapter extends RecyclerAdapter<VideoPlayBean.VideoListBean> {

    public SelectDialogAdapter(Context context) {
        super(context, R.layout.item_select_episode);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoPlayBean.VideoListBean item, int position) {


        if (item.getVideoType().equals("0")) { // 正片
            helper.setText(R.id.tv_index, item.getSort());
            // a main episode has no badge, also in a cell recycled from an extra or trailer
            helper.setVisibleOrGone(R.id.iv_yu, false);
        } else if (item.getVideoType().equals("1")) { // 花絮
            helper.setText(R.id.tv_index, "絮");
            helper.setVisibleOrGone(R.id.iv_yu, true);
            helper.setImageResource(R.id.iv_yu, R.mipmap.icon_huaxu);
        } else if (item.getVideoType().equals("2")) { //预告
            helper.setText(R.id.tv_index, "预");
            helper.setVisibleOrGone(R.id.iv_yu, true);
            helper.setImageResource(R.id.iv_yu, R.mipmap.icon_yugao);
        }

        // The purchase badge appears only when the video needs buying and the user hasn't bought
        // it.
        helper.setVisibleOrGone(R.id.iv_needBuy, item.isVideoBuy() && !item.getUserBuy());

        // The animation is started or stopped on every bind so a recycled cell never keeps running
        // it for an item that isn't playing; the index text is hidden while the indicator shows
        // and restored otherwise.
        if (item.isPlayer()) {
            helper.getView(R.id.rl_player).setVisibility(View.VISIBLE);
            helper.getView(R.id.voise_icon).setVisibility(View.VISIBLE);
            VoisePlayingIcon voisePlayingIcon = helper.getView(R.id.voise_icon);
            voisePlayingIcon.start();
            helper.setVisibleOrGone(R.id.tv_index, false);
        } else {
            VoisePlayingIcon voisePlayingIcon = helper.getView(R.id.voise_icon);
            voisePlayingIcon.stop();
            helper.getView(R.id.rl_player).setVisibility(View.GONE);
            helper.getView(R.id.voise_icon).setVisibility(View.GONE);
            helper.setVisibleOrGone(R.id.tv_index, true);
        }
    }

}
