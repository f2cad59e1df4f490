// Stand-in for AppUpdate's DownloadManager: downloads the APK URL on a background thread into a
// file of the given name in the app's external cache folder (internal when there is none).
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads on a plain thread that no caller can cancel or watch. Unlike AppUpdate, it starts no
 * service, shows no progress notification and opens no install screen. A failure is only logged
 * and the partial file is deleted.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String name) { apkName = name; return this; }
    public DownloadManager setApkUrl(String url) { apkUrl = url; return this; }
    /** Kept: the stand-in shows no notification. */
    public DownloadManager setSmallIcon(int icon) { smallIcon = icon; return this; }

    public void download() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        String url = apkUrl;
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[16 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } finally {
                    c.disconnect();
                }
            } catch (IOException | RuntimeException e) {
                Log.w("AppUpdate", "download of " + url + " failed", e);
                apk.delete();
            }
        }).start();
    }
}
