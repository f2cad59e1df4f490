/*
 * Declares a single no-argument database operation, testDb, which DbHelper implements.
 */
package com.quanolio.app.model.db


interface AppDbHelper {

    fun testDb()

}
