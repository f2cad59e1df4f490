/*
 * Implements AppPreferenceHelper; testPreference only writes a debug log line under the mPrint
 * tag.
 */
package com.quanolio.app.model.preference

import android.util.Log


class PreferenceHelper : AppPreferenceHelper {
    override fun testPreference() {
        Log.d("mPrint", "共享参数存储操作")
    }

}
