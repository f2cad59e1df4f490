/*
 * Shows Program entries as item_video rows through ModuleVideoVH. A shared imageWidth is handed to
 * each holder before its data.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.Program
import com.quanolio.app.ui.viewholder.ModuleVideoVH

class VideoAdapter : RecyclerView.Adapter<ModuleVideoVH>() {
    var itemList: List<Program> = listOf()
    /**
     * Stays 0 until a caller sets it.
     */
    var imageWidth = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleVideoVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return ModuleVideoVH(itemView)
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: ModuleVideoVH, position: Int) {
        // This runs on every bind, so a recycled holder always gets the current width before
        // setData fills it.
        holder.setImageWidth(imageWidth)
        holder.setData(itemList[position])
    }
}
