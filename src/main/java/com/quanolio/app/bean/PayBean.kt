package com.quanolio.app.bean

/**
 * WeChat payment fields signed by the server, copied one by one into a PayReq.
 */
data class PayBean(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val `package`: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
)
