/*
 * Keeps server status codes and 0/1 flags as named constants. NetOk, sendCodeOk and
 * verifyCodeLogin are all 1000, so a code alone does not tell them apart; which request was sent
 * gives the meaning.
 */
package com.quanolio.app.common

/**
 * id附带对应状态码，搜索对应状态即可
 */
object StatusBean {
    /**
     * success
     */
    const val NetOk=1000
    /**
     * 退出成功
     */
    const val logoutOK=1009
    /**
     * 注册邀请码空
     */
    const val registerInviteNone=1003
    /**
     * 注册邀请码无效
     */
    const val registerInviteOld=1004
    /**
     * 发送验证码成功
     */
    const val sendCodeOk=1000
    /**
     * 发送验证码失败
     */
    const val sendCodeError=1006
    /**
     * 验证码登录成功
     */
    const val verifyCodeLogin=1000
    /**
     * 验证码丢失
     */
    const val verifyCodeLose=1001
    /**
     * 验证码错误
     */
    const val verifyCodeError=1002
    /**
     * 验证码注册
     */
    const val verifyCodeRegist=1005
    /**
     * 删除成功
     */
    const val deleteOk=2004
    /**
     *提醒
     */
    const val reminder_no=0
    /**
     * Reminder and subscribe flags both use 0 for off and 1 for on.
     */
    const val reminder_yes=1
    /**
     *订阅
     */
    const val subscribe_no=0
    const val subscribe_yes=1
}
