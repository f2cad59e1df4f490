package com.quanolio.app.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Web-page shares to a WeChat chat or to Moments, done by the app's ShareUtil.shareH5.
 */
public class ShareUtils {
    public static void shareToWeiXinId(Context context, IWXAPI iwxapi, String url, String title, String content, String pic) {
        // shareH5 takes pic before content.
        ShareUtil.Companion.shareH5(context, url, title, pic, content, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToFriendId(Context context, IWXAPI iwxapi, String url, String title, String content, String pic) {
        // Same order as above, sent to Moments instead of a chat.
        ShareUtil.Companion.shareH5(context, url, title, pic, content, SendMessageToWX.Req.WXSceneTimeline);
    }
}
