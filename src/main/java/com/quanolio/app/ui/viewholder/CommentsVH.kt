/*
 * Binds one comment into a list row, showing the avatar, a star rating, a purchase label, the
 * author, the body, the formatted time and up to two styled reply previews. setData builds one
 * single-click listener that sends reply and view-all taps to DetailPresenter and sends delete
 * taps, after a confirmation dialog, to VideoCommentsPresenter. getReplyContent turns each child
 * reply into a Spannable with bold names and colored text. Recycled holders keep old state, so
 * every visibility here is set in both branches.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.Children
import com.quanolio.app.bean.CommentListData
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.presenter.VideoCommentsPresenter
import com.welvanex.jupai.util.DateUtils
import com.quanolio.app.widget.OneClickListener

class CommentsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iv_comments = itemView.findViewById<ImageView>(R.id.iv_comments)
    val rating_bar_comments = itemView.findViewById<RatingBar>(R.id.rating_bar_comments)
    val card_reply = itemView.findViewById<CardView>(R.id.card_reply)
    val tv_comment_name = itemView.findViewById<TextView>(R.id.tv_comment_name)
    val tv_is_buy = itemView.findViewById<TextView>(R.id.tv_is_buy)
    val tv_comment = itemView.findViewById<TextView>(R.id.tv_comment)
    val tv_comment_time = itemView.findViewById<TextView>(R.id.tv_comment_time)
    val tv_reply_click = itemView.findViewById<TextView>(R.id.tv_reply_click)
    val tv_delete_click = itemView.findViewById<TextView>(R.id.tv_delete_click)
    val tv_reply_content = itemView.findViewById<TextView>(R.id.tv_reply_content)
    val tv_reply_content2 = itemView.findViewById<TextView>(R.id.tv_reply_content2)
    val tv_check_all_reply = itemView.findViewById<TextView>(R.id.tv_check_all_reply)
    val context: Context
        get() = itemView.context

    /**
     * Either presenter may be null, and then the safe calls make its actions do nothing. The
     * listener is rebuilt on each bind and captures this data, so clicks always act on the comment
     * last bound.
     */
    fun setData(data: CommentListData, presenter: DetailPresenter?, commentsPresenter: VideoCommentsPresenter?) {
        val onClickListener = object : OneClickListener() {
            override fun onSingleClick(v: View?) {
                when (v?.id) {
                    R.id.tv_reply_click -> { presenter?.replyScore(data.id,data.user.name,data)
                    }
                    R.id.tv_check_all_reply -> { presenter?.showCommentDetail(data)
                    }
                    // Deletion runs only from the negative-button callback, after the dialog is
                    // dismissed. The neutral button just closes the dialog.
                    R.id.tv_delete_click -> {
                        MaterialDialog.Builder(context)
                                .content("是否删除评论？")
                                .neutralText("取消")
                                .negativeText("确定")
                                .onNegative(object : MaterialDialog.SingleButtonCallback {
                                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                        dialog.dismiss()
                                        commentsPresenter?.deleteComment(data.id)
                                    }
                                })
                                .show()
                    }
                }
            }
        }
        Glide.with(context).load(data?.user?.avatar)
                .placeholder(R.drawable.image_video_list)
                .into(iv_comments)
        // The score is on a doubled scale, so a score of 7 shows 3.5 stars. A null score throws at
        // the !!.
        rating_bar_comments.rating = data?.score!! / 2f
        tv_is_buy.text = if (data.is_buy) "已购买" else "未购买"
        // Own comments get delete in place of reply. Both views are set each time so a recycled
        // row never shows both.
        if (data.own) {
            tv_delete_click.visibility = View.VISIBLE
            tv_reply_click.visibility = View.GONE
        } else {
            tv_delete_click.visibility = View.GONE
            tv_reply_click.visibility = View.VISIBLE
        }
        tv_comment_name.text = data?.user?.name
        tv_comment.text = data.body
        tv_comment_time.text = DateUtils.timeStamp2Date(data.created_at, "yyyy.MM.dd HH:mm")
        // A null or empty children list hides the whole reply card.
        if (data.children.isNullOrEmpty()) {
            card_reply.visibility = (View.GONE)
        } else {
            card_reply.visibility = (View.VISIBLE)
            // The header counts every child, even though at most two previews are shown.
            tv_check_all_reply.text = "全部${data.children.size}条回复>>"
            tv_reply_content.text = getReplyContent(data.children[0])
            // With exactly one child the second preview is hidden, so it cannot keep text from an
            // earlier row.
            if (data.children.size >= 2) {
                tv_reply_content2.visibility = View.VISIBLE
                tv_reply_content2.text = getReplyContent(data.children[1])
            } else {
                tv_reply_content2.visibility = View.GONE
            }
        }
        // These three views are the only ids the listener's when handles.
        tv_reply_click.setOnClickListener(onClickListener)
        tv_check_all_reply.setOnClickListener(onClickListener)
        tv_delete_click.setOnClickListener(onClickListener)
    }

    /**
     * Offsets depend on the exact text built here. With user "Ann", target "Bo" and body "hi", the
     * text is "Ann 回复 Bo:", which is 10 characters. Its spans are bold 0–3, grey 3–7, bold 7–10
     * and body color 11–13. reply.user must be non-null in both branches.
     */
    private fun getReplyContent(reply: Children): Spannable {
        var user = reply.user
        var reply_to_user = reply.reply_to_user
        // The label is used only in the branch below, where reply_to_user is non-null.
        val text = user?.name + " 回复 " + reply_to_user?.name + ":"
        if (reply_to_user != null) {
            val spanString = SpannableStringBuilder(text + " " + reply.body)
            val builderSpan = StyleSpan(Typeface.BOLD)
            spanString.setSpan(builderSpan, 0, user!!.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // the 4 characters after the user name are " 回复 "
            val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.color_aa))
            spanString.setSpan(
                colorSpan,
                user.name.length,
                user.name.length + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // This bold span covers the target's name and the trailing colon, up to text.length.
            val builderSpan2 = StyleSpan(Typeface.BOLD)
            spanString.setSpan(
                builderSpan2,
                user.name.length + 4,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // It starts at text.length + 1 to skip the single space placed before the body.
            val colorSpan2 = ForegroundColorSpan(context.resources.getColor(R.color.color_07))
            spanString.setSpan(
                colorSpan2,
                text.length + 1,
                text.length + 1 + reply.body.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spanString
        } else {
            // Without a target the row reads "name: body". For "Ann" and "hi" that is "Ann: hi", 7
            // characters.
            val spanString = SpannableStringBuilder(user?.name + ": " + reply.body)
            val builderSpan = StyleSpan(Typeface.BOLD)
            // The +1 makes the bold also cover the colon, so 0–4 in the example.
            spanString.setSpan(builderSpan, 0, user!!.name.length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val colorSpan2 = ForegroundColorSpan(context.resources.getColor(R.color.color_07))
            // The length name + 2 + body covers the whole string ("Ann: hi" gives 3 + 2 + 2 = 7),
            // so the color runs under the bold name as well.
            spanString.setSpan(
                colorSpan2,
                0,
                user.name.length + reply.body.length + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spanString
        }
    }

}
