/*
 * Robolectric tests of the home banner in MainActivity that leads to the permission fix. A first
 * tap on the banner's button sets the manager's hint status to REMINDED, relabels the button and
 * opens the accessibility settings for a result. A second tap stores one click and opens the hint
 * dialog, which logs one show event. The second test checks that the banner's visibility follows
 * the enabled flag in UtilsMMkv and the manager's status, but only until the activity is
 * destroyed.
 */
package com.alvaza.app.view

import android.provider.Settings
import android.view.View
import android.widget.TextView
import cm.lib.utils.UtilsMMkv
import com.alvaza.app.core.MyFactory
import com.alvaza.app.main.MainActivity
import com.alvaza.app.main.alert.OpenFixPermissionHintDialog
import com.alvaza.app.util.EventLogger
import com.alvaza.caller.show.R
import com.app.base.core.permission.FixPermissionHintStatus
import com.app.base.core.permission.FixPermissionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeFixPermissionHintViewTest {
    /**
     * This is a getter, so each read calls the factory again; the status assertions only hold if
     * it returns the manager the activity uses.
     */
    private val manager get() = MyFactory.sInstance.createInstance(FixPermissionManager::class.java)

    /**
     * setup() takes the activity through create, start and resume. The controller is returned so a
     * test can destroy it later.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun banner(activity: MainActivity) = activity.findViewById<View>(R.id.home_fix_permission_hint)!!

    @Test
    fun bannerRemindsThenOpensTheHintDialog() {
        val activity = start().get()
        val perform = banner(activity).findViewById<TextView>(R.id.perform)!!
        perform.performClick()
        assertEquals(FixPermissionHintStatus.REMINDED, manager.getHintStatus())
        assertEquals(activity.getString(R.string.home_fix_permission_reminded), perform.text.toString())
        // This is the intent passed to startActivityForResult. The test expects the settings
        // action and exactly this request code.
        val fixPage = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, fixPage.intent.action)
        assertEquals(10086, fixPage.requestCode)

        // With the status already REMINDED, the second tap takes the other branch. The stored
        // count of 1 shows that the first tap was not counted.
        perform.performClick()
        assertEquals(1, UtilsMMkv.getInt(FixPermissionManager.KEY_HINT_CLICKS, 0))
        val dialog = ShadowDialog.getLatestDialog() as OpenFixPermissionHintDialog
        dialog.viewBinding.complete.performClick()
        assertFalse(dialog.isShowing)
        // The show event must be logged exactly once, not once per tap.
        assertEquals(1, ShadowLog.getLogsForTag(EventLogger.TAG).count { it.msg == "fix_permission_hint_show" })
    }

    @Test
    fun bannerHiddenWhenDisabledOrInAnotherStatus() {
        // The flag is written before the activity starts, so the banner is hidden whatever the
        // status is.
        UtilsMMkv.putBoolean(FixPermissionManager.KEY_FIX_ENABLED, false)
        assertEquals(View.GONE, banner(start().get()).visibility)

        UtilsMMkv.putBoolean(FixPermissionManager.KEY_FIX_ENABLED, true)
        manager.setHintStatus(FixPermissionHintStatus.HIDDEN)
        val controller = start()
        assertEquals(View.GONE, banner(controller.get()).visibility)

        // The status changes on the live activity without a restart, so the banner must be
        // listening for status changes.
        manager.setHintStatus(FixPermissionHintStatus.NOT_REMIND)
        assertEquals(View.VISIBLE, banner(controller.get()).visibility)
        // Destroying the activity has to detach that listener, as the next two lines check.
        controller.destroy()
        manager.setHintStatus(FixPermissionHintStatus.HIDDEN)
        assertTrue(banner(controller.get()).visibility == View.VISIBLE) // the removed listener hears nothing
    }
}
