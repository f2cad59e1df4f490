/*
 * Binds one watch-history row: an optional selection CheckBox for edit mode, the program name, a
 * last-watched line and a poster. A tap toggles the CheckBox if edit mode was on at bind time;
 * otherwise it opens DetailActivity for the program with the source tag "history".
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.vodplayerview.utils.TimeFormater
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.HistoriesData
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.widget.OneClickListener

class WatchRecordVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context
        get() = itemView.context
    val cb_watch_record: CheckBox = itemView.findViewById(R.id.cb_watch_record)
    val iv_watch_record: ImageView = itemView.findViewById(R.id.iv_watch_record)
    val tv_watch_record_title: TextView = itemView.findViewById(R.id.tv_watch_record_title)
    val tv_watch_record_desc: TextView = itemView.findViewById(R.id.tv_watch_record_desc)

    fun setData(data: HistoriesData, isCbDisplay: Boolean, isCbChecked: Boolean) {
        if (isCbDisplay) {
            cb_watch_record.visibility = View.VISIBLE
        } else {
            cb_watch_record.visibility = View.GONE
        }
        // The checked state comes from the caller on every bind, so a recycled row does not keep
        // the previous item's tick.
        cb_watch_record.isChecked = isCbChecked
        tv_watch_record_title.text = data.program.info.work_name
        // Reads "last watched up to episode N" followed by looked_time passed through
        // TimeFormater.formatHMS.
        tv_watch_record_desc.text =
            "上次观看至${data.looked_no}集" + TimeFormater.formatHMS(data.looked_time)

        if (data.video == null) {//没有视频时显示默认海报
            Glide.with(context)
                .load(R.drawable.poster_horizatal)
                .into(iv_watch_record)
        } else {
            Glide.with(context)
                .load(data.program.poster_l)
                .placeholder(R.drawable.poster_horizatal)
                .into(iv_watch_record)
        }
        itemView.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(view: View) {
                // 编辑模式下切换勾选，否则跳转到详情
                if (isCbDisplay) {
                    // Only the CheckBox changes here. isCbDisplay is the value captured at bind
                    // time, so switching edit mode takes effect only after a rebind.
                    cb_watch_record.isChecked = !cb_watch_record.isChecked
                } else {
                    val intent = Intent(context, DetailActivity::class.java)
                    intent.putExtra("programId", data.program_id)
                    intent.putExtra("source", "history")
                    context.startActivity(intent)
                }
            }
        })

    }
}
