/*
 * Keeps one shared player view on the first completely visible row of a feed. Binding records each
 * holder by position and attaches the player only at that row. When scrolling settles, the scroll
 * listener detaches the player from every other recorded holder, moves it to the new first row and
 * resumes it unless paused. Any other scroll state stops it.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.R
import com.quanolio.app.bean.DiscoverData
import com.quanolio.app.ui.viewholder.DiscoverVH
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.OnPortraitChangeListener

class DiscoverAdapter : RecyclerView.Adapter<DiscoverVH>() {

    var itemList = arrayListOf<DiscoverData>()
    /**
     * The scroll listener iterates this map to move the player, so only rows that have been bound
     * can receive it.
     */
    val holderMap = sortedMapOf<Int, DiscoverVH>()
    var imageHeight = 0
    var mRecyclerView: RecyclerView? = null
    var listener: OnPortraitChangeListener? = null
    var vodPlayerView: AliyunVodPlayerView? = null

    /**
     * Set by onPause and cleared by onResume. While it is true, the scroll listener still updates
     * the overlays but neither attaches nor resumes the player.
     */
    private var isOnPause = false
    private var mFirstVisibleItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverVH {
        return DiscoverVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_discover, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: DiscoverVH, position: Int) {
        holderMap[position] = holder

        var firstCompletelyVisibleItem =
            (mRecyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // Before the first layout, or when no row is fully visible, -1 counts as row 0, so the
        // first bind of position 0 gets the player.
        if (firstCompletelyVisibleItem == -1) {
            firstCompletelyVisibleItem = 0
        }
        LogUtil.i("firstCompletelyVisibleItem: $firstCompletelyVisibleItem position: $position")

        if (firstCompletelyVisibleItem != position) {
            holder.removePlayerView(vodPlayerView)
        }

        if (firstCompletelyVisibleItem == position) {
            holder.addPlayerView(vodPlayerView, itemList[position])
        }
        holder.setData(
            itemList[position],
            imageHeight,
            firstCompletelyVisibleItem == position,
            listener,
            vodPlayerView
        )

        // Only row 0 starts with the overlay hidden. The scroll listener later hides it on the new
        // first row and shows it on the others.
        if (position == 0) {
            holder.view_alpha.visibility = View.GONE
        } else {
            holder.view_alpha.visibility = View.VISIBLE
        }
    }

    fun getScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstCompletelyVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // If no row is fully visible when scrolling stops, the player and the overlays
                // stay as they were.
                if (firstCompletelyVisibleItem == RecyclerView.NO_POSITION) {
                    return
                }

                mFirstVisibleItem = firstCompletelyVisibleItem

                for (holder in holderMap) {
                    if (mFirstVisibleItem != holder.key) {
                        holder.value.view_alpha.visibility = View.VISIBLE
                        holder.value.removePlayerView(vodPlayerView)
                    }
                }
                val viewHolder = holderMap[firstCompletelyVisibleItem]
                if (!isOnPause) {
                    viewHolder?.addPlayerView(
                        vodPlayerView,
                        itemList[firstCompletelyVisibleItem]
                    )
                    vodPlayerView?.onResume()
                }
                viewHolder?.view_alpha?.visibility = View.GONE
            } else {
                // Dragging or flinging stops playback at once, and it restarts only when the list
                // next becomes idle.
                allPause()
            }
        }
    }

    fun onPause() {
        isOnPause = true
        allPause()
    }

    private fun allPause() {
        //直接调用vodPlayerView的stop方法，不是某个Item的stop
        vodPlayerView?.onStop()
    }

    fun onResume() {
        isOnPause = false
        vodPlayerView?.onResume()
    }
}
