/*
 * Binds each ModuleData to a home module row and gives every holder the shared imageWidth.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quanolio.app.R
import com.quanolio.app.bean.ModuleData
import com.quanolio.app.ui.viewholder.HomeModuleVH

class HomeModuleAdapter : RecyclerView.Adapter<HomeModuleVH>() {
    var itemList: List<ModuleData> = listOf()
    /**
     * Stays 0 until assigned, and it is read only in onBindViewHolder, so set it before rows bind;
     * rows that are already bound keep the old width until they are rebound.
     */
    var imageWidth: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeModuleVH =
        HomeModuleVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_modules, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: HomeModuleVH, position: Int) {
        val data = itemList[position]
        holder.setData(imageWidth,data)
    }
}
