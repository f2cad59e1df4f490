/*
 * Binds one program card inside a home module, loading sPoster with a corner value of 4, the
 * program name and its details. The layout comes from the caller, so every layout passed in must
 * contain ivImage, tvTitle and tvDetail.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.model.HomeModuleBean;
import com.calmeto.utils.ImageLoadUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;

public class HomeAdapterModuleItem extends RecyclerAdapter<HomeModuleBean.ColumnListBean.ProgramListBean> {

    public HomeAdapterModuleItem(Context context,int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HomeModuleBean.ColumnListBean.ProgramListBean item, int position) {
        ImageLoadUtils.getInstance().loadImage(context,item.sPoster,helper.getView(R.id.ivImage),4);
        helper.setText(R.id.tvTitle,item.programName);
        helper.setText(R.id.tvDetail,item.details);
    }
}
