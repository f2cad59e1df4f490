/*
 * Forwards screen-casting events back to the view and fetches a video URL over the network, giving
 * the view either the result or the error message.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.main.ForScreenContract
import com.quanolio.app.ioMain
import com.welvanex.jupai.net.NetWork
import com.ykbjson.lib.screening.bean.DeviceInfo
import io.reactivex.functions.Consumer

class ForScreenPresenter : BasePresenter<ForScreenContract.ForScreenView>(), ForScreenContract.Presenter {
    /**
     * The presenter adds nothing to the selected device; it hands it straight back to the view.
     */
    override fun onItemClick(deviceInfo: DeviceInfo) {
        mView.onItemClick(deviceInfo)
    }

    override fun getVideoUrl(videoId: String) {
        // A failure shows its message as a toast.
        ioMain(NetWork.service.getVideoUrl(videoId))
            .subscribe(Consumer { it -> mView.getVideoUrlResult(it) },
                Consumer { it ->
                    mView.showToast(it.message.toString() + "")
                }
            )
    }
}
