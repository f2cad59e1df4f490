/*
 * Binds the second home module style, where each row shows a module name above a horizontal strip
 * of programs. The strip is drawn by HomeAdapterModuleTwoItem, and tapping a program opens
 * VideoPlayActivity for its id.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.model.HomeModuleBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.mvp.view.home.VideoPlayActivity;

public class HomeAdapterModuleTwo extends RecyclerAdapter<HomeModuleBean.ColumnListBean> {
    public HomeAdapterModuleTwo(Context context) {
        super(context, R.layout.item_home2);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HomeModuleBean.ColumnListBean item, int position) {
        helper.setText(R.id.tv_title,item.moduleName);
        RecyclerView recyclerView = helper.getView(R.id.recycleView_module_two_item);
        // A new layout manager and a new adapter are set on every bind, so a recycled row never
        // keeps the previous module's programs or click handler.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        HomeAdapterModuleTwoItem homeAdapterModuleTwoItem = new HomeAdapterModuleTwoItem(context);
        recyclerView.setAdapter(homeAdapterModuleTwoItem);
        homeAdapterModuleTwoItem.replaceAll(item.programList);
        homeAdapterModuleTwoItem.setOnClickItemListener((bean, positionSon) -> {
            context.startActivity(VideoPlayActivity.getLaunchIntent(context,bean.id,0));
        });
    }
}
