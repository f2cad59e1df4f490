/*
 * Presenter for a TV view. Each method builds a multipart form if it needs one, calls one
 * NetWork.service endpoint and passes the result to the matching view callback. Failures are
 * logged through LogUtil.e and never shown, except in shareUnlock, which shows its failure as a
 * toast and ignores its success. getBannerTop chains a second request, so the view gets the banner
 * result before any STS info from that call.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.TVContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.welvanex.jupai.net.NetWork
import okhttp3.MultipartBody

class TVPresenter : BasePresenter<TVContract.TvView>(), TVContract.Presenter {


    override fun getBannerTop() {
        // This form is built before the banner call but is sent only if the banner request
        // succeeds, so a banner failure means no STS request.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("source", "banner")
                .build()

        NetWork.service.getBannerTop()
                .ioMain()
                .subscribe({
                    mView.getBannerTopResult(it)
                    // This request carries source "banner". Its result goes to the same
                    // getStsInfoResult callback as getStsInfo(titbit_id), so both paths arrive
                    // through one callback.
                    NetWork.service.getStsInfo(body)
                            .ioMain()
                            .subscribe({ it ->
                                mView.getStsInfoResult(it)

                            }, {
                                LogUtil.e(it.message.toString())

                            })
                }, {
                    LogUtil.e(it.message.toString())

                })
    }

    override fun getTitbits() {
        NetWork.service.getTitbits()
                .ioMain()
                .subscribe({
                    mView.getTitbitsResult(it)
                }, {
                    LogUtil.e(it.message.toString())
                })
    }

    override fun getTopNew(program_id : Int) {
        NetWork.service.getTopNew(program_id)
                .ioMain()
                .subscribe({
                    mView.getTopNewResult(it)
                }, {
                    LogUtil.e(it.message.toString())
                })
    }

    /**
     * "buy_type" is always "all".
     */
    override fun getPayPageData(program_id : Int,user_coupon_id : Int) {
        // Both ids are sent as decimal text, so 12 becomes "12".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("program_id", program_id.toString())
                .addFormDataPart("user_coupon_id",user_coupon_id.toString())
                .addFormDataPart("buy_type","all")
                .build()
        NetWork.service.payPageData(body)
                .ioMain()
                .subscribe({
                    mView.getPayPageResult(it)
                }, {
                    LogUtil.e(it.message.toString())
                })
    }



    override fun getHistory(program_id: Int) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("program_id", program_id.toString())
                .build()
        NetWork.service.getHistory(body)
                .ioMain()
                .subscribe({
                    mView.getHistoryResult(it)
                }, {
                    LogUtil.e(it.message.toString())
                })
    }

    override fun getStsInfo(titbit_id: Int) {
        // Asks for STS info to play one titbit, with source "play", type "titbit" and the given id
        // as type_id.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("source", "play")
                .addFormDataPart("type", "titbit")
                .addFormDataPart("type_id",titbit_id.toString())
                .build()

        NetWork.service.getStsInfo(body)
                .ioMain()
                .subscribe({
                    mView.getStsInfoResult(it)
                }, {
                    LogUtil.e(it.message.toString())
                })

    }

    override fun shareUnlock(ac_id: Int) {
        // The ac_id is sent with a fixed "via" value of "friend".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("ac_id", ac_id.toString())
            .addFormDataPart("via","friend")
            .build()
        NetWork.service.shareUnlock(body)
            .ioMain()
            .subscribe({
            }, {
                mView.showToast(it.message.toString())

            })

    }


}
