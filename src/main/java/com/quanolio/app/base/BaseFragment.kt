package com.quanolio.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates the layout; once the view exists it makes the presenter (initPresenter), attaches this
 * view to it and runs initView.
 */
abstract class BaseFragment<P : IBasePresenter<*>> : Fragment() {
    lateinit var mPresenter: P

    abstract fun getLayoutId(): Int

    abstract fun initPresenter()

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a recreated view gets a new presenter in
        // mPresenter; the fragment must implement IBaseView.
        initPresenter()
        (mPresenter as IBasePresenter<IBaseView>).attachView(this as IBaseView)
        initView()
    }
}
