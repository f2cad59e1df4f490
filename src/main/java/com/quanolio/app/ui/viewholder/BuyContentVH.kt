/*
 * Binds one purchased-program row: work name, a coverage label derived from buy_type, studio name
 * and poster. Tapping the row opens DetailActivity for that program with a source marker of
 * "bought".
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
import com.quanolio.app.bean.BuyedBeanItem
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.widget.OneClickListener

class BuyContentVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tv_name: TextView = itemView.findViewById(R.id.tv_name)
    private val tv_rank: TextView = itemView.findViewById(R.id.tv_rank)
    private val tv_studio_name: TextView = itemView.findViewById(R.id.tv_studio_name)
    private val iv_buy_content: ImageView = itemView.findViewById(R.id.iv_buy_content)

    val context: Context
        get() = itemView.context

    fun setData(data: BuyedBeanItem) {
        tv_name.text = data.program.info.work_name
        // "all" means the whole series and "unit" a single episode. For "pack", the episode count
        // is derived from the id list.
        when (data.buy_type) {
            "all" -> {
                tv_rank.text = "全集"
            }
            "pack" -> {
                // The count is the number of comma-separated ids, so "12,15,18" gives 3. An empty
                // string still splits into one element, giving 1.
                val list = data.extra.video_ids.split(",")
                tv_rank.text = "${list.size}集"
            }
            "unit" -> {
                tv_rank.text = "单集"
            }
        }

        tv_studio_name.text = data.program.studio.name

        // The placeholder poster shows until the program's poster_l loads into the image view.
        Glide.with(context)
            .load(data.program.poster_l)
            .placeholder(R.drawable.poster_horizatal)
            .into(iv_buy_content)

        itemView.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View) {
                // DetailActivity receives the program_id under "programId" and the source marker
                // under "source".
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("programId", data.program_id)
                intent.putExtra("source", "bought")
                context.startActivity(intent)
            }

        })
    }

}
