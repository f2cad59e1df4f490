/*
 * Fills item_theatre3 cells from TheatreSidelightsBean items, with the duration turned into
 * display text by TimeUtils.timeParse.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.TimeUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.TheatreSidelightsBean;

/**
 * Same fields as TheatreSidelightsAdapter, but the cover is drawn with rounded corners of radius 4.
 */
public class TheatreSidelightsGridAdapter extends RecyclerAdapter<TheatreSidelightsBean> {

    public TheatreSidelightsGridAdapter(Context context) {
        super(context, R.layout.item_theatre3);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TheatreSidelightsBean item, int position) {
        // setRoundImage loads the cover URL into ivImage with the corner radius as its last
        // argument; the other adapter uses the plain setImageUrl instead.
        helper.setRoundImage(R.id.ivImage,item.coverUrl,4);
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_desc,item.details);
        helper.setText(R.id.tv_time,TimeUtils.timeParse(item.duration));
    }
}
