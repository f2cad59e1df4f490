/*
 * Pairs a VideoDetailView with a presenter typed to it. The view receives results for selected
 * comments, pay page data, toggling, share unlocking, related items and recommendations.
 * Program-scoped requests take an Int program_id, and Model declares no members.
 */
package com.quanolio.app.contract.main

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.BuyBean
import com.quanolio.app.bean.CommentListBean
import com.quanolio.app.bean.PayPageData
import com.quanolio.app.bean.RecommendsBean
import com.quanolio.app.bean.RelatedBean
import com.quanolio.app.bean.ToggleBean

/**
 *描述： 视频详情
 */


interface VideoDetailContract {


    interface VideoDetailView : IBaseView {
        fun showToast(content: String)
        fun getSelectCommentResult(bean: CommentListBean)
        fun getPayPageResult(bean: PayPageData)
        fun toggleResult(bean: ToggleBean)
        fun shareUnlockResult(bean: BuyBean)
        fun getRelatedResult(bean: RelatedBean)
        fun getRecommendsResult(bean: RecommendsBean)
    }

    interface Presenter : IBasePresenter<VideoDetailView> {
        fun getRecommends(program_id: Int)
        /**
         * Related items and recommendations are requested separately and come back through
         * separate view callbacks, getRelatedResult and getRecommendsResult.
         */
        fun getRelated(program_id: Int)
        /**
         * Asks for pay page data for one program, with a user coupon id and a buy type given as a
         * string.
         */
        fun getPayPageData(program_id: Int, user_coupon_id: Int, buy_type: String)
        fun getSelectComment(program_id: Int)
        fun toggle(program_id: Int)
        /**
         * ac_id is nullable, unlike the Int parameters of the other requests, so callers may pass
         * null here. The result arrives as a BuyBean through shareUnlockResult.
         */
        fun shareUnlock(ac_id: Int?)
    }

    interface Model {}

}
