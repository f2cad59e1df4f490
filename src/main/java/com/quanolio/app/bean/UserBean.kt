package com.quanolio.app.bean

/**
 * The signed-in user's profile as api/v1/user returns it.
 */
data class UserBean(
    val id: Int,
    val name: String,
    val avatar: String,
    val mobile: String,
    val clarity: String,
    val coin: String,
    val allow_gms_display: Boolean,
    val allow_gms_download: Boolean
) {
    // The Java version's profile fields (its screens show them, UserInfoPresenter sends them back)
    @JvmField var nickName: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var birthday: String? = null
    @JvmField var zone: String? = null
    /**
     * 0 means unset. getSex() returns an empty string for any value other than 1 or 2, so a
     * display never shows a raw number.
     */
    @JvmField var sex: Int = 0

    /** The gender the Java profile shows: 1 男, 2 女. */
    fun getSex(): String = when (sex) { 1 -> "男"; 2 -> "女"; else -> "" }
}
