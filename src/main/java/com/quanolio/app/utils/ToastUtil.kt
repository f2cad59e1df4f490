package com.quanolio.app.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun showShort(context: Context?, content: String?) {
        if (context != null) Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
    }

    /** Shows the error's message. */
    @JvmStatic
    fun showException(context: Context?, e: Throwable?) {
        showShort(context, e?.message.toString())
    }
}
