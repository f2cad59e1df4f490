/*
 * Null-tolerant toast helpers: every overload ends in showShort, which does nothing when the
 * context is null, so callers need not check. @JvmStatic lets Java call them as static methods.
 */
package com.quanolio.app.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun showShort(context: Context?, content: String?) {
        if (context != null) Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
    }

    /** The Java version's toasts. */
    @JvmStatic
    fun getToast(context: Context?, resId: Int) {
        if (context != null) showShort(context, context.getString(resId))
    }

    @JvmStatic
    fun getToast(context: Context?, content: String?) = showShort(context, content)

    /** Shows the error's message. */
    @JvmStatic
    fun showException(context: Context?, e: Throwable?) {
        // Kotlin's toString on null gives the text "null", so a null error or message still shows
        // a toast.
        showShort(context, e?.message.toString())
    }
}
