/*
 * Binds the episode grid of the episode-selection screen. Each cell shows the episode number or an
 * extra/trailer tag, a purchase badge, and a download-state icon chosen from the item's Aliyun
 * download status. Unlike the dialog's grid, cells here never show the playing indicator.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.widget.VoisePlayingIcon;

/**
 * 选集Acitivity 选集adapter
 */
public class SelectEpisodeAdapter extends RecyclerAdapter<VideoPlayBean.VideoListBean> {

    public SelectEpisodeAdapter(Context context) {
        super(context, R.layout.item_select_episode);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoPlayBean.VideoListBean item, int position) {
        // videoType is compared as a string: "0" shows the sort number with no badge, while "1"
        // and "2" show a one-character tag plus their badge icon.
        if (item.getVideoType().equals("0")) {
            //正片
            helper.setText(R.id.tv_index, item.getSort());
            helper.setVisibleOrGone(R.id.iv_yu, false);
        } else if (item.getVideoType().equals("1")) {
            //花絮
            helper.setText(R.id.tv_index, "絮");
            helper.setVisibleOrGone(R.id.iv_yu, true);
            helper.setImageResource(R.id.iv_yu, R.mipmap.icon_huaxu);
        } else if (item.getVideoType().equals("2")) {
            //预告
            helper.setText(R.id.tv_index, "预");
            helper.setVisibleOrGone(R.id.iv_yu, true);
            helper.setImageResource(R.id.iv_yu, R.mipmap.icon_yugao);
        }

        helper.setVisibleOrGone(R.id.iv_needBuy, item.isVideoBuy() && !item.getUserBuy());

        // The indicator is stopped and hidden on every bind, so a cell recycled while animating
        // comes out still and without the player overlay.
        VoisePlayingIcon voisePlayingIcon = helper.getView(R.id.voise_icon);

        voisePlayingIcon.stop();
        helper.getView(R.id.rl_player).setVisibility(View.GONE);
        helper.getView(R.id.voise_icon).setVisibility(View.GONE);

        // A null status hides the icon, and none of the branches below match null, so it stays
        // hidden.
        ImageView ivDownload = helper.getView(R.id.iv_download_ing);
        if (item.getStatus()==null){
            ivDownload.setVisibility(View.GONE);
        }
        // 下载ui
        if (item.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setImageResource(R.mipmap.download_ing);
        } else if (item.getStatus() == AliyunDownloadMediaInfo.Status.Prepare) {
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setImageResource(R.mipmap.download_ing);

        } else if (item.getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setImageResource(R.mipmap.download_ing);
        } else if (item.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setImageResource(R.mipmap.download_ing);
        } else if (item.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setImageResource(R.mipmap.dowload_ok);
        } else if (item.getStatus() == AliyunDownloadMediaInfo.Status.Error) {
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setImageResource(R.mipmap.download_ing);
        }
    }

    public void updateInfo(VideoPlayBean.VideoListBean info) {
        //  根据vid去寻找网格布局对应的位置
        int position = data.indexOf(info.getAliyunId());
        if (position >= 0 && position < data.size()) {
        }
    }

}
