// Stand-in for the Aliyun SDK's PrivateService, which loads the app's encrypted signing file.
// The stand-in player and downloader decrypt nothing, so the path is only kept.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    static String encryptedFilePath;

    public static void initService(Context context, String encryptedFilePath) {
        PrivateService.encryptedFilePath = encryptedFilePath;
    }
}
