/*
 * Binds each home page module as a title, an optional poster and a nested program list. showType 1
 * gets a horizontal strip of item_home1_item cards; any other value gets a 3-column grid of
 * item_home1_item2 cards. Because rows are recycled across types, each bind resets margins and
 * spacing for its type, and tapping any program opens VideoPlayActivity for that program's id.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.model.HomeModuleBean;
import com.calmeto.utils.DisplayUtil;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.mvp.view.home.VideoPlayActivity;
import com.quanolio.app.utils.GridItemDecoration;

public class HomeAdapterModule extends RecyclerAdapter<HomeModuleBean.ColumnListBean> {

    public HomeAdapterModule(Context context) {
        super(context, R.layout.item_home1);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HomeModuleBean.ColumnListBean item, int position) {
        helper.setText(R.id.tv_title, item.moduleName)
                .setVisibleOrGone(R.id.ivPoster, !TextUtils.isEmpty(item.posterUrl))
                .setRoundImage(R.id.ivPoster, item.posterUrl, 4);

        RecyclerView recyclerView = helper.getView(R.id.recycleViewItem);
        // Only showType 1 is horizontal; every other value, including unexpected ones, gets the
        // grid.
        recyclerView.setLayoutManager(item.showType == 1 ?
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                : new GridLayoutManager(context, 3));

        // Grid styling applies only to showType 0; any non-zero type, even one that got a grid
        // above, takes the else branch's margins and has its spacing removed.
        if (item.showType == 0) {
            if (recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                // Sets 15dp side margins and a 10dp top margin, converted to pixels for the device
                // density.
                layoutParams.setMargins(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 15), 0);
            }
            // 复用时不重复添加间距
            if (recyclerView.getItemDecorationCount() == 0) {
                // Adds 8dp vertical spacing between grid rows.
                recyclerView.addItemDecoration(new GridItemDecoration.Builder(context)
                        .setVerticalSpan(R.dimen.dp8)
                        .build());
            }
        } else {
            // A row recycled from a grid module gets back the layout's margins and loses the grid
            // spacing.
            if (recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).setMargins(0, DisplayUtil.dip2px(context, 6), 0, 0);
            }
            // At most one decoration is ever added here, so removing index 0 clears the grid
            // spacing.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
        }


        // A new inner adapter is made per bind, with its layout matching the chosen layout
        // manager.
        HomeAdapterModuleItem homeAdapterModuleItem = new HomeAdapterModuleItem(context,
                item.showType == 1 ? R.layout.item_home1_item : R.layout.item_home1_item2);

        recyclerView.setAdapter(homeAdapterModuleItem);
        if (item.showType == 0) {
            homeAdapterModuleItem.replaceAll(item.programList);
        } else {
            homeAdapterModuleItem.replaceAll(item.programList);
        }

        homeAdapterModuleItem.setOnClickItemListener((bean, positionSon) -> {
            // The id is turned into a String by concatenation, and 0 is passed through unchanged
            // as the third argument.
            context.startActivity(VideoPlayActivity.getLaunchIntent(context,bean.id+"",0));
        });
    }

}
