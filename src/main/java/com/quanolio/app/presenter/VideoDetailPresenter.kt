/*
 * Presenter for a video detail screen that sends one request per method through NetWork.service
 * with ioMain and passes each response to the matching mView callback. An error from any call goes
 * to mView.showToast with the throwable's message. Methods that post data build a multipart form
 * body first, while the rest pass program_id straight to the service. The page field is kept, but
 * no method here reads it.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.main.VideoDetailContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.welvanex.jupai.net.NetWork
import okhttp3.MultipartBody

class VideoDetailPresenter : BasePresenter<VideoDetailContract.VideoDetailView>(),
    VideoDetailContract.Presenter {
    var page = 1

    override fun getRecommends(program_id: Int) {
        NetWork.service
            .getRecommends(program_id)
            .ioMain()
            .subscribe({
                mView.getRecommendsResult(it)
            },{
                mView.showToast(it.message.toString())
            })
    }

    override fun getSelectComment(program_id: Int) {
        NetWork.service
            .getSelectComment(program_id)
            .ioMain()
            .subscribe({
                mView.getSelectCommentResult(it)
            },{
                mView.showToast(it.message.toString())
            })
    }

    override fun getRelated(program_id: Int) {
        NetWork.service
            .getRelated(program_id)
            .ioMain()
            .subscribe({
                mView.getRelatedResult(it)
            },{
                mView.showToast(it.message.toString())
            })
    }

    override fun getPayPageData(program_id: Int, user_coupon_id: Int, buy_type: String) {
        // All three values are sent as form text, so user_coupon_id goes as its decimal string;
        // for example, 0 becomes "0".
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("program_id", program_id.toString())
            .addFormDataPart("user_coupon_id", user_coupon_id.toString())
            .addFormDataPart("buy_type", buy_type)
            .build()


        NetWork.service
            .payPageData(requestBody)
            .ioMain()
            .subscribe({
                mView.getPayPageResult(it)
            },{
                mView.showToast(it.message.toString())
            })
    }

    override fun shareUnlock(ac_id: Int?) {
        // A null ac_id is sent as the text "null", since toString on a null Int? yields that, and
        // via is always "friend".
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("ac_id",ac_id.toString())
            .addFormDataPart("via","friend")
            .build()

        NetWork.service
            .shareUnlock(requestBody)
            .ioMain()
            .subscribe({
                // Only a status of exactly "success" reaches shareUnlockResult; any other status
                // just logs the message, so the view is not told.
                when(it.status){
                    "success"-> mView.shareUnlockResult(it)
                    else ->LogUtil.i(it.message)
                }
            },{
                mView.showToast(it.message.toString())
            })
    }

    override fun toggle(program_id: Int) {
        // The form carries only program_id, and the response is passed on unchanged.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("program_id", program_id.toString())
            .build()

        NetWork.service
            .toggle(requestBody)
            .ioMain()
            .subscribe({
                mView.toggleResult(it)
            },{
                mView.showToast(it.message.toString())
            })
    }
}
