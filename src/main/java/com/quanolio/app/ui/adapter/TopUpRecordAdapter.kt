/*
 * Shows top-up history records in a RecyclerView. Each row is bound through BillVH's top-up
 * specific setter.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.TopUpRecordData
import com.quanolio.app.ui.viewholder.BillVH

class TopUpRecordAdapter : RecyclerView.Adapter<BillVH>() {

    var itemList: List<TopUpRecordData> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillVH {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_bill, parent, false)
        return BillVH(inflate)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: BillVH, position: Int) {
        // setTopUpData is used instead of a general setData, so BillVH formats this row as a
        // top-up record.
        holder.setTopUpData(itemList[position])
    }

}
