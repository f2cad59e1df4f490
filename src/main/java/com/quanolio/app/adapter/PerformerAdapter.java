/*
 * Lists performers in item_performer, showing each one's picture, their name, and the ListBean
 * content text in the tv_job field.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.VideoPlayBean;

public class PerformerAdapter extends RecyclerAdapter<VideoPlayBean.ListBean> {
    public PerformerAdapter(Context context) {
        super(context, R.layout.item_performer);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoPlayBean.ListBean item, int position) {
        helper.setImageUrl(R.id.ivImages,item.getPicUrl());
        helper.setText(R.id.tv_name,item.getName()).setText(R.id.tv_job,item.getContent());
    }
}
