/*
 * Binds reply entries to ReplyVH and gives each holder its item along with the optional presenter.
 * The adapter sets no click handling of its own.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.Children
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.ui.viewholder.ReplyVH

class ReplysAdapter : RecyclerView.Adapter<ReplyVH>() {

    var itemList: ArrayList<Children> = arrayListOf()
    /**
     * This may stay null; it is passed to each holder unchanged.
     */
    var presenter : DetailPresenter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyVH =
        ReplyVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_replis, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ReplyVH, position: Int) {
        holder.setData(itemList[position],presenter)
    }

}
