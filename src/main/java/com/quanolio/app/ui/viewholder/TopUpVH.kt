/*
 * Row holder for a top-up option. The adapter decides which row is selected and calls setData,
 * which loads selected_img or unselect_img into the single ImageView.
 */
package com.quanolio.app.ui.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.ChargeUnitsData

/**
 * One top-up amount, drawn by its selected or unselected image.
 */
class TopUpVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once per holder and reused on every bind.
     */
    private val iv_top_up: ImageView = itemView.findViewById(R.id.iv_top_up)

    fun setData(isSelected: Boolean, data: ChargeUnitsData) {
        Glide.with(itemView.context).load(if (isSelected) data.selected_img else data.unselect_img).into(iv_top_up)
    }
}
