/*
 * Sends every detail-screen request (program detail, playback or download info, purchases,
 * history, comments, bullet-screen messages, pay page) through NetWork.service and hands each
 * result to the DetailView held as mView. Each network method builds a multipart form or path
 * arguments, pipes the call through ioMain, then subscribes with a success branch that usually
 * calls a matching view callback and an error branch that usually shows a toast. Several methods
 * check a status string first, and success is defined per method. getRelated feeds relatePlay, and
 * the last few methods only forward to the view without any request.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.bean.Children
import com.quanolio.app.bean.CommentListData
import com.quanolio.app.bean.RelatedBeanItem
import com.quanolio.app.contract.DetailContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.welvanex.jupai.net.NetWork
import okhttp3.MultipartBody

class DetailPresenter : BasePresenter<DetailContract.DetailView>(), DetailContract.Presenter {

    /**
     * 数据request
     */
    override fun getProgramDetail(programId: Int, source: String?) {
        // The include list asks the server to embed these related sections in one response, and
        // the platform is fixed to "android".
        NetWork.service.getProgramDetail(programId, "category,studio,actorables,types,videos,history", source, "android")
            .ioMain()
            .subscribe({
                mView.getDetailDataResult(it)
            }, {
                mView.showToast(it.message.toString())
            })
    }

    /**
     * 获取视频的url request
     */
    override fun getStsInfo(id: Int, videoId: String, isPlay: Boolean, position: Int) {
        // type is always "video" here; videoId and position are never sent and are only handed
        // back to the view so it can match the reply to the item that asked.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", "video")
            .addFormDataPart("type_id", id.toString())
        // isPlay picks the source form value: true sends "play", false sends "download".
        if (isPlay) {
            body.addFormDataPart("source", "play")
        } else {
            body.addFormDataPart("source", "download")
        }
        NetWork.service.getStsInfo(body.build())
            .ioMain()
            .subscribe({
                mView.getStsInfoResult(videoId, it, isPlay, position)
            }, {
                mView.showToast(it.message.toString())
            })
    }

    override fun buyByUnit(programId: Int, videoId: Int) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("program_id", programId.toString())
            .addFormDataPart("video_id", videoId.toString())
            .addFormDataPart("platform", "android")
            .build()
        NetWork.service.buyByUnit(body)
            .ioMain()
            .subscribe({
                // Only the exact status "success" counts as a purchase; any other status, null
                // included, shows the server message instead.
                when (it.status) {
                    "success" -> {
                        // The true flag tells the shared buyByCoinResult callback that this was a
                        // single-episode purchase; buyByCoin passes false for the same callback.
                        mView.buyByCoinResult(it, true)
                    }
                    else -> {
                        mView.showToast(it.message)
                    }
                }
            }, {
                mView.showToast(it.message.toString())
            })
    }

    override fun buyByCoin(programId: Int) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("program_id", programId.toString())
            .addFormDataPart("platform", "android")
            .build()
        NetWork.service.buyByCoin(body)
            .ioMain()
            .subscribe({
                when (it.status) {
                    "success" -> {
                        mView.buyByCoinResult(it, false)
                    }
                    else -> {
                        mView.showToast(it.message)
                    }
                }
            }, {
                mView.showToast(it.message.toString())
            })
    }

    override fun saveAutoJump(autoJump: Boolean) {
        // The server takes the flag as a string, so true becomes "1" and false "0", while the view
        // still gets the original Boolean.
        val autoJumpFlag = if (autoJump) "1" else "0"
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("auto_jump", autoJumpFlag)
            .build()
        NetWork.service.saveAutoJump(body)
            .ioMain()
            .subscribe({
                mView.saveAutoJumpResult(autoJump, it)
            }, {
                mView.showToast(it.message.toString())
            })
    }

    /**
     * rank is sent as looked_no and currentPosition as looked_time, both as decimal strings.
     */
    override fun saveHistories(programId: Int, rank: Int, currentPosition: Long, video_id: Int) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("program_id", programId.toString())
            .addFormDataPart("looked_no", rank.toString())
            .addFormDataPart("looked_time", currentPosition.toString())
            .addFormDataPart("video_id", video_id.toString())
            .build()
        // Both outcomes are ignored, so a failed history save never reaches the user.
        NetWork.service.saveHistories(body)
            .ioMain()
            .subscribe({
                //保存成功  nothing ...
            }, {
                //保存失败  nothing ...
            })
    }

    override fun getUnitPayData(program_id: Int, video_id: Int) {
        NetWork.service.getMultiset(program_id).ioMain()
            .subscribe({
                mView.getUnitPayDataResult(it, video_id)
            }, {
                mView.showException(it)
            })
    }

    override fun getRelated(program_id: Int, videoId: String?) {
        NetWork.service.getRelated(program_id).ioMain()
            .subscribe({
                // Each item whose videoId equals the given one triggers relatePlay; with list [a,
                // b, c] where only b matches, relatePlay(list, 1) runs once, and several matches
                // fire one request each.
                for (bean in it) {
                    if (videoId == bean.videoId) {
                        val index = it.indexOf(bean)
                        relatePlay(it, index)
                    }
                }
            }, {
                mView.showToast(it.message.toString())
            })
    }

    override fun relatePlay(relates: List<RelatedBeanItem>, position: Int) {
        // position must be a valid index into relates, otherwise this throws before any request is
        // made.
        val relate = relates[position]
        // Unlike getStsInfo, type comes from the related item rather than being fixed to "video".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("source", "play")
            .addFormDataPart("type", relate.type)
            .addFormDataPart("type_id", relate.id.toString())
            .build()
        NetWork.service.getStsInfo(body)
            .ioMain()
            .subscribe({
                mView.relatePlay(relates, it, position)
            }, {
                mView.showToast(it.message.toString())
            })
    }

    override fun sendComment(programId: Int, body: String, score: Int) {
        // Only a zero-length body is rejected before sending; a body of spaces passes this check.
        if (body.isEmpty()) {
            mView.showToast("请输入评论内容")
            return
        }
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("program_id", programId.toString())
            .addFormDataPart("body", body)
            .addFormDataPart("score", score.toString())
            .build()
        NetWork.service.sendComment(requestBody)
            .ioMain()
            .subscribe({
                // Here failure is the exact status "fail", and every other status, including null,
                // is reported to the view as a successful post.
                when (it.status) {
                    "fail" -> {
                        mView.sendCommentResult(programId, false)
                        mView.showToast(it.message)
                    }
                    else -> {
                        mView.sendCommentResult(programId, true)
                    }
                }
            }, {
                // A network error is reported as a failed post, so the view sees false for both
                // server rejection and transport failure.
                mView.sendCommentResult(programId, false)
                mView.showToast(it.message.toString())
            })
    }

    override fun getBulletScreen(videoId: Int) {
        NetWork.service.getBulletScreen(videoId)
            .ioMain()
            .subscribe({
                mView.getBulletScreenResult(it)
            }, {
                mView.showToast(it.message.toString())
            })
    }

    override fun sendBulletScreen(show_at_time: Long, video_id: Int, content: String) {
        // Display style is fixed for every message: show_type "1", font size 14 and white text;
        // only the time, video and text vary.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("show_at_time", show_at_time.toString())
            .addFormDataPart("show_type", "1")
            .addFormDataPart("font_size", "14")
            .addFormDataPart("font_color", "white")
            .addFormDataPart("video_id", video_id.toString())
            .addFormDataPart("body", content)
            .build()
        NetWork.service.sendBulletScreen(body)
            .ioMain()
            .subscribe({
                // Success is only logged; a non-success status shows the server message, while a
                // transport error below is only logged.
                when (it.status) {
                    "success" -> {
                        LogUtil.i("发送弹幕成功")
                    }
                    else -> {
                        mView.showToast(it.message)
                    }
                }
            }, {
                LogUtil.e("发送弹幕失败：" + it.message)
            })
    }

    override fun replyComment(content: String, comment_id: Int) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("body", content)
            .addFormDataPart("comment_id", comment_id.toString())
            .build()
        NetWork.service.replyComment(body)
            .ioMain()
            .subscribe({
                // On any status other than "fail", the reply data from the response goes to the
                // view.
                when (it.status) {
                    "fail" -> {
                        mView.showToast(it.message)
                    }
                    else -> {
                        mView.replyCommentResult(it.data)
                    }
                }
            }, {
                // Errors go to showException rather than a toast, unlike most methods here.
                mView.showException(it)
            })
    }

    override fun deleteComment(comment_id: Int) {
        NetWork.service.deleteComment(comment_id)
            .ioMain()
            .subscribe({
                mView.deleteCommentResult()
            }, {
                mView.showToast(it.message.toString())
            })
    }

    override fun deleteChildren(children: Children) {
        // A child reply is deleted through the same deleteComment endpoint using its own id, and
        // the Children object is handed back so the view knows which entry to remove.
        NetWork.service.deleteComment(children.id)
            .ioMain()
            .subscribe({
                mView.deleteChildrenResult(children)
            }, {
                mView.showToast(it.message.toString())
            })
    }

    /**
     * video_id is sent under the plural key video_ids, and the same string and buy_type are passed
     * back with the result.
     */
    override fun getPayPageData(program_id: Int, video_id: String, buy_type: String, user_coupon_id: Int) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("program_id", program_id.toString())
            .addFormDataPart("user_coupon_id", user_coupon_id.toString())
            .addFormDataPart("buy_type", buy_type)
            .addFormDataPart("video_ids", video_id)
            .build()
        NetWork.service.payPageData(body)
            .ioMain()
            .subscribe({
                mView.getPayPageDataResult(it, video_id, buy_type)
            }, {
                mView.showToast(it.message.toString())
            })
    }

    override fun showCommentDetail(data: CommentListData) {
        // This and the following non-network methods make no request and only forward their
        // arguments to the view.
        mView.showCommentDetail(data)
    }

    override fun showCommentPopup(rating: Float) {
        mView.showCommentPopup(rating)
    }

    var isPaySuccess = false

    /**
     * 弹出回复评论弹窗
     */
    override fun replyScore(id: Int, name: String, data: CommentListData) {
        mView.replyScore(id, name, data)
    }

    override fun download() {
        mView.download()
    }

    override fun prepareHistory() {
        mView.prepareHistoryResult()
    }
}
