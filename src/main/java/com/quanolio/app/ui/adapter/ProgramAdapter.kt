/*
 * Feeds ProgramData items to an AdapterView through BaseAdapter. It reuses convertView when one is
 * given, and applies imageWidth before binding each row.
 */
package com.quanolio.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.quanolio.app.R
import com.quanolio.app.bean.ProgramData
import com.quanolio.app.ui.viewholder.ProgramVH

class ProgramAdapter(private val context: Context) : BaseAdapter() {

    var itemList = arrayListOf<ProgramData>()
    var imageWidth = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_video, parent, false)
        // A new ProgramVH wraps the view on every call, even a reused one, so the current
        // imageWidth is reapplied each time.
        var vh = ProgramVH(view)
        vh.setImageWidth(imageWidth)
        var data = itemList[position]
        vh.setData(data)
        return view

    }

    /**
     * This returns the position itself rather than the ProgramData at that position.
     */
    override fun getItem(position: Int): Any = position

    override fun getCount(): Int = itemList.size

    override fun getItemId(position: Int): Long = position.toLong()
}
