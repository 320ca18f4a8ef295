/*
 * Checks that a freshly started MainActivity shows the fix-permission banner with its no-remind
 * text and has the red-packet dialog open.
 */
package com.alvaza.app.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alvaza.app.main.alert.MainRedPackageDialog
import com.alvaza.caller.show.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsBannerAndRedPackets() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs tasks already due on the main looper, without advancing its clock, so posted UI
        // work is done before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val banner = activity.findViewById<View>(R.id.home_fix_permission_hint)!!
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner's text is read from its perform TextView and compared with the
        // home_fix_permission_no_remind string.
        assertEquals(activity.getString(R.string.home_fix_permission_no_remind), banner.findViewById<TextView>(R.id.perform)!!.text.toString())

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is MainRedPackageDialog)
        assertTrue(dialog.isShowing)
    }
}
