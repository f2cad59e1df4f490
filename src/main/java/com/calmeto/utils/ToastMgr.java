/*
 * Static toast helper; init() must run before show(), which passes the stored context to
 * Toast.makeText.
 */
package com.calmeto.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with the application context given to init().
 */
public class ToastMgr {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void show(String message) {
        // Defaults to Toast.LENGTH_SHORT.
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
