/*
 * Lists extra programs in item_home4, each showing its sPoster image with a corner radius of 4 and
 * its program name.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.MoreProgramBean;

public class HomeAdapterMoreProgram extends RecyclerAdapter<MoreProgramBean> {
    public HomeAdapterMoreProgram(Context context) {
        super(context, R.layout.item_home4);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MoreProgramBean item, int position) {
        helper.setRoundImage(R.id.ivImage,item.sPoster,4);
        helper.setText(R.id.tv_title,item.programName);
    }
}
