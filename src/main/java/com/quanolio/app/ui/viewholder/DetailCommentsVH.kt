/*
 * Fills one comment row with its rating, body text, user name and avatar, and sends a tap on the
 * row to the presenter as a request to show that comment's details.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.CommentListData
import com.quanolio.app.presenter.DetailPresenter

class DetailCommentsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val iv_detail_comments: ImageView = itemView.findViewById(R.id.iv_detail_comments)
    val tv_comment_name: TextView = itemView.findViewById(R.id.tv_comment_name)
    val tv_body_detail_comment: TextView = itemView.findViewById(R.id.tv_body_detail_comment)
    val rating_detail_comment: RatingBar = itemView.findViewById(R.id.rating_detail_comment)
    val context: Context
        get() = itemView.context

    fun setData(presenter: DetailPresenter?, data: CommentListData) {
        // The score is halved before it reaches the rating bar, so a score of 7 shows as 3.5 stars
        // and a score of 10 shows as 5.
        rating_detail_comment.rating = data.score.toFloat() / 2
        tv_body_detail_comment.text = data.body
        tv_comment_name.text = data.user.name
        // The avatar loads asynchronously, and the placeholder drawable stays visible until it
        // arrives or if loading fails.
        Glide.with(context).load(data.user.avatar).placeholder(R.drawable.linshi)
            .into(iv_detail_comments)


        //查看评论详情
        itemView.setOnClickListener {
            // With a null presenter the click is accepted but does nothing.
            presenter?.showCommentDetail(data)
        }
    }
}
