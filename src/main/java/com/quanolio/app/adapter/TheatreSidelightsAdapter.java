/*
 * Binds extra-video cards in item_theatre1 with cover, title, details and a duration string.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.TimeUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.TheatreSidelightsBean;

public class TheatreSidelightsAdapter extends RecyclerAdapter<TheatreSidelightsBean> {

    public TheatreSidelightsAdapter(Context context) {
        super(context, R.layout.item_theatre1);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TheatreSidelightsBean item, int position) {
        helper.setImageUrl(R.id.ivImage,item.coverUrl);
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_desc,item.details);
        // The raw duration is turned into display text by TimeUtils.timeParse, the same formatter
        // the history list uses for resume positions.
        helper.setText(R.id.tv_time,TimeUtils.timeParse(item.duration));
    }
}
