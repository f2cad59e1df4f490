package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.MultisetBeanItem
import com.quanolio.app.ui.viewholder.MultisetVH
import com.quanolio.app.utils.OnCheckedChange
import java.util.TreeMap

/**
 * Adapter for a list of episodes that can be checked; it reports how many are checked whenever one
 * is tapped.
 */
class MultisetAdapter : RecyclerView.Adapter<MultisetVH>() {

    var itemList: List<MultisetBeanItem> = listOf()
    var video_id: Int = 0
    var mCheckedChangeListener: OnCheckedChange? = null
    /**
     * Maps episode id to checked state; it is keyed by id, so items sharing an id share one entry.
     */
    val checkMap = TreeMap<Int, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultisetVH =
        MultisetVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_multiset, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: MultisetVH, position: Int) {
        val data = itemList[position]
        // A recycled holder still holds the check of the row it showed before, so each bind takes
        // this episode's recorded state; an episode not yet recorded is checked only if it is the
        // current video.
        holder.isChecked = checkMap[data.id] ?: (data.id == video_id)
        holder.setData(data)
        // Records the state as bound, so counts include rows that have been shown even if never
        // tapped.
        checkMap[data.id] = holder.isChecked
        holder.itemView.setOnClickListener {
            var num = 0
            holder.isChecked = !holder.isChecked
            //集数选中状态记录
            checkMap[data.id] = holder.isChecked
            // Counts true entries across all bound rows, not only visible ones; for example
            // {3:true, 5:false, 8:true} gives 2.
            var iterator = checkMap.iterator()
            while (iterator.hasNext()) {
                var entry = iterator.next()
                if (entry.value) {
                    num++
                }
            }
            mCheckedChangeListener?.onChange(num)
            holder.setData(data)
        }
    }

}
