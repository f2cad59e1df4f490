// Stand-in for the Aliyun player demo's FileUtils: the app's external files folder (internal when
// there is none), without a trailing slash.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
    public static String getDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
