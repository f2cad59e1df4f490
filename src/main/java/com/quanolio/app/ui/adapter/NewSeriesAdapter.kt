/*
 * Shows up to six latest videos in a RecyclerView, or six placeholder titles when no data has
 * arrived, and can tint each row's background with a color string.
 */
package com.quanolio.app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.LatestVideo
import com.quanolio.app.ui.viewholder.TrailerTriviaVH

class NewSeriesAdapter() : RecyclerView.Adapter<TrailerTriviaVH>() {

    var itemList: List<LatestVideo> = listOf()
    var backColor: String? = null
    private val titles =
        listOf<String>("剧集1", "剧集2", "剧集3", "剧集4", "剧集5", "剧集6")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailerTriviaVH =
        TrailerTriviaVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_trailer, parent, false)
        )

    /**
     * An empty list gives 6 placeholder rows, 1 to 5 items give that many rows, and 6 or more are
     * capped at 6; for example, 10 videos show only the first 6.
     */
    override fun getItemCount(): Int = if (itemList.isNotEmpty() && itemList.size < 6) {
        itemList.size
    } else {
        6
    }


    override fun onBindViewHolder(holder: TrailerTriviaVH, position: Int) {
        if (itemList.isNotEmpty()) {
            holder.setNewSeriesData(itemList[position])
        } else {
            // This branch is reached only with an empty list, where the count is 6, so positions 0
            // to 5 always fall inside titles.
            holder.setNoNetData(titles[position])
        }
        // backColor goes through Color.parseColor, so it must be a color string it accepts, such
        // as "#RRGGBB".
        backColor?.let {
            holder.ll_trailer.setBackgroundColor(Color.parseColor(it))
        }
    }
}
