/*
 * Lists screen-casting DeviceInfo entries and forwards a tapped device to the presenter's
 * onItemClick; itemList and presenter are assigned from outside before binding.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quanolio.app.R
import com.quanolio.app.presenter.ForScreenPresenter
import com.quanolio.app.ui.viewholder.ForScreenVH
import com.ykbjson.lib.screening.bean.DeviceInfo

class ForScreenAdapter : RecyclerView.Adapter<ForScreenVH>() {
    var itemList: List<DeviceInfo> = listOf()
    var presenter: ForScreenPresenter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForScreenVH =
        ForScreenVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_for_screen, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ForScreenVH, position: Int) {
        val data = itemList[position]
        holder.setData(data)
        holder.itemView.setOnClickListener {
            // The item is looked up by the position captured when this row was bound, and nothing
            // happens while no presenter is set.
            presenter?.onItemClick(itemList[position])
        }
    }
}
