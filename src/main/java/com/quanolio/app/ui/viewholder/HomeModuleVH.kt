/*
 * Binds one home-page module: a title, a full-width poster and a nested horizontal list of its
 * programs. The holder keeps one VideoAdapter. Each setData call refills that adapter with the
 * module's program list and image width, reattaches it with a horizontal layout manager, then
 * loads the small poster through Glide.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.ModuleData
import com.quanolio.app.ui.adapter.VideoAdapter

class HomeModuleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tv_home_module_title: TextView = itemView.findViewById(R.id.tv_home_module_title)
    val iv_width_match: ImageView = itemView.findViewById(R.id.iv_width_match)
    val rv_horizontal: RecyclerView = itemView.findViewById(R.id.rv_horizontal)
    /**
     * Built on the first bind, then reused by every later bind of this holder.
     */
    private val mVideoAdapter: VideoAdapter by lazy {
        VideoAdapter()
    }

    val context: Context
        get() = itemView.context

    fun setData(imageWidth: Int, data: ModuleData) {
        tv_home_module_title.text = data.name
        mVideoAdapter.imageWidth = imageWidth
        mVideoAdapter.itemList = data.programs
        rv_horizontal.adapter = mVideoAdapter
        rv_horizontal.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        Glide.with(context).load(data.poster_img_small).placeholder(R.drawable.poster_horizatal).into(iv_width_match)
    }
}
