/*
 * Binds one reply to a comment into a list row, showing the author's avatar, name, body and
 * formatted time, then offers either a reply action or a delete action depending on whether the
 * reply is the viewer's own. The reply action opens a text input dialog and sends the typed
 * message to the presenter with this reply's id. The delete action asks for confirmation first and
 * then hands the whole reply to the presenter. With a null presenter, both dialogs still open but
 * nothing is sent.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.Children
import com.quanolio.app.bean.User
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.widget.dialog.InputTextMsgDialog
import com.welvanex.jupai.util.DateUtils

/**
 * Function:回复评论
 */
class ReplyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iv_reply=itemView.findViewById<ImageView>(R.id.iv_reply)
    val tv_reply_name=itemView.findViewById<TextView>(R.id.tv_reply_name)
    val tv_reply_body=itemView.findViewById<TextView>(R.id.tv_reply_body)
    val tv_reply_time=itemView.findViewById<TextView>(R.id.tv_reply_time)
    val tv_reply_click=itemView.findViewById<TextView>(R.id.tv_reply_click)
    val tv_delete_click=itemView.findViewById<TextView>(R.id.tv_delete_click)
    val context: Context
        get() = itemView.context

    fun setData(children: Children, presenter: DetailPresenter?) {

        val bean: User? = children.user
        // A reply without a user is bound all the same, with the placeholder avatar and no name, so
        // a recycled row shows none of the previous reply's text or click handlers.
        Glide.with(context)
            .load(bean?.avatar)
            .placeholder(R.drawable.linshi)
            .into(iv_reply)
        tv_reply_name.text = bean?.name
        tv_reply_body.text = children.body
        // Formats created_at with the pattern yyyy.MM.dd HH:mm.
        tv_reply_time.text = DateUtils.timeStamp2Date(children.created_at, "yyyy.MM.dd HH:mm")
        // Exactly one action shows per row: own replies can only be deleted, and other people's
        // replies can only be answered.
        if (children.own) {
            tv_delete_click.visibility = View.VISIBLE
            tv_reply_click.visibility = View.GONE
        } else {
            tv_delete_click.visibility = View.GONE
            tv_reply_click.visibility = View.VISIBLE
        }
        // Both listeners are set on every bind, even for the hidden view, so a recycled row never
        // keeps a listener that acts on a previous reply.
        tv_reply_click.setOnClickListener {
            val dialog = InputTextMsgDialog(context, R.style.dialog_center)
            // With no user, the hint is the reply prefix alone.
            dialog.setHint("回复：" + (bean?.name ?: ""))
            dialog.setmOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                override fun onTextSend(msg: String) {
                    // The reply targets this reply's own id rather than a parent comment id.
                    presenter?.replyComment(msg, children.id)
                }
            })
            dialog.show()
        }
        tv_delete_click.setOnClickListener {
            //删除评论
            MaterialDialog.Builder(context)
                .content("是否删除评论？")
                .neutralText("取消")
                .negativeText("确定")
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                    // Runs only from the negative button labelled as the confirm choice; the
                    // neutral button just closes the dialog.
                    presenter?.deleteChildren(children)
                }.show()
        }
    }
}
