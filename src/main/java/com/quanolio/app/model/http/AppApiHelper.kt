/*
 * Declares one network request method, requestNetwork, with no arguments and no result.
 */
package com.quanolio.app.model.http


interface AppApiHelper {


    fun requestNetwork()

}
