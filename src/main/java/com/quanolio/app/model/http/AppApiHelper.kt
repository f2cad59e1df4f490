package com.quanolio.app.model.http


interface AppApiHelper {


    /**
     * The name starts with a capital letter, and implementers must match it.
     */
    fun RequestNetwork()

}
