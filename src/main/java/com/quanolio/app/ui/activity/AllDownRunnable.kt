/*
 * Each run reloads the stored download records, and AllDownRestoreListener continues the loop with
 * them.
 */
package com.quanolio.app.ui.activity

class AllDownRunnable(val activity: DetailActivity):Runnable {


    override fun run() {
        activity.downloadDataProvider?.restoreMediaInfo(AllDownRestoreListener(this))
    }
}
