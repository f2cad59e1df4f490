/*
 * Lists quality names in item_select_quality rows. The name equal to the quality string given at
 * construction is drawn in the app's main color, the others in a dark text color.
 */
package com.quanolio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;

public class SelectQualityAdapter extends RecyclerAdapter<String> {
    /**
     * Set once in the constructor with no setter, so highlighting another quality means building a
     * new adapter.
     */
    private String qualityStr;

    public SelectQualityAdapter(Context context, String qualityStr) {
        super(context, R.layout.item_select_quality);
        this.qualityStr = qualityStr;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, int position) {

        TextView tvName = helper.getView(R.id.tv_name);

        if (item.equals(qualityStr)) {
            tvName.setTextColor(context.getResources().getColor(R.color.app_main_color));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.color_1E1E29));
        }
        tvName.setText(item);

    }
}
