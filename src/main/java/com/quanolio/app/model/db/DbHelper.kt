/*
 * Implements AppDbHelper; testDb only writes a debug log line under the mPrint tag.
 */
package com.quanolio.app.model.db

import android.util.Log


class DbHelper : AppDbHelper {
    override fun testDb() {
        Log.d("mPrint", "数据库操作")
    }

}
