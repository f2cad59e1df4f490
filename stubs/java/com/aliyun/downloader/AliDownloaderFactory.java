// Stand-in for the Aliyun downloader's AliDownloaderFactory. The app only calls create(Context) for
// its side effect; the stand-in download manager does its own downloading, so nothing is made here.
package com.aliyun.downloader;

import android.content.Context;

public class AliDownloaderFactory {
    public static void create(Context context) {
    }
}
