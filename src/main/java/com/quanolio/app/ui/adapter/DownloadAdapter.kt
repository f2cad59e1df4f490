package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.quanolio.app.R
import com.quanolio.app.presenter.mine.MyDownloadPresenter
import com.quanolio.app.ui.viewholder.DownloadVH
import java.util.TreeMap

/**
 * Each item is a group of downloads; the first entry's progremId keys the checkbox state.
 */
class DownloadAdapter : RecyclerView.Adapter<DownloadVH>() {

    var presenter: MyDownloadPresenter? = null
    var isCbDisplay = false
    var isCbChecked = false
    val checkMap = TreeMap<Int, Boolean>()
    var itemList: List<List<AliyunDownloadMediaInfo>> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadVH {
        return DownloadVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_my_download,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * An empty group throws on list[0].
     */
    override fun onBindViewHolder(holder: DownloadVH, position: Int) {
        val list = itemList[position]
        // The listener is attached before setData, so a change setData makes is recorded for this
        // group, not for the one the holder showed before.
        holder.cb_my_download.setOnCheckedChangeListener { _, isChecked ->
            checkMap[list[0].progremId] = isChecked
            // The whole map is passed on each change.
            presenter?.updateCheckMap(checkMap)
        }
        // A group keeps its own entry when its row is bound again; a group without one takes the
        // global isCbChecked.
        holder.setData(presenter, isCbDisplay, checkMap.getOrPut(list[0].progremId) { isCbChecked }, list)
    }
}
