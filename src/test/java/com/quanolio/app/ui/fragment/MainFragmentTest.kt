package com.quanolio.app.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanolio.app.AppTest
import com.quanolio.app.ui.activity.MainPageActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class MainFragmentTest : AppTest() {
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun homeTabShowsTheServersProgrammes() {
        val activity = launch(MainPageActivity::class.java).get()
        assertTrue(idleUntil { texts(activity.window.decorView).containsAll(listOf("星河旅人", "雾城往事", "热门")) })
    }
}
