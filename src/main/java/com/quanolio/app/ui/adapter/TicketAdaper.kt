/*
 * Lists ticket entries, one TicketsBeanItem per row, with TicketVH doing all the binding.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.TicketsBeanItem
import com.quanolio.app.ui.viewholder.TicketVH

class TicketAdaper : RecyclerView.Adapter<TicketVH>() {

    /**
     * Nothing here notifies on change, so the owner must refresh the adapter after assigning this.
     */
    var itemList: List<TicketsBeanItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketVH =
        TicketVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: TicketVH, position: Int) {
        holder.setData(itemList[position])
    }

}
