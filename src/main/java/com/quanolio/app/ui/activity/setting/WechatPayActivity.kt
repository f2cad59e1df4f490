/*
 * Opens a payment page in a WebView. onCreate reads the payment type and amount from the intent
 * and the stored mobile and userId, enables JavaScript, DOM storage and caching, and installs a
 * client that closes the screen on a /videoApp URL. It then loads one of two URLs: type 0 builds
 * an alipay charge URL on base_url, and any other type builds a WXPay URL on web_base_url. The
 * hardware back key steps through WebView history before leaving.
 */
package com.quanolio.app.ui.activity.setting

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.quanolio.app.R
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import kotlinx.android.synthetic.main.activity_wechat_pay.*

class WechatPayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_pay)
        // Both extras default to 0 when absent, so a missing type selects the alipay branch and a
        // missing amount sends money=0.
        val type = intent.getIntExtra("type", 0)
        val money = intent.getIntExtra("money", 0)
        val spUtil = SpUtil.getInstance()
        val mobile = spUtil.getString("mobile")
        val userId = spUtil.getInt("userId")
        val settings = web_view.settings
        settings.setSupportZoom(true)
        settings.setLoadWithOverviewMode(true)
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "utf-8"
        settings.loadsImagesAutomatically = true
        settings.setGeolocationEnabled(true)
        // 支持js
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        // 支持本地缓存
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        // The app cache directory is used as both the app cache path and the geolocation database
        // path.
        val cacheDirPath = applicationContext.cacheDir.absolutePath
        settings.setAppCachePath(cacheDirPath)
        settings.setGeolocationDatabasePath(cacheDirPath)
        settings.setSupportMultipleWindows(false)
        //支持通过js打开新窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        web_view.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // url is asserted non-null, so a null URL throws here. Any URL ending in /videoApp
                // ends the activity instead of being loaded.
                if (url!!.endsWith("/videoApp")) {
                    onBackPressed()
                    return true
                }
                // 其他网页处理
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        if (type == 0) {
            // This branch reads userId from SpUtil again instead of using the local value. For
            // example, money=50 ends the query with &money=50.
            web_view.loadUrl("${NetWork.base_url}api/v1/orders/alipay/charge?user_id=${SpUtil.getInstance().getInt("userId")}&money=$money")
        } else {
            web_view.loadUrl("${NetWork.web_base_url}WXPay?userId=$userId&mobile=$mobile&money=$money")
        }
    }

    /**
     * 物理返回键 响应
     * @param keyCode
     * @param event
     * @return
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only while the WebView has history; otherwise the default handling
        // leaves the screen.
        return if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {
            web_view.goBack()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
