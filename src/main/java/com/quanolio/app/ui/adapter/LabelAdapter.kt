/*
 * Shows Studio items as rows drawn by LabelVH.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quanolio.app.R
import com.quanolio.app.bean.Studio
import com.quanolio.app.ui.viewholder.LabelVH

class LabelAdapter : RecyclerView.Adapter<LabelVH>() {
    /**
     * A mutable ArrayList, so callers can add items in place. getItemCount reads its current size,
     * but changes still need a notify call before they appear.
     */
    var itemList: ArrayList<Studio> = arrayListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelVH =
        LabelVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_label, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: LabelVH, position: Int) {
        holder.setData(itemList[position])
    }
}
