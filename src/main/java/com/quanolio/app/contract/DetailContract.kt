/*
 * Sets the calls between the program detail screen and its presenter: the view asks the Presenter
 * for detail data, STS info, history, comments, bullet screen and purchases. Most results come
 * back through a matching DetailView method, such as getStsInfo to getStsInfoResult. Some request
 * arguments, like videoId, isPlay and position, appear again in the result signature, so the
 * caller's context can come back with the result. Model declares no members.
 */
package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.BulletScreenBean
import com.quanolio.app.bean.BuyBean
import com.quanolio.app.bean.Children
import com.quanolio.app.bean.CommentListData
import com.quanolio.app.bean.LoginResultBean
import com.quanolio.app.bean.MultisetBean
import com.quanolio.app.bean.PayPageData
import com.quanolio.app.bean.ProgramDetailBean
import com.quanolio.app.bean.RelatedBeanItem
import com.quanolio.app.bean.StsInfoBean

interface DetailContract {

    interface Presenter : IBasePresenter<DetailView> {
        /**
         * source is nullable, so a detail request may be made without naming a source.
         */
        fun getProgramDetail(programId:Int,source:String?)
        /**
        * 是否能页面跳转的获取sts_info
        */
        fun getStsInfo(id: Int, videoId: String, isPlay: Boolean, position: Int)
        /**
         * 缓存播放记录
         */
        fun saveHistories(programId: Int, rank: Int, currentPosition: Long,video_id: Int)
        /*
        * 准备历史数据
        * */
        fun prepareHistory()
        /*
        * 保存自动跳集
        * */
        fun saveAutoJump(autoJump: Boolean)
        /*
        * 相关推荐点击*/
        fun relatePlay(relates: List<RelatedBeanItem>, position: Int)
        /*
        * 相关推荐获取*/
        fun getRelated(program_id: Int,videoId: String?)
        /*
        * 评论返回*/
        fun sendComment(programId: Int, body: String,score:Int)
        /*
        * 评论回调返回*/
        fun replyComment(content: String,comment_id: Int)
        /*
        * 评论的回复列表详情页面*/
        fun showCommentDetail(data: CommentListData)
        /**
         * Has the same parameters as DetailView.replyScore, so the presenter can pass the id, name
         * and comment data on unchanged.
         */
        fun replyScore(id:Int, name:String, data:CommentListData)

        /**
         * 删除评价
         */
        fun deleteComment(comment_id: Int)
        /**
         * 主动弹评分框
         */
        fun showCommentPopup(rating:Float)
        /**
         * 删除二级评论
         */
        fun deleteChildren(children:Children)
        /**
         * 获取弹幕
         */
        fun getBulletScreen(videoId: Int)
        /**
         * 发送弹幕
         */
        fun sendBulletScreen(show_at_time: Long,video_id: Int,content:String)
        /**
         * 单集购买页面
         */
        fun getUnitPayData(program_id: Int,video_id: Int)
        /**
         * 单集购买
         * video.id
         */
        fun buyByUnit(programId: Int,videoId: Int)

        /**
         * 获取付费链接数据
         */
        fun getPayPageData(program_id: Int,video_id: String, buy_type: String,user_coupon_id: Int)

        /**
         * 听币购买
         */
        fun buyByCoin(programId: Int);
        /*
        * 下载*/
        fun download();
    }

    interface DetailView : IBaseView {
        /**
         * Takes a nullable Throwable, so an implementation must handle a null error.
         */
        fun showException(e: Throwable?)
        fun getStsInfoResult(videoId: String,bean:StsInfoBean,  isPlay: Boolean, position: Int)
        fun prepareHistoryResult()
        fun saveAutoJumpResult(autoJump: Boolean, bean: LoginResultBean)
        /**
         * Unlike Presenter.relatePlay, this also gets a StsInfoBean for the chosen related item
         * along with the list and position.
         */
        fun relatePlay(relates: List<RelatedBeanItem>, stsInfo: StsInfoBean, position: Int)
        fun sendCommentResult(programId: Int,isSuccess:Boolean)
        fun replyCommentResult(bean: Children)
        fun showCommentDetail(data: CommentListData)
        fun replyScore(id:Int, name:String, data:CommentListData)
        fun deleteCommentResult()
        /**
         * 主动弹评分框
         */
        fun showCommentPopup(rating: Float)
        fun deleteChildrenResult(children: Children)
        fun getBulletScreenResult(bean: BulletScreenBean)

        /**
         * video_id is an Int here, while getPayPageData and getPayPageDataResult carry it as a
         * String.
         */
        fun getUnitPayDataResult(bean: MultisetBean,video_id:Int)
        /**
         * In this signature only isUnit separates per-episode purchase results from whole-program
         * coin purchases.
         */
        fun buyByCoinResult(bean: BuyBean,isUnit:Boolean)
        fun getPayPageDataResult(bean: PayPageData, video_id: String, buy_type: String)
        fun getDetailDataResult(bean: ProgramDetailBean)
        fun download();

        fun showToast(content: String)
    }

    /**
     * Declares no members.
     */
    interface Model {
    }
}
