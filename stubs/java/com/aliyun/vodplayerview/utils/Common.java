// Stand-in for the Aliyun player demo's Common: copies a folder of the app's assets to a folder on
// storage on a worker thread and reports the result on the main thread.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Common {
    public interface FileOperateCallback {
        void onSuccess();
        void onFailed(String error);
    }

    private static Common instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private Common(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Common getInstance(Context context) {
        if (instance == null) instance = new Common(context);
        return instance;
    }

    /** The folder assets are copied to when no folder is named: the app's files folder. */
    public File getSdDir() {
        return new File(FileUtils.getDir(context));
    }

    public Common copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(() -> {
            String error = null;
            try {
                copy(context.getAssets(), srcPath, sdPath.isEmpty() ? getSdDir() : new File(sdPath));
            } catch (IOException e) {
                error = String.valueOf(e.getMessage());
            }
            final String failure = error;
            main.post(() -> {
                if (callback == null) return;
                if (failure == null) callback.onSuccess();
                else callback.onFailed(failure);
            });
        }).start();
        return this;
    }

    private static void copy(AssetManager assets, String src, File dest) throws IOException {
        String[] names = assets.list(src);
        if (names != null && names.length > 0) {
            for (String name : names) {
                String child = src + "/" + name;
                String[] grandchildren = assets.list(child);
                copy(assets, child, grandchildren != null && grandchildren.length > 0 ? new File(dest, name) : dest);
            }
            return;
        }
        InputStream asset;
        try {
            asset = assets.open(src);
        } catch (FileNotFoundException absent) {
            return; // no such asset (an empty folder): nothing to copy
        }
        dest.mkdirs();
        try (InputStream in = asset; OutputStream out = new FileOutputStream(new File(dest, new File(src).getName()))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    public void onDestroy() {
        callback = null;
    }
}
