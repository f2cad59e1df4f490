package com.quanolio.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanolio.app.NewVideoApp
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat answers a share here: the response is posted on EventBus for the screen that waits on it
 * (TVFragment, VideoDetailFragment, PosterShareActivity), then this screen closes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, NewVideoApp.appId)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current for a reused instance before the new intent is
        // handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Posts the raw BaseResp, so subscribers must check its type and error code. It is posted
        // before finish.
        EventBus.getDefault().post(resp)
        finish()
    }
}
