/*
 * Lists related items and gives each holder the optional presenter. A row tap asks the presenter
 * to prepare history and then play from the tapped position within the whole list.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.RelatedBeanItem
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.ui.viewholder.RelateVH

class RelatedAdapter : RecyclerView.Adapter<RelateVH>() {

    var itemList: List<RelatedBeanItem> = listOf()
    var presenter : DetailPresenter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelateVH =
        RelateVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_related, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RelateVH, position: Int) {
        holder.setData(itemList[position],presenter)
        holder.itemView.setOnClickListener {
            // prepareHistory runs before relatePlay; with no presenter set, a tap does nothing.
            presenter?.prepareHistory()
            // The full list and the index are passed, not just the tapped item.
            presenter?.relatePlay(itemList,position)
        }
    }

}
