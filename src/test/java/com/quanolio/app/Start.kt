/*
 * Runs the app outside a test suite. main starts BackendServer and puts the string its start(0)
 * returns into the base_url system property. It then runs Launch through JUnitCore and exits with
 * 0 only on success. Launch opens the manifest's launcher activity on a 360×640 dp xhdpi screen
 * with native graphics, and lets the main looper run for four seconds. It then prints the visible
 * texts and draws the window, plus any dialog still showing over a dimmed layer, into a PNG.
 */
package com.quanolio.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * The start: runs the backend stand-in and launches the app in Robolectric, its host, as a device would:
 * the Application and the launcher activity from the manifest. Prints the texts the screen shows and writes
 * a PNG of it (target/screen.png, or the path in the setting start.png).
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val server = BackendServer()
        // The property is set before runClasses, so anything that reads base_url during the launch
        // sees the server's address.
        System.setProperty("base_url", server.start(0))
        val result = JUnitCore.runClasses(Launch::class.java)
        // Failures are printed before the server stops. exitProcess then ends the JVM even if
        // other threads are still running.
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // visible() attaches the window, so the decor view gets real sizes to draw with.
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        val end = System.currentTimeMillis() + 4000
        // Idles the main looper every 20 ms for 4 s of wall time, letting work posted from other
        // threads reach the screen before it is read.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = activity.window.decorView
        println("== ${cls.simpleName} ==")
        texts(root).forEach { println(it) }
        // The bitmap takes the decor view's laid-out size. For a full-screen window at 360×640 dp
        // and xhdpi (2×), that is 720×1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // The latest dialog may already be dismissed, so only one still showing is printed and
        // drawn.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) {
            val top = dialog.window!!.decorView
            println("== dialog ==")
            texts(top).forEach { println(it) }
            // ARGB 0x99000000 is black at alpha 153 of 255, laid over the screen before the dialog
            // is centred on it.
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((root.width - top.width) / 2f, (root.height - top.height) / 2f)
            top.draw(canvas)
        }
        val png = File(System.getProperty("start.png", "target/screen.png"))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath}")
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE drops its whole subtree, and blank
     * texts are left out.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
