/*
 * Does the same job as the trailer list but with TitbitNew entries and four placeholder titles.
 * Rows come from the shared item_trailer layout and TrailerTriviaVH, and backColor tints each row
 * on bind.
 */
package com.quanolio.app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.TitbitNew
import com.quanolio.app.ui.viewholder.TrailerTriviaVH

class TriviaAdapter : RecyclerView.Adapter<TrailerTriviaVH>() {
    private val titles = listOf("花絮1", "花絮2", "花絮3", "花絮4")
    /**
     * The count caps this list at 4 rows. For example, 6 entries show only positions 0 to 3, and 2
     * entries show exactly 2 rows.
     */
    var itemList: List<TitbitNew> = listOf()
    var backColor: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailerTriviaVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_trailer, parent, false)
        return TrailerTriviaVH(itemView)
    }

    // At most as many items as placeholder titles; placeholders fill the list when no data is loaded
    override fun getItemCount() = if (itemList.isNotEmpty() && itemList.size < 4) itemList.size else titles.size

    override fun onBindViewHolder(holder: TrailerTriviaVH, position: Int) {
        // The check order is the reverse of the trailer list's, but the result is the same:
        // placeholders appear only when the list is empty.
        if (itemList.isNotEmpty()) {
            holder.setTriviaData(itemList[position])
        } else {
            holder.setNoNetData(titles[position])
        }
        backColor?.let { holder.ll_trailer.setBackgroundColor(Color.parseColor(it)) }
    }
}
