package com.quanolio.app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout, then makes the presenter (initPresenter), attaches this view to it and runs
 * initView.
 */
abstract class BaseActivity<P : IBasePresenter<*>> : AppCompatActivity() {
    lateinit var mPresenter: P

    /** Phones whose full-screen flags misbehave; none is singled out here. */
    val isStrangePhone = false

    abstract fun getLayoutId(): Int

    abstract fun initPresenter()

    abstract fun initView()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // initPresenter must assign mPresenter, and the activity must implement IBaseView, or the
        // next line throws.
        initPresenter()
        (mPresenter as IBasePresenter<IBaseView>).attachView(this as IBaseView)
        initView()
    }

    fun hideKeyboard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
