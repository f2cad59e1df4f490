/*
 * Lists HistoriesData watch records with a checkbox per row. Checked state is kept per record id
 * in checkMap, so it survives row recycling. Each user toggle writes to checkMap and then passes
 * the same map object to the presenter.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.HistoriesData
import com.quanolio.app.presenter.mine.WatchRecordPresenter
import com.quanolio.app.ui.viewholder.WatchRecordVH
import java.util.ArrayList
import java.util.TreeMap

class WatchRecordAdapter : RecyclerView.Adapter<WatchRecordVH>() {
    var isCbDisplay: Boolean = false
    /**
     * Used only for ids that have no checkMap entry yet. Changing it later leaves already recorded
     * ids unchanged.
     */
    var isCbChecked: Boolean = false
    var presenter: WatchRecordPresenter? = null
    /**
     * Ordered by id. Entries stay after their rows scroll off screen.
     */
    val checkMap = TreeMap<Int, Boolean>()
    var itemList: ArrayList<HistoriesData> = arrayListOf()
    var imageHeight = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchRecordVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_watch_record, parent, false)
        return WatchRecordVH(itemView)
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: WatchRecordVH, position: Int) {
        val data = itemList[position]
        // An id keeps its own entry when its row is bound again; an id without one takes the shared
        // isCbChecked value. A null id throws.
        val checked = checkMap.getOrPut(data.id!!) { isCbChecked }
        // The listener is replaced on every bind, so a recycled checkbox writes to the id of the
        // record it now shows, not the one it showed before.
        holder.cb_watch_record.setOnCheckedChangeListener { _, isChecked ->
            checkMap[data.id!!] = isChecked
            presenter?.updateCheckMap(checkMap)
        }
        holder.setData(data, isCbDisplay, checked)
    }
}
