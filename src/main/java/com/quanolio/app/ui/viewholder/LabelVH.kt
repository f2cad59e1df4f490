/*
 * Binds one studio row with its logo, name and brief, and makes the whole row open the studio's
 * issuer screen. Glide shows the company placeholder until the logo loads.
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
import com.quanolio.app.bean.Studio
import com.quanolio.app.ui.activity.main.IssuerActivity
import com.quanolio.app.widget.OneClickListener

class LabelVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val iv_company: ImageView = itemView.findViewById(R.id.iv_company)
    val tv_label_name: TextView = itemView.findViewById(R.id.tv_label_name)
    val tv_label_brief: TextView = itemView.findViewById(R.id.tv_label_brief)

    val context: Context
        get() = itemView.context

    fun setData(studio: Studio) {
        Glide.with(context).load(studio.logo).placeholder(R.drawable.image_company).into(iv_company)
        tv_label_name.text = studio.name
        tv_label_brief.text = studio.brief
        // The listener is replaced on every bind, so a recycled row opens the studio it currently
        // shows. The id is passed under "studioId", with no login check.
        itemView.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View) {
                context.startActivity(Intent(context, IssuerActivity::class.java).apply {putExtra("studioId",studio.id) })
            }
        })
    }
}
