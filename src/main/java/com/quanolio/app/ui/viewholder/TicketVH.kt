/*
 * Binds one ticket row in a RecyclerView list and handles taps on it. setData sizes the top strip
 * to the screen width and fills the text and poster. It picks the expiry date, button label and
 * colour style from the item's type and status. It also installs a click handler that branches on
 * the same type and status. For usable "to" and "cdk" tickets, a tap opens an unlock dialog
 * through getUnlockPageData, which fetches page data and then sends a second request with the same
 * form body. For a waiting "from" ticket, a tap shares an invitation link instead.
 */
package com.quanolio.app.ui.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.TicketsBeanItem
import com.quanolio.app.ioMain
import com.quanolio.app.utils.ScreenUtil
import com.quanolio.app.utils.ShareUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.quanolio.app.widget.dialog.UnLockDialog
import com.welvanex.jupai.net.NetWork
import com.welvanex.jupai.util.DateUtils

import okhttp3.MultipartBody

class TicketVH(itemView: View) :RecyclerView.ViewHolder(itemView){
    val llTicketTop = itemView.findViewById<LinearLayout>(R.id.ll_ticket_top)
    val flTicketBottom = itemView.findViewById<LinearLayout>(R.id.fl_ticket_bottom)
    val iv_ticket = itemView.findViewById<ImageView>(R.id.iv_ticket)
    val tv_ticket_name = itemView.findViewById<TextView>(R.id.tv_ticket_name)
    val tv_ticket_type = itemView.findViewById<TextView>(R.id.tv_ticket_type)
    val tv_ticket_time = itemView.findViewById<TextView>(R.id.tv_ticket_time)
    val tv_look_num = itemView.findViewById<TextView>(R.id.tv_look_num)
    val tv_rank = itemView.findViewById<TextView>(R.id.tv_rank)
    val tv_remark = itemView.findViewById<TextView>(R.id.tv_remark)
    val tv_share = itemView.findViewById<TextView>(R.id.btn_share)

    /**
     * Read from itemView each time, so the Context always matches the view this holder is
     * currently attached through.
     */
    val context: Context get() = itemView.context


    @SuppressLint("SetTextI18n", "CheckResult")
    fun setData(ticketsBeanItem: TicketsBeanItem){

        val screenUtil= ScreenUtil.getInstance()
        // The strip spans the screen width minus 30dp. For example, a 1080px screen at density 3
        // gives 1080 - 90 = 990px.
        val maxWidth = screenUtil.getScreenWidth(context) - screenUtil.dp2px(context,30f)
        llTicketTop.run {
            var layoutParams = this.layoutParams
            layoutParams.width = maxWidth
            // Integer division runs before the multiply. With maxWidth 990, 990 / 71 = 13 and 13 *
            // 17 = 221px, not the 237px an exact 17:71 ratio would give.
            layoutParams.height = maxWidth / 71 * 17
            this.layoutParams = layoutParams
        }
        Glide.with(context).load(ticketsBeanItem.program.poster_v_small).into(iv_ticket)
        val activity = ticketsBeanItem.activity
        tv_ticket_name.text = "《${ticketsBeanItem.program.name}》 观影券"
        tv_ticket_type.text = activity.coupon.name
        tv_look_num.text = activity.coupon.can_look_num.toString()
        tv_remark.text = activity.coupon.remark
        // Only the listed type and status strings change the expiry text, button label and
        // colours. With any other value, these views keep whatever the previous bind of this
        // recycled holder set.
        when(ticketsBeanItem.type){
            "to" ->{
                // The expiry is counted from updated_at plus period days, using 86400 per day, so
                // the stamps are in seconds. For example, updated_at 1,700,000,000 with period 7
                // gives 1,700,604,800.
                val date = DateUtils.timeStamp2Date(ticketsBeanItem.ticket.updated_at + 24*60*60 * activity.coupon.period, "")
                tv_ticket_time.text = "有效期至 $date"
                when(ticketsBeanItem.status){
                    "wait" ->{
                        tv_share.text = "立即使用"
                        setActiveStyle(true)
                    }
                    "used" ->{
                        tv_share.text = "已使用"
                        setActiveStyle(false)
                    }
                    "expired" ->{
                        tv_share.text = "已失效"
                        setActiveStyle(false)
                    }

                }
            }
            /** 兑换码 */
            "cdk" ->{
                val date = DateUtils.timeStamp2Date(ticketsBeanItem.ticket.updated_at + 24*60*60 * activity.coupon.period, "")
                tv_ticket_time.text = "有效期至 $date"
                when(ticketsBeanItem.status){
                    "wait" ->{
                        tv_share.text = "立即使用"
                        setActiveStyle(true)
                    }
                    "used" ->{
                        tv_share.text = "已使用"
                        setActiveStyle(false)
                    }
                    "expired" ->{
                        tv_share.text = "已失效"
                        setActiveStyle(false)
                    }
                }
            }
            "from" ->{
                // Tickets in the "from" branch count their validity from created_at, unlike the
                // "to" and "cdk" branches, which use updated_at.
                val date = DateUtils.timeStamp2Date(ticketsBeanItem.ticket.created_at + 24*60*60 * activity.coupon.period, "")
                tv_ticket_time.text = "有效期至 $date"
                when(ticketsBeanItem.status){
                    "wait" ->{
                        // For this type the waiting button invites a friend rather than using the
                        // ticket. The non-waiting status is matched as the exact string
                        // "recieved", so the spelling must match the data.
                        tv_share.text = "邀请好友"
                        setActiveStyle(true)
                    }
                    "recieved" ->{
                        tv_share.text = "已邀请"
                        setActiveStyle(false)
                    }
                    "expired" ->{
                        tv_share.text = "已失效"
                        setActiveStyle(false)
                    }
                }
            }
        }


        // A new listener is set on every bind and replaces the old one. The closure captures this
        // bind's item, so a tap always acts on the row's current data.
        itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                when(ticketsBeanItem.type){
                    "to" ->{
                        when(ticketsBeanItem.status){
                            "wait" ->{
                                // An item already bought in full gets an informational dialog
                                // only. No unlock request is made in that case.
                                if (ticketsBeanItem.is_buy){
                                    MaterialDialog.Builder(context)
                                        .content("您已购买全集，不需要解锁剧集了")
                                        .positiveText("知道了")
                                        .show()
                                }else {
                                    // The same "wait" handling is repeated below for "cdk".
                                    // Changes to the unlock flow need to be made in both branches.
                                    getUnlockPageData(ticketsBeanItem.ticket_id)
                                }
                            }
                            "used" ->{
                            }
                            "expired" ->{
                            }

                        }
                    }
                    /** 兑换码 */
                    "cdk" ->{
                        when(ticketsBeanItem.status){
                            "wait" ->{
                                if (ticketsBeanItem.is_buy){
                                    MaterialDialog.Builder(context)
                                        .content("您已购买全集，不需要解锁剧集了")
                                        .positiveText("知道了")
                                        .show()
                                }else {
                                    getUnlockPageData(ticketsBeanItem.ticket_id)
                                }
                            }
                            "used" ->{
                            }
                            "expired" ->{
                            }
                        }
                    }
                    "from" ->{
                        when(ticketsBeanItem.status){
                            "wait" ->{
                                // The link carries the ticket id and the userId stored in SpUtil.
                                // The activity supplies the share title, poster and brief text.
                                ShareUtil.shareH5(
                                    context,
                                    "https://www.video.example/h5/detailPlay?ticket_id=" + "${ticketsBeanItem.ticket_id}&from_user_id=${SpUtil.getInstance().getInt("userId")}",
                                    ticketsBeanItem.activity.free_title,
                                    ticketsBeanItem.activity.share_poster,
                                    ticketsBeanItem.activity.brief,
                                    0
                                )
                            }
                            "recieved" ->{
                            }
                            "expired" ->{
                            }
                        }
                    }
                }
            }

        })

    }
    /**
     * Both states set the same four text colours and the button background. This keeps a recycled
     * holder from carrying over colours from an earlier row. tv_remark and tv_ticket_type are not
     * recoloured.
     */
    private fun setActiveStyle(isActive: Boolean){

        val resources = context.resources
        if (isActive){
            // The single-argument getColor and getDrawable are the deprecated forms that ignore
            // the theme. They take colours straight from resources.
            tv_ticket_name.setTextColor(resources.getColor(R.color.color_07))
            tv_ticket_time.setTextColor(resources.getColor(R.color.color_56))
            tv_look_num.setTextColor(resources.getColor(R.color.color_07))
            tv_rank.setTextColor(resources.getColor(R.color.color_07))
            tv_share.background = resources.getDrawable(R.drawable.gradient_5_bg)
        }else{
            tv_ticket_name.setTextColor(resources.getColor(R.color.color_aa))
            tv_ticket_time.setTextColor(resources.getColor(R.color.color_aa))
            tv_look_num.setTextColor(resources.getColor(R.color.color_aa))
            tv_rank.setTextColor(resources.getColor(R.color.color_aa))
            tv_share.background = resources.getDrawable(R.drawable.shape_f26_radius5)
        }
    }
    @SuppressLint("CheckResult")
    private fun getUnlockPageData(ticket_id:Int){
        // The dialog is shown before the request returns so the user sees it at once. It is filled
        // in when the page data arrives, or dismissed with the error's message when the request
        // fails.
        val dialog = UnLockDialog(context, R.style.recharge_pay_dialog)
        dialog.show()
        // The one form body, holding only ticket_id, is built once. It is reused for both the
        // page-data request and the later donate request.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ticket_id", ticket_id.toString())
                .build()
        NetWork.service.getUnlockPageData(body)
                .ioMain()
                .subscribe({
                    // Success fills the already visible dialog with the image and the response
                    // list. It also attaches the button handler that starts the unlock.
                    dialog.setImage().setList(it)
                            .setClickListener(object : OneClickListener() {
                                override fun onSingleClick(v: View) {
                                    // The dialog closes before the donate request is sent. The
                                    // result is then reported only through a toast.
                                    dialog.dismiss()
                                    NetWork.service.donate(body)
                                            .ioMain()
                                            .subscribe({

                                                // Only a status of exactly "success" shows the
                                                // unlocked message. Any other status shows the
                                                // server's message text.
                                                if(it.status=="success"){
                                                    ToastUtil.showShort(context,"成功解锁剧集")
                                                }else{
                                                    ToastUtil.showShort(context,it.message)
                                                }
                                            },{
                                                // A network or parsing error in donate is reported
                                                // through the throwable's message. It goes through
                                                // toString, so a null message shows as the text
                                                // "null".
                                                ToastUtil.showShort(context,it.message.toString())
                                            })
                                }
                            })
                }, {
                    // If page data fails, the empty dialog is closed, so no half-filled dialog
                    // stays on screen.
                    dialog.dismiss()
                    ToastUtil.showShort(context, it.message.toString())
                })
    }

}
