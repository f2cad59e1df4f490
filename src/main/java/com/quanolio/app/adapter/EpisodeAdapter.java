/*
 * Binds episode tiles where videoType "0" shows the sort number and a buy mark, "1" shows 絮 with
 * the huaxu icon, and "2" shows 预 with the yugao icon. The item flagged as playing replaces its
 * index text with an animated playing icon. setProgramType only stores the value it is given.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.widget.VoisePlayingIcon;

public class EpisodeAdapter extends RecyclerAdapter<VideoPlayBean.VideoListBean> {

    private String programType;

    public EpisodeAdapter(Context context) {
        super(context, R.layout.item_episode);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoPlayBean.VideoListBean item, int position) {
        // getVideoType must be non-null; a type other than "0", "1" or "2" leaves these views as
        // they were.
        if(item.getVideoType().equals("0")){
            // 需购买且未购买时显示购买标记
            helper.setVisibleOrGone(R.id.iv_needBuy,item.getVideoBuy()&&!item.isUserBuy());
            helper.setVisibleOrGone(R.id.iv_yu,false);
            helper.setText(R.id.tv_index, item.getSort());
        } else if(item.getVideoType().equals("1")){
            helper.setText(R.id.tv_index, "絮");
            helper.setVisibleOrGone(R.id.iv_yu,true);
            helper.setImageResource(R.id.iv_yu,R.mipmap.icon_huaxu);
            helper.setVisibleOrGone(R.id.iv_needBuy,false);
        } else if(item.getVideoType().equals("2")){
            helper.setText(R.id.tv_index, "预");
            helper.setVisibleOrGone(R.id.iv_yu,true);
            helper.setImageResource(R.id.iv_yu,R.mipmap.icon_yugao);
            helper.setVisibleOrGone(R.id.iv_needBuy,false);
        }

        VoisePlayingIcon playingIcon = helper.getView(R.id.voise_icon);
        RelativeLayout rlPlayer = helper.getView(R.id.rl_player);
        // For the playing item, the label is hidden and the animated icon inside rl_player is
        // started.
        if (item.isPlayer()) {
            rlPlayer.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.VISIBLE);
            helper.setVisibleOrGone(R.id.tv_index,false);
            playingIcon.start();
        } else {
            // The animation is stopped before the views are hidden, so a recycled row that was
            // playing does not keep animating.
            playingIcon.stop();
            rlPlayer.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
            helper.setVisibleOrGone(R.id.tv_index,true);
        }
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }
}
