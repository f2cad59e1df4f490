/*
 * Checks that the play-and-download settings reach the server and SpUtil and come back on the next
 * open. Targets are derived from the server's current user, so every change is a real one: both
 * switches are flipped, and the clarity chosen always differs from the stored one. After the
 * settings screen is paused and resumed, the fragment's user bean reloads, and a new
 * PlayAndDownActivity must show the saved values.
 */
package com.quanolio.app.ui.activity.setting

import android.content.DialogInterface
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.bean.UserBean
import com.quanolio.app.ui.fragment.SettingFragment
import com.quanolio.app.ui.fragment.openSettings
import com.quanolio.app.ui.fragment.profileShown
import com.quanolio.app.ui.fragment.startedBy
import com.quanolio.app.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class PlayAndDownActivityTest : AppTest() {
    @Test
    fun switchesAndClarityAreSavedAndShownOnTheNextOpen() {
        val id = signIn("13800000000")
        val settings = openSettings()
        val main = settings.get()
        assertTrue(profileShown(main, id))
        // Each switch's target is the opposite of the server's current value, so one click must
        // change it.
        val display = !server.user(id)["allow_gms_display"].asBoolean
        val download = !server.user(id)["allow_gms_download"].asBoolean
        // Picker index: stored SD gives 1 (LD), anything else gives 2 (SD); for example, stored HD
        // gives index 2, code "SD" and the label at index 2.
        val clarity = if (server.user(id)["clarity"].asString == "SD") 1 else 2
        val code = listOf("FD", "LD", "SD", "HD")[clarity]
        val label = listOf("流畅 360P", "标清 540P", "高清 720P", "超清 1080P")[clarity]

        val screen = launch(PlayAndDownActivity::class.java, startedBy(main, R.id.play_down_fl)).get()
        screen.findViewById<Switch>(R.id.switch_allow_gms_display).performClick()
        assertTrue(idleUntil { server.user(id)["allow_gms_display"].asBoolean == display })
        screen.findViewById<Switch>(R.id.switch_allow_gms_download).performClick()
        assertTrue(idleUntil { server.user(id)["allow_gms_download"].asBoolean == download })
        screen.findViewById<View>(R.id.fl_clarity).performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        // Selects the row, then the positive button confirms the choice.
        shadowOf(picker).clickOnItem(clarity)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { screen.findViewById<TextView>(R.id.tv_clarity).text.toString() == label })
        assertTrue(idleUntil { server.user(id)["clarity"].asString == code })
        val sp = SpUtil.getInstance()
        // SpUtil is polled because the clarity is stored there some time after the dialog closes.
        assertTrue(idleUntil { sp.getString("clarity") == code })
        assertEquals(display, sp.getBoolean("allow_gms_display"))
        assertEquals(download, sp.getBoolean("allow_gms_download"))

        // Back on the settings tab the profile reloads; the next open shows the saved values
        settings.pause().resume()
        val fragment = main.supportFragmentManager.findFragmentByTag(R.id.mine_rb.toString())
        // mUserBean is read by reflection; waiting for its clarity makes sure the reload has
        // finished before the screen is opened again.
        val user = SettingFragment::class.java.getDeclaredField("mUserBean").apply { isAccessible = true }
        assertTrue(idleUntil { (user.get(fragment) as UserBean?)?.clarity == code })
        val again = launch(PlayAndDownActivity::class.java, startedBy(main, R.id.play_down_fl)).get()
        assertEquals(display, again.findViewById<Switch>(R.id.switch_allow_gms_display).isChecked)
        assertEquals(download, again.findViewById<Switch>(R.id.switch_allow_gms_download).isChecked)
        assertEquals(label, again.findViewById<TextView>(R.id.tv_clarity).text.toString())
    }
}
