/*
 * Shows search results, one ProgramData per row, leaving all drawing to SearchVH.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.ProgramData
import com.quanolio.app.ui.viewholder.SearchVH

class SearchAdapter : RecyclerView.Adapter<SearchVH>() {

    /**
     * The adapter calls no notify method itself, so whoever replaces or changes this list must
     * trigger the refresh.
     */
    var itemList: ArrayList<ProgramData> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVH =
        SearchVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: SearchVH, position: Int) {
        holder.setData(itemList[position])
    }

}
