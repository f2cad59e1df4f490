/*
 * Presenter contract that receives its view through attachView; V is contravariant, so a presenter
 * for a broader view type can stand in for a narrower one.
 */
package com.quanolio.app.base

interface IBasePresenter<in V : IBaseView> {
    fun attachView(view: V)
}
