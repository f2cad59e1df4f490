/*
 * Binds one coupon row in a payment ticket list: its name and a radio button whose state the
 * caller decides.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quanolio.app.R
import com.quanolio.app.bean.UserCoupon

class PayTicketVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tv_ticket_name:TextView
    val cb_share:RadioButton

    init {
        tv_ticket_name = itemView.findViewById(R.id.tv_ticket_name)
        cb_share = itemView.findViewById(R.id.cb_share)
    }

    fun getContext():Context = itemView.context

    fun setData(isSelect:Boolean, ticket:UserCoupon) {
        // The checked state comes from the caller, not from the coupon.
        cb_share.isChecked = isSelect
        // Throws NullPointerException if the coupon is absent.
        tv_ticket_name.text = ticket.coupon!!.name.toString()
    }
}
