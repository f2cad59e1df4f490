/*
 * Presenter for a comments screen. Each method builds a request, sends it through NetWork.service
 * and ioMain, and hands the response to mView. Failures are either logged or shown as a toast. The
 * only state is page, which getComments sends with every call.
 */
package com.quanolio.app.presenter

import android.annotation.SuppressLint
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.main.VideoCommentsContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.welvanex.jupai.net.NetWork
import okhttp3.MultipartBody

class VideoCommentsPresenter : BasePresenter<VideoCommentsContract.VideoCommentsView>(),
    VideoCommentsContract.Presenter {
    /**
     * Starts at 1, and nothing in this class changes it, so getComments fetches whatever page this
     * field holds when it is called.
     */
    var page = 1
    override fun getToken() {

    }

    @SuppressLint("CheckResult")
    override fun getMyComment(program_id: Int) {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("program_id", program_id.toString())
            .build()

        NetWork.service
            .getMyComment(requestBody)
            .ioMain()
            .subscribe({
                mView.getMyCommentResult(it)
            },{
                // Failures here only go to the log, so the view gets neither a callback nor a
                // toast.
                LogUtil.e(it.message.toString())
            })
    }

    override fun getComments(program_id: Int) {
        // Sends a fixed 15 and the string "user,replies" along with the current page.
        NetWork.service
            .getComments(program_id,15,"user,replies",page)
            .ioMain()
            .subscribe({
                mView.getCommentsResult(it)
            },{
                mView.showToast(it.message.toString())
            })
    }

    override fun deleteComment(comment_id: Int) {
        NetWork.service
            .deleteComment(comment_id)
            .ioMain()
            .subscribe({
                mView.deleteResult(it)
            },{
                mView.showToast(it.message.toString())
            })
    }
}
