// Stand-in for the Aliyun player SDK's AliPlayerFactory: makes the stand-in AliPlayer and keeps the
// URL-conversion hook, which the stand-in player calls on each URL it is about to open.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public interface ConvertURLCallback {
        String convertURL(String srcURL, String srcFormat);
    }

    static volatile ConvertURLCallback convertURLCallback;

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }

    public static void setConvertURLCallback(ConvertURLCallback callback) {
        convertURLCallback = callback;
    }
}
