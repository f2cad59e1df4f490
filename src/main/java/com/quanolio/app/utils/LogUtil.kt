/*
 * Wraps android.util.Log behind one shared threshold: each method logs only when level is at or
 * below that method's own priority, so raising level silences the lower methods. Overloads without
 * a tag use the fixed default tag.
 */
package com.quanolio.app.utils

import android.util.Log

/**
 * 日志工具
 */
object LogUtil {
    /**
     * Compared against the Log priority constants; for example, setting it to Log.WARN (5) drops
     * v, d and i, since 5 <= 4 fails for INFO.
     */
    internal var level = Log.VERBOSE
    private var TAG = "NewVideoLogTag"
    fun v(msg: String) {
        if (level <= Log.VERBOSE) {
            Log.v(TAG, msg)
        }
    }

    fun v(tag: String, msg: String) {
        if (level <= Log.VERBOSE) {
            Log.v(tag, msg)
        }
    }

    fun d(msg: String) {
        if (level <= Log.DEBUG) {
            Log.d(TAG, msg)
        }
    }

    fun d(tag: String, msg: String) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg)
        }
    }

    fun i(msg: String) {
        if (level <= Log.INFO) {
            Log.i(TAG, msg)
        }
    }

    fun i(tag: String, msg: String) {
        if (level <= Log.INFO) {
            Log.i(tag, msg)
        }
    }

    fun w(msg: String) {
        if (level <= Log.WARN) {
            Log.w(TAG, msg)
        }
    }

    fun w(tag: String, msg: String) {
        if (level <= Log.WARN) {
            Log.w(tag, msg)
        }
    }

    fun e(msg: String) {
        if (level <= Log.ERROR) {
            Log.e(TAG, msg)
        }
    }

    fun e(tag: String, msg: String) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg)
        }
    }


}
