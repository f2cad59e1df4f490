/*
 * Binds theatre program cards in item_theatre2 with poster, name, episode count, description, a
 * type label, and a horizontal row of subject labels.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.TheatreBottomBean;

import java.util.Arrays;

public class TheatreProgramAdapter extends RecyclerAdapter<TheatreBottomBean> {

    public TheatreProgramAdapter(Context context) {
        super(context, R.layout.item_theatre2);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TheatreBottomBean item, int position) {
        helper.setImageUrl(R.id.ivImage,item.hPoster);
        helper.setText(R.id.tv_title,item.programName);
        // The episode resource string is used as a format pattern with item.size as its argument.
        helper.setText(R.id.tv_size,String.format(context.getResources().getString(R.string.episode),item.size));
        helper.setText(R.id.tv_desc,item.title);
        // programType 1 is labelled as a TV series; every other value falls to the movie label.
        if (item.programType == 1) {
            helper.setText(R.id.tv_label, context.getResources().getString(R.string.电视剧) );
        } else {
            helper.setText(R.id.tv_label, context.getResources().getString(R.string.dianying));
        }

        // A fresh layout manager and label adapter are attached on each bind, replacing whatever
        // the recycled card held.
        RecyclerView recyclerView=helper.getView(R.id.recycleView_label);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        TheatreLabelAdapter labelAdapter = new TheatreLabelAdapter(context,R.layout.item_theatre_label2);
        recyclerView.setAdapter(labelAdapter);
        // subjectNames is split on commas, e.g. "a,b,c,d" gives four labels, of which
        // TheatreLabelAdapter shows three.
        labelAdapter.replaceAll(Arrays.asList(item.subjectNames.split(",")));

    }
}
