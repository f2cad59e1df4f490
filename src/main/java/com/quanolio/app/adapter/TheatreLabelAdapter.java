/*
 * Shows plain text labels in rows of the layout passed to the constructor, never more than three.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;

public class TheatreLabelAdapter extends RecyclerAdapter<String> {

    public TheatreLabelAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three, e.g. five labels show the first three, while two labels show
        // both.
        return data.size()>3?3:super.getItemCount();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, int position) {
        helper.setText(R.id.tv_label,item);
    }
}
