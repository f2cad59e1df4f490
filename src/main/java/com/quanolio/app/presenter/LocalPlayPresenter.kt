/*
 * Binds the local-play view to the base presenter and adds no behaviour of its own.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.LocalPlayContract

class LocalPlayPresenter : BasePresenter<LocalPlayContract.LocalPlayView>(), LocalPlayContract.Presenter {

}
