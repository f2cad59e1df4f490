/*
 * Fills the list with three empty-string rows on creation and shows only an ivSelect mark, which
 * is visible while edit mode is on; setEdit flips the mode and redraws every row.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;

public class DownloadingAdapter extends RecyclerAdapter<String> {

    private boolean isEdit;

    public DownloadingAdapter(Context context) {
        super(context, R.layout.item_downloading);
        // These three calls give the list three rows before any other data is added; convert
        // ignores the string itself.
        add("");
        add("");
        add("");
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, int position) {
        helper.setVisibleOrGone(R.id.ivSelect,isEdit);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
}
