/*
 * Sets up process-wide state: construction registers classic header and footer builders for every
 * SmartRefreshLayout, and onCreate publishes the application context through the companion,
 * initializes SpUtil with it and then installs an RxJava error handler.
 */
package com.quanolio.app

import android.content.Context
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import io.reactivex.plugins.RxJavaPlugins

class NewVideoApp : BaseApplication() {

    companion object {
    /**
     * Assigned in onCreate, so reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var appId = ""
    }


    override fun onCreate() {
        super.onCreate()
        //init
        context = applicationContext
        SpUtil.getInstance(applicationContext)
        // RxJavaPlugins passes this handler the errors no subscriber could take; each one is shown
        // as a short toast and also logged.
        RxJavaPlugins.setErrorHandler {
            ToastUtil.showShort(this, it.message.toString())
            LogUtil.e("okhttp ---->: $it")
        }


    }

    init {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater { context, layout ->
            ClassicsHeader(context) //指定为经典Header
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater { context, _ ->
            ClassicsFooter(context).setDrawableSize(20F) //指定为经典Footer
        }
    }
}
