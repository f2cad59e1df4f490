/*
 * Singleton for the display size in pixels and dp-to-px conversion, both taken from the Context's
 * DisplayMetrics. A null Context throws at the !!.
 */
package com.quanolio.app.utils

import android.content.Context

class ScreenUtil private constructor() {
    companion object {
        private val instance = ScreenUtil()

        @JvmStatic
        fun getInstance(): ScreenUtil = instance
    }

    fun getScreenWidth(context: Context?): Int = context!!.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels

    /**
     * Adding 0.5 before the truncating toInt rounds to the nearest pixel. For example, 1.5 dp at
     * density 3 is 4.5, plus 0.5 gives 5 px.
     */
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()
}
