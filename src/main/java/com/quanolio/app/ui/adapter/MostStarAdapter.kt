/*
 * Feeds HotData items to a classic list or grid widget through BaseAdapter and reuses inflated
 * rows. A new row gets a MostStarVH stored in its tag, and a recycled row fetches that holder
 * back, so each call only updates the image width and the data.
 */
package com.quanolio.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.quanolio.app.R
import com.quanolio.app.bean.HotData
import com.quanolio.app.ui.viewholder.MostStarVH

class MostStarAdapter(mContext: Context) : BaseAdapter() {
    private val context = mContext
    var mHotList: List<HotData> = listOf()
    var imageWidth = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        var vh: MostStarVH?
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false)
            vh = MostStarVH(view)
            view.setTag(vh)
        } else {
            view = convertView
            vh = view.tag as MostStarVH?
        }
        vh?.setImageWidth(imageWidth)
        vh?.setData(mHotList[position])
        return view
    }

    /**
     * Returns the position itself, not the HotData at that position.
     */
    override fun getItem(position: Int): Any = position

    override fun getCount(): Int = mHotList.size

    override fun getItemId(position: Int): Long = position.toLong()
}
