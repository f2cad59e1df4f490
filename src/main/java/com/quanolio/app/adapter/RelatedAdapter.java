/*
 * Renders related videos in item_related rows with a type label, cover, title and details. Title
 * and details are colored by whether the entry is the one currently playing.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.SidelightsBean;
import com.quanolio.app.utils.SharedLayoutUtil;

public class RelatedAdapter extends RecyclerAdapter<SidelightsBean> {

    public RelatedAdapter(Context context) {
        super(context, R.layout.item_related);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SidelightsBean item, int position) {
//        videoType 番外片视频类别0 正片,1花絮 2预告 3短视频

        switch (item.getVideoType() ){
            case 0:
                helper.setText(R.id.tv_type,context.getResources().getString(R.string.正片));
                break;
            case 1:
                helper.setText(R.id.tv_type,context.getResources().getString(R.string.花絮));
                break;
            case 2:
                helper.setText(R.id.tv_type,context.getResources().getString(R.string.预告));
                break;
            case 3:
                helper.setText(R.id.tv_type,context.getResources().getString(R.string.短视频));
                break;
        }
        // The cover's parent view goes through SharedLayoutUtil.showOnly before the image URL is
        // loaded into ivImage.
        SharedLayoutUtil.showOnly((View) helper.getView(R.id.ivImage).getParent());
        helper.setImageUrl(R.id.ivImage, item.getCoverUrl());
        TextView tvTitle=helper.getView(R.id.tv_title);
        TextView tvDetail=helper.getView(R.id.tv_detail);


        tvTitle.setText(item.getTitle());
        tvDetail.setText(item.getDetails());

        // Both branches set both colors, so a recycled row never keeps the accent of an entry that
        // was playing before; the playing entry gets the same accent on title and details, others
        // get white and a grey.
        if (item.isPlay()) {
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_4caaf1));
            tvDetail.setTextColor(context.getResources().getColor(R.color.color_4caaf1));
        } else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            tvDetail.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
        }

    }
}
