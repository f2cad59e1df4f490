package com.quanolio.app.bean

/**
 * Aliyun STS credentials for the player; the Java version parses it with fastjson, so it keeps a
 * no-argument constructor and setters.
 */
data class StsInfoBean(
    var accessKeyId: String = "",
    var accessKeySecret: String = "",
    var securityToken: String = "",
    var region: String = "",
    var mtsHlsUriToken: String = ""
)
