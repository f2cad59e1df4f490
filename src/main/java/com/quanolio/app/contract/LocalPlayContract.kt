/*
 * Declares a presenter and view pair for local playback that adds nothing to the base interfaces.
 */
package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView

interface LocalPlayContract {
    /*
    *  presenter中间者
     * */
    interface Presenter : IBasePresenter<LocalPlayView> {
    }


    interface LocalPlayView : IBaseView {

    }

}
