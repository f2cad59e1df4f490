/*
 * Feeds a classic adapter-backed view with Video items. Each inflated item view keeps its view
 * holder in its tag for reuse. On binding, the holder receives the image width, current video id,
 * presenter and position.
 */
package com.quanolio.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.quanolio.app.R
import com.quanolio.app.bean.Video
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.ui.viewholder.AnthologyVH

class AnthologyAdapter() : BaseAdapter() {
    var itemList: List<Video> = listOf()
    var presenter: DetailPresenter? = null
    var context: Context? = null
    var imageWidth = 0
    var mVideoId: String? = null

    /**
     * Returns the position itself, not the Video, so callers of getItem receive an Int.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return itemList.size
    }

    /**
     * A null convertView inflates item_anthology and stores a new holder in its tag, and a
     * recycled view reuses that holder. context goes to LayoutInflater.from, so it must be set
     * before the first view is built.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        var holder: AnthologyVH? = null
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_anthology, parent, false)
            holder = AnthologyVH(view)
            view?.tag = holder
        } else {
            holder = convertView.tag as AnthologyVH?
        }
        holder?.setData(imageWidth, itemList[position], mVideoId, presenter,position)
        return view
    }
}
