/*
 * Fills each bill row with four text values: details as the title, creation time, payment type and
 * amount.
 */
package com.quanolio.app.adapter;

import android.content.Context;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.bean.BillRecordBean;

public class BillAdapter extends RecyclerAdapter<BillRecordBean> {

    public BillAdapter(Context context) {
        super(context, R.layout.item_bill);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, BillRecordBean item, int position) {
        helper.setText(R.id.tv_title, item.details)
                .setText(R.id.tv_time, item.createTime)
                .setText(R.id.tv_payType, item.payType)
                .setText(R.id.tv_amt, item.amt);
    }
}
