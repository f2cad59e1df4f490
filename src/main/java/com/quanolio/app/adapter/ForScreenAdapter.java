/*
 * Lists screening devices, one row per DeviceInfo, showing each device's name in item_for_screen.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.ykbjson.lib.screening.bean.DeviceInfo;

public class ForScreenAdapter extends RecyclerAdapter<DeviceInfo> {
    public ForScreenAdapter(Context context) {
        super(context, R.layout.item_for_screen);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, DeviceInfo item, int position) {
        helper.setText(R.id.tv_for_screen,item.getName());
    }
}
