/*
 * Supplies recommended-item rows to a BaseAdapter-backed list, reusing recycled rows through the
 * holder kept in each view's tag. Every getView call pushes imageWidth and the item at that
 * position into the holder, so both fields must be set before the list lays out.
 */
package com.quanolio.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.quanolio.app.R
import com.quanolio.app.bean.RecommendsData
import com.quanolio.app.ui.viewholder.MostStarVH

class DetailHotAdapter constructor(private val context: Context) : BaseAdapter() {

    var imageWidth = 0
    var itemList: List<RecommendsData> = listOf()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView
        val starVH: MostStarVH?
        if (convertView == null) {
            view =
                LayoutInflater.from(context).inflate(R.layout.item_video, parent, false)
            starVH = MostStarVH(view!!)
            view.tag = starVH
        } else {

            starVH = view!!.tag as MostStarVH?
        }
        starVH?.setImageWidth(imageWidth)
        starVH?.setRecommendsData(itemList[position])
        return view!!
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return itemList.size
    }
}
