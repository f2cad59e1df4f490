/*
 * Shows past search strings, one per row, drawn by SearchHistoryVH.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.ui.viewholder.SearchHistoryVH

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryVH>() {

    /**
     * This starts as one empty string, so before a real array is assigned the adapter reports one
     * row and binds that empty entry.
     */
    var itemList: Array<String> = arrayOf("")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryVH =
        SearchHistoryVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: SearchHistoryVH, position: Int) {
       holder.setData(itemList[position])
    }

}
