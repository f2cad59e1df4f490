/*
 * Lists purchased programs with title and hPoster image, and a count formatted from buySize, so 3
 * reads "已购买3集".
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.PurchasedBean;

public class PurchasedAdapter extends RecyclerAdapter<PurchasedBean> {
    public PurchasedAdapter(Context context) {
        super(context, R.layout.item_purchased);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PurchasedBean item, int position) {
        helper.setText(R.id.tv_title,item.programName);
        helper.setText(R.id.tv_count,String.format("已购买%s集",item.buySize));
        helper.setImageUrl(R.id.iv_image,item.hPoster);
    }
}
