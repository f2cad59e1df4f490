/*
 * Pairs a VideoCommentsView with a presenter typed to it. The view receives comment lists, the
 * user's own comment and delete results. Model declares no members.
 */
package com.quanolio.app.contract.main

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.CommentListBean
import com.quanolio.app.bean.DeleteBean
import com.quanolio.app.bean.MyCommentBean


interface VideoCommentsContract {


    interface VideoCommentsView : IBaseView {
        fun showToast(content: String)
        fun getCommentsResult(bean: CommentListBean)
        fun getMyCommentResult(bean: MyCommentBean)
        fun deleteResult(bean: DeleteBean)
    }

    interface Presenter : IBasePresenter<VideoCommentsView> {
        /**
         * The program-scoped requests take a program_id, while deleteComment takes a comment_id.
         * Both are plain Ints.
         */
        fun getComments(program_id: Int)
        fun getMyComment(program_id: Int)
        fun deleteComment(comment_id: Int)
        fun getToken()
    }

    interface Model {}

}
