/*
 * Binds one program search result, showing title, brief, studio name, poster and studio logo, and
 * makes the whole row open that program's detail screen. The click goes through OneClickListener's
 * onSingleClick and first reads a stored token. With no token, the login screen opens instead and
 * the detail screen is not started.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.ProgramData
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.OneClickListener

/**
 * Function:搜索界面
 */
class SearchVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iv_program_search=itemView.findViewById<ImageView>(R.id.iv_program_search)
    val tv_search_title=itemView.findViewById<TextView>(R.id.tv_search_title)
    val tv_search_desc=itemView.findViewById<TextView>(R.id.tv_search_desc)
    val iv_studio_search=itemView.findViewById<ImageView>(R.id.iv_studio_search)
    val tv_studio_search=itemView.findViewById<TextView>(R.id.tv_studio_search)

    val context: Context
        get() = itemView.context

    fun setData(data: ProgramData) {
        tv_search_title.text=data.name
        tv_search_desc.text=data.brief
        tv_studio_search.text=data.studio.name
        Glide.with(context).load(data.poster_v_small).placeholder(R.drawable.image_video_list).into(iv_program_search)
        Glide.with(context).load(data.studio.logo_small).placeholder(R.drawable.image_video_list).into(iv_studio_search)
        // The listener is replaced on every bind, so a recycled row opens the program it currently
        // shows.
        itemView.setOnClickListener(object : OneClickListener(){
            override fun onSingleClick(v: View) {
                val token = SpUtil.getInstance().getString("token")
                // A null token and an empty token both count as signed out.
                if(token.isNullOrEmpty()){
                    context.startActivity(Intent(context,LoginActivity::class.java))
                    return
                }
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("programId", data.id)
                // The detail screen gets the program id and the fixed source tag search under
                // these keys.
                intent.putExtra("source", "search")
                context.startActivity(intent)
            }
        })
    }
}
