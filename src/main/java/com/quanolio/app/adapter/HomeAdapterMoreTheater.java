/*
 * Lists theaters in item_home3, each showing its hPoster image without rounding and its theater
 * name.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.MoreTheaterBean;

public class HomeAdapterMoreTheater extends RecyclerAdapter<MoreTheaterBean> {
    public HomeAdapterMoreTheater(Context context) {
        super(context, R.layout.item_home3);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MoreTheaterBean item, int position) {
        helper.setImageUrl(R.id.ivImage,item.hPoster);
        helper.setText(R.id.tv_title,item.theaterName);
    }
}
