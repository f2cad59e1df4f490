/*
 * Checks that ioMain runs an Observable's work on a thread other than the test's and delivers the
 * result back on the test thread, which owns the main looper under Robolectric.
 */
package com.quanolio.app

import android.os.Looper
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    @Test
    fun ioMainWorksOnIoAndDeliversOnMainThread() {
        val main = Thread.currentThread()
        var worker: Thread? = null
        var delivered: Thread? = null
        Observable.fromCallable { worker = Thread.currentThread(); 1 }.ioMain().subscribe { delivered = Thread.currentThread() }
        val end = System.currentTimeMillis() + 5000
        // The main looper runs only when idled, so the loop drains it every 10 ms until the
        // subscriber has run, giving up after 5 s so the asserts fail instead of hanging.
        while (delivered == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNotEquals(main, worker)
        assertEquals(main, delivered)
    }
}
