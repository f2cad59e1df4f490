/*
 * Lists top-up amounts as a single choice. index holds the chosen position, each bind marks the
 * row that matches it, and a tap moves the choice and redraws the list.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.ChargeUnitsData
import com.quanolio.app.ui.viewholder.TopUpVH

class TopUpAdapter : RecyclerView.Adapter<TopUpVH>() {

    var itemList: List<ChargeUnitsData> = listOf()
    /**
     * This starts at 0, so the first row shows as chosen before any tap, even though no choice has
     * been made.
     */
    var index = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopUpVH {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_top_up, parent, false)
        return TopUpVH(inflate)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: TopUpVH, position: Int) {
        holder.setData(index == position, itemList[position])

        holder.itemView.setOnClickListener {
            index = position
            // A full refresh rebinds the previously chosen row so its mark clears.
            notifyDataSetChanged()
        }
    }

}
