package com.quanolio.app.ui.activity

import android.widget.RadioButton
import com.quanolio.app.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainPageActivityTest {
    @Test
    fun startsWithItsBottomTabs() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        for (id in listOf(R.id.main_rb, R.id.discover_rb, R.id.record_rb, R.id.mine_rb)) {
            assertNotNull(activity.findViewById<RadioButton>(id))
        }
    }
}
