/*
 * Declares an Android Service subclass whose only override is the onBind callback used when
 * clients bind to it.
 */
package com.quanolio.app

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DownloadService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        TODO("Return the communication channel to the service.")
    }
}
