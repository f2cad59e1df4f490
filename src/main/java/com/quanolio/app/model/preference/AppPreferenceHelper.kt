/*
 * Declares one no-argument preference operation, testPreference, which PreferenceHelper
 * implements.
 */
package com.quanolio.app.model.preference


interface AppPreferenceHelper {

    fun testPreference()
}
