/*
 * Lists user coupons for a single choice. A tap on either the row or its checkbox reports that
 * coupon's id to the listener, records the row as selected, and redraws the list so only that row
 * shows as chosen.
 */
package com.quanolio.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.R
import com.quanolio.app.bean.UserCoupon
import com.quanolio.app.ui.viewholder.PayTicketVH
import com.quanolio.app.utils.OnCheckedChange

/**
 * Adapter for a single choice of coupon; selectedPosition is a list position, with -1 meaning none chosen.
 */
class PayTicketAdapter : RecyclerView.Adapter<PayTicketVH>() {

    var itemList: List<UserCoupon> = listOf()
    var mCheckedChangeListener: OnCheckedChange? = null
    var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayTicketVH =
        PayTicketVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_pay_ticket, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: PayTicketVH, position: Int) {
        val data = itemList[position]
        // The choice is matched by position, not by coupon id, so assigning a new itemList without
        // resetting selectedPosition leaves the same slot checked.
        holder.setData(selectedPosition == position, data)
        holder.itemView.setOnClickListener {
            // The listener hears the id before selectedPosition changes.
            mCheckedChangeListener?.onChange(data.id)
            selectedPosition = position
            // A full refresh is needed so the previously chosen row is rebound and loses its
            // check.
            notifyDataSetChanged()
        }
        // The checkbox gets the same handler, so a tap landing on it selects the coupon just like
        // a row tap.
        holder.cb_share.setOnClickListener {
            mCheckedChangeListener?.onChange(data.id)
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

}
