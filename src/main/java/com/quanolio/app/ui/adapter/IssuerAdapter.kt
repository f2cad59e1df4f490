/*
 * Shows a list of Program items, one per row, each drawn by an IssuerVH.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quanolio.app.R
import com.quanolio.app.bean.Program
import com.quanolio.app.ui.viewholder.IssuerVH

class IssuerAdapter : RecyclerView.Adapter<IssuerVH>() {
    /**
     * Replacing this list does not notify the adapter, so the caller has to trigger the refresh.
     */
    var itemList: List<Program> = listOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssuerVH =
        IssuerVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_issuer, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: IssuerVH, position: Int) {
        holder.setData(itemList[position])
    }
}
