/*
 * Renders one row of payment history in two forms. setTopUpData shows a top-up record's time, a
 * negative amount and a payment label. setBillData fills the row from an order's type, payment
 * method and side. It also prepares a detail dialog that a tap on the row shows.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.quanolio.app.R
import com.quanolio.app.bean.BillData
import com.quanolio.app.bean.TopUpRecordData
import com.welvanex.jupai.util.DateUtils

class BillVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tv_title: TextView = itemView.findViewById(R.id.tv_title)
    val tv_time: TextView = itemView.findViewById(R.id.tv_time)
    val tv_type: TextView = itemView.findViewById(R.id.tv_type)
    val tv_num: TextView = itemView.findViewById(R.id.tv_num)
    val context: Context
        get() = itemView.context

    fun setTopUpData(data: TopUpRecordData) {
        // paid_at is formatted by DateUtils with the pattern year.month.day hour:minute.
        tv_time.text = DateUtils.timeStamp2Date(data.paid_at, "yyyy.MM.dd HH:mm")
        // The amount is always shown with a leading minus and the currency suffix, whatever its
        // own sign.
        tv_num.text = "-" + data.amount + "元"

        // Any payment_method other than the three known keys falls back to the offline top-up
        // label.
        when (data.payment_method) {
            "alipay" -> tv_type.text = "支付宝支付"
            "wechat" -> tv_type.text = "微信支付"
            "applepay" -> tv_type.text = "applepay"
            else -> tv_type.text = "线下充值"
        }
    }

    fun setBillData(data: BillData) {
        val inflater = LayoutInflater.from(context)
        // The dialog layout is inflated once per bind with no parent. The same view instance is
        // reused by every dialog opened from this row.
        val view = inflater.inflate(R.layout.dialog_timer_close, null, false)
        val flClose = view.findViewById<FrameLayout>(R.id.fl_close)
        val cardOk = view.findViewById<CardView>(R.id.ok)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvCard = view.findViewById<TextView>(R.id.tv_card)

        // order_type picks both the row title and the dialog text. "buy" puts the program name
        // into both. "buy" is also the only branch that maps "coin" to the account-payment label.
        when (data.order.order_type) {
            "buy" -> {
                tv_title.text = "购买《${data.order.program.name}》"
                tvContent.text = "购买《${data.order.program.name}》"
                when (data.order.payment_method) {
                    "wechat" -> tv_type.text = "微信支付"
                    "alipay" -> tv_type.text = "支付宝支付"
                    "applepay" -> tv_type.text = "applepay"
                    "coin" -> tv_type.text = "账户支付"
                }
            }
            "online" -> {
                tv_title.text = "充值时光币"
                tvContent.text = "线上充值时光币"
                when (data.order.payment_method) {
                    "wechat" -> tv_type.text = "微信支付"
                    "alipay" -> tv_type.text = "支付宝支付"
                    "applepay" -> tv_type.text = "applepay"
                }
            }
            "offline" -> {
                tv_title.text = "充值时光币"
                tv_type.text = "后台充值"
                // For offline orders, the remark becomes the dialog text. An empty remark falls
                // back to the generic back-office top-up label.
                if (data.remark.isEmpty()) {
                    tvContent.text = "后台充值"
                } else {
                    tvContent.text = data.remark
                }

            }
        }



        tv_time.text = DateUtils.timeStamp2Date(data.created_at, "yyyy.MM.dd HH:mm")
        // side sets the sign. With face_value 30, side 1 gives "+30元" and side -1 gives "-30元".
        when (data.side) {
            -1 -> tv_num.text = "-" + data.order.face_value + "元"
            1 -> tv_num.text = "+" + data.order.face_value + "元"
        }
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Before showing, the close button is hidden and the confirm card is relabelled.
                // With canceledOnTouchOutside false, a touch outside does not close the dialog.
                flClose.visibility = View.GONE
                tvCard.text = "确定"
                val dialog = MaterialDialog.Builder(context)
                    .customView(view, false)
                    .canceledOnTouchOutside(false)
                    .show()
                // The OK listener is attached after show() because it needs the returned dialog to
                // dismiss it.
                cardOk.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        dialog.dismiss()
                    }
                })
            }
        })
    }

}
