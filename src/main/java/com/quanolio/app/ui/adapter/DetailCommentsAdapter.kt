/*
 * Shows comments in a RecyclerView: each row is inflated from the comments item layout, and its
 * holder receives the presenter, which may be null, together with the comment at that position.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.CommentListData
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.ui.viewholder.DetailCommentsVH

class DetailCommentsAdapter : RecyclerView.Adapter<DetailCommentsVH>() {

    var detailPresenter: DetailPresenter? = null
    var itemList: List<CommentListData> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailCommentsVH {
        return DetailCommentsVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_detail_comments,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * itemList is read at bind time, so assigning a new list shows only after the adapter is
     * notified and rows rebind.
     */
    override fun onBindViewHolder(holder: DetailCommentsVH, position: Int) {
        holder.setData(detailPresenter, itemList[position])
    }
}
