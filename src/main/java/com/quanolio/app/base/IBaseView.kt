/*
 * Empty marker interface that bounds the view type IBasePresenter attaches.
 */
package com.quanolio.app.base

interface IBaseView {
}
