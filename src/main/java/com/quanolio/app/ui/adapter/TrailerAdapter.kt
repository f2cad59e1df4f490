/*
 * Fills a RecyclerView with item_trailer rows built by TrailerTriviaVH. With data it shows
 * TrailerNew entries, and with an empty list it shows fixed placeholder titles. Every row can be
 * tinted from backColor.
 */
package com.quanolio.app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.TrailerNew
import com.quanolio.app.ui.viewholder.TrailerTriviaVH

class TrailerAdapter : RecyclerView.Adapter<TrailerTriviaVH>() {
    private val titles = listOf("预告片1", "预告片2")
    /**
     * With 3 or more entries only the first 2 are shown, because the count is capped at
     * titles.size.
     */
    var itemList: List<TrailerNew> = listOf()
    /**
     * Passed to Color.parseColor on each bind, e.g. "#336699". A string it cannot parse throws,
     * and null skips the background call.
     */
    var backColor: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailerTriviaVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_trailer, parent, false)
        return TrailerTriviaVH(itemView)
    }

    // At most as many items as placeholder titles; placeholders fill the list when no data is loaded
    override fun getItemCount() = if (itemList.isNotEmpty() && itemList.size < 2) itemList.size else titles.size

    override fun onBindViewHolder(holder: TrailerTriviaVH, position: Int) {
        // An empty list gives a count of 2, so position is 0 or 1 and titles[position] stays in
        // range.
        if (itemList.isEmpty())
            holder.setNoNetData(titles[position])
        else
            holder.setTrailerData(itemList[position])
        backColor?.let { holder.ll_trailer.setBackgroundColor(Color.parseColor(it)) }
    }
}
