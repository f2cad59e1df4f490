/*
 * Shows one discovered screening device as a list row: the holder finds its name text view once at
 * creation, and each setData call writes the DeviceInfo name into it.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.ykbjson.lib.screening.bean.DeviceInfo

class ForScreenVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvScreenName: TextView = itemView.findViewById(R.id.tv_for_screen)

    fun getContext(): Context {
        return itemView.context
    }

    fun setData(deviceInfo: DeviceInfo) {
        tvScreenName.text = deviceInfo.name
        itemView.setOnClickListener {
        }
    }

}
