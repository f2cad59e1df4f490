/*
 * Walks the profile editor reached from the settings tab's user row: the avatar extra must match
 * the server's, a picked picture is uploaded, and a new nickname is confirmed and saved. The
 * picture picker is never run; the test answers the screen's request for a result with a
 * LocalMedia carrying only a compressPath, and the screen uploads that file. The nickname goes
 * through NickNameActivity and a MaterialDialog confirmation, and pausing then resuming the
 * profile screen shows the new name.
 */
package com.quanolio.app.ui.activity.setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.fragment.openSettings
import com.quanolio.app.ui.fragment.profileShown
import com.quanolio.app.ui.fragment.startedBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Base64

class SettingActivityTest : AppTest() {
    @Test
    fun uploadsAPickedAvatarAndSavesANickName() {
        val id = signIn("13900000000")
        val main = openSettings().get()
        assertTrue(profileShown(main, id))
        val intent = startedBy(main, R.id.ll_user)
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        assertEquals(server.user(id)["avatar"].asString, intent.getStringExtra("avatar"))
        val screen = launch(SettingActivity::class.java, intent)
        val activity = screen.get()
        val name = activity.findViewById<TextView>(R.id.tv_set_name)
        assertTrue(idleUntil { name.text.toString() == server.user(id)["name"].asString })

        // The picker (PictureSelector) opens for a result and hands back one compressed picture
        activity.findViewById<View>(R.id.fl_user).performClick()
        // The click must start the picker for a result under PictureConfig.CHOOSE_REQUEST; its
        // intent is reused when the result is delivered.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode)
        // The decoded bytes are written to a cache file, which serves as the picture to upload.
        val png = File(app.cacheDir, "avatar.png")
        png.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="))
        val media = LocalMedia().apply { compressPath = png.path }
        // putIntentResult packs the list the way the screen reads it back; only compressPath is
        // set.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // The server's avatar changes to an uploaded path once the upload and profile save have
        // both gone through.
        assertTrue(idleUntil { server.user(id)["avatar"].asString.contains("/uploads/") })

        activity.findViewById<View>(R.id.ll_name).performClick()
        val nick = shadowOf(activity).nextStartedActivity
        assertEquals(NickNameActivity::class.java.name, nick.component!!.className)
        assertEquals(name.text.toString(), nick.getStringExtra("name"))
        val nickName = launch(NickNameActivity::class.java, nick).get()
        nickName.findViewById<TextView>(R.id.et_name).text = "青青子衿"
        // tv_right saves, which first asks for confirmation in a MaterialDialog; its positive
        // button sends the name.
        nickName.findViewById<View>(R.id.tv_right).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(idleUntil { nickName.isFinishing })
        assertEquals("青青子衿", server.user(id)["name"].asString)
        // The new name appears only after the screen is paused and resumed.
        screen.pause().resume()
        assertTrue(idleUntil { name.text.toString() == "青青子衿" })
    }
}
