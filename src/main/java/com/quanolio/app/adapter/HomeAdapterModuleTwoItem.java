/*
 * Binds one card in item_home2_item with the program name, details and sPoster image. Unlike
 * HomeAdapterModuleItem, it calls loadImage without a corner value.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.model.HomeModuleBean;
import com.calmeto.utils.ImageLoadUtils;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;

public class HomeAdapterModuleTwoItem  extends RecyclerAdapter<HomeModuleBean.ColumnListBean.ProgramListBean> {
    public HomeAdapterModuleTwoItem(Context context) {
        super(context, R.layout.item_home2_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HomeModuleBean.ColumnListBean.ProgramListBean item, int position) {
        helper.setText(R.id.tv_title,item.programName).setText(R.id.tv_detail,item.details);
        ImageLoadUtils.getInstance().loadImage(context,item.sPoster,helper.getView(R.id.ivImage));
    }
}
