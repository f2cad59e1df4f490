package com.quanolio.app.wxapi

/**
 * WeChat answers a payment here; the response goes on EventBus the same way (TopUpActivity,
 * TVFragment, VideoDetailFragment).
 */
class WXPayEntryActivity : WXEntryActivity()
