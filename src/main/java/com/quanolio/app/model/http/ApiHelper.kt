/*
 * Implements AppApiHelper; requestNetwork takes no arguments and returns nothing.
 */
package com.quanolio.app.model.http


class ApiHelper : AppApiHelper {

    override fun requestNetwork() {

    }

}
