package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.Video
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.ui.viewholder.DetailAnthologyVH
import com.quanolio.app.widget.OneClickListener

/**
 * Episode strip on the detail screen; mVideoId marks the episode currently selected and is updated
 * by clicks here.
 */
class DetailAnthologyAdapter : RecyclerView.Adapter<DetailAnthologyVH>() {
    var itemList: List<Video> = listOf()
    var presenter: DetailPresenter? = null
    var mVideoId: String? = null

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailAnthologyVH {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_detai_anthology, parent, false)
        return DetailAnthologyVH(inflate)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: DetailAnthologyVH, position: Int) {
        val item = itemList[position]
        // The holder receives mVideoId so it can mark the selected episode.
        holder.setData(item, mVideoId)
        holder.itemView.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View) {
                // Switching to a different episode that shows "ok" records history before
                // requesting play info.
                if (item.video_id != mVideoId && item.show == "ok") {
                    presenter?.prepareHistory()
                    presenter?.getStsInfo(item.id, item.video_id, true, position)
                } else {
                    // Clicking the current episode only requests play info again while it is still
                    // locked.
                    if (!item.unlock && item.show == "ok") {
                        presenter?.getStsInfo(item.id, item.video_id, true, position)
                    }
                }
                // The selection moves to the clicked episode even if no request was made, e.g.
                // when show is not "ok".
                mVideoId = item.video_id
                // Only the clicked row is refreshed, so the previously selected row keeps its
                // marking until it is bound again.
                notifyItemChanged(position)
            }
        })
    }
}
