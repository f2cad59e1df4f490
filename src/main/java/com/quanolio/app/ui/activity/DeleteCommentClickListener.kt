package com.quanolio.app.ui.activity

import android.view.View
import com.quanolio.app.bean.CommentListData

/**
 * Deletes the user's own comment shown in the comment detail.
 */
class DeleteCommentClickListener(private val activity: DetailActivity, private val data: CommentListData) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the comment's id is sent, and no confirmation is asked first.
        activity.mPresenter.deleteComment(data.id)
    }
}
