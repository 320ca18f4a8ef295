/*
 * Robolectric tests of the permission-fix module. The first test checks that the accessibility
 * service passes connection, events and destruction on to the handler and the auto-task manager it
 * gets from CMPermissionFactory. The other tests cover the guide screens: the progress, ensure and
 * fail dialogs, the values FixAnim reads from an activity, and GuideAnimActivity. Timed behaviour
 * only runs when idle advances the main looper's clock, so each delay in these tests is long
 * enough to cover the code's timers.
 */
package com.evvetec.permission

import android.graphics.Color
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.UtilsMMkv
import com.airbnb.lottie.LottieAnimationView
import com.evvetec.permission.core.CMPermissionFactory
import com.evvetec.permission.core.accessibilityservice.impl.AccessibilityServices
import com.evvetec.permission.core.autoTask.intf.IAutoTaskMgr
import com.evvetec.permission.dialog.GuideAnimActivity
import com.evvetec.permission.dialog.GuideProgressDialog
import com.evvetec.permission.dialog.PermissionEnsureDialog
import com.evvetec.permission.dialog.PermissionFailDialog
import com.evvetec.permission.theme.FixAnim
import fix.permission.module.core.api.intf.AccessibilityHandler
import fix.permission.module.core.mgr.impl.AccessibilityHandlerImpl
import fix.permission.module.core.task.impl.AutoTaskMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionFixTest {
    /**
     * Lazy, so only the tests that use it build an activity. JUnit makes a new test instance per
     * method, so each of those tests gets a fresh, resumed host for its dialogs.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Advances the main looper's clock by ms and runs every posted or delayed task that falls due
     * in that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun text(dialog: android.app.Dialog, id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun serviceForwardsToHandlerAndAutoTasks() {
        val factory = CMPermissionFactory.getInstance()
        // The casts to the implementations give access to their recorded fields. The checks rely
        // on the factory handing the service these same instances.
        val handler = factory.createInstance(AccessibilityHandler::class.java) as AccessibilityHandlerImpl
        val tasks = factory.createInstance(IAutoTaskMgr::class.java) as AutoTaskMgr
        // setupService only creates the service, so the test triggers the connection directly on
        // the next line.
        val service = Robolectric.setupService(AccessibilityServices::class.java)

        service.onServiceConnected()
        assertTrue(handler.mServiceConnected)
        assertSame(service, tasks.mService)
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = "com.android.settings" }
        service.onAccessibilityEvent(event)
        assertEquals("com.android.settings", handler.mLastPackageName)
        // assertSame shows the auto-task manager gets the very event object, not a copy.
        assertSame(event, tasks.mLastEvent)
        service.onDestroy()
        assertFalse(handler.mServiceConnected)
    }

    @Test
    fun progressDialogRunsToTheEndOnce() {
        var completed = 0
        // The listener counts completions, so the test can prove the listener runs only once.
        val dialog = GuideProgressDialog(activity).apply { setListener { completed++ } }
        dialog.show()
        assertEquals("只差一步就能获得权限", text(dialog, R.id.tv_just_has_permission))
        // The dialog is not cancelable, so back cannot close it before the progress ends.
        assertFalse(shadowOf(dialog).isCancelable)
        // 3500 ms lets the progress run out. After that the listener has fired once, the bar reads
        // 100 and the dialog has closed itself.
        idle(3500)
        assertEquals(1, completed)
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun ensureDialogAnswersBothWays() {
        val answers = mutableListOf<Boolean>()
        // The dialog builds its question from the name passed in. The key "float" selects the
        // storage key that is checked below.
        val cancel = PermissionEnsureDialog(activity, "悬浮窗", "float") { answers.add(it) }.apply { show() }
        assertEquals("您是否已开启悬浮窗权限？", text(cancel, R.id.tv_content))
        cancel.findViewById<TextView>(R.id.tv_cancel)!!.performClick()
        // Cancel answers false and leaves the stored flag false; getBoolean also gives false when
        // the flag was never written.
        assertFalse(UtilsMMkv.getBoolean(AutoTaskMgr.KEY_TYPE_COMPLETE + "float"))

        val ensure = PermissionEnsureDialog(activity, "悬浮窗", "float") { answers.add(it) }.apply { show() }
        // Ensure answers true and writes the flag KEY_TYPE_COMPLETE + "float" as true.
        ensure.findViewById<TextView>(R.id.tv_ensure)!!.performClick()
        assertEquals(listOf(false, true), answers)
        assertFalse(cancel.isShowing || ensure.isShowing)
        assertTrue(UtilsMMkv.getBoolean(AutoTaskMgr.KEY_TYPE_COMPLETE + "float"))
    }

    @Test
    fun failDialogShowsTheCountAndCloses() {
        // The count 2 is formatted into the content text.
        val dialog = PermissionFailDialog(activity, 2).apply { show() }
        assertEquals("还有2项权限未开启", text(dialog, R.id.tv_content))
        assertEquals("权限修复失败", text(dialog, R.id.tv_fix_dialog_fail_title))
        dialog.findViewById<TextView>(R.id.tv_ensure)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun fixAnimReadsTheTheme() {
        val anim = FixAnim.getInstance()
        // obtain fills the singleton's fields from the given activity. The asserted values are
        // what this activity yields.
        anim.obtain(activity)
        assertEquals("fix/guide.json", anim.guideFileName)
        assertEquals("fix/auto_start_images", anim.autoStartImageAssetsFolder)
        assertEquals(Color.parseColor("#0f7fe7"), anim.lottieBackgroundColor)
    }

    @Test
    fun guideScreenFinishesWhenTheAnimationEndsOrOnTap() {
        val guide = Robolectric.buildActivity(GuideAnimActivity::class.java).setup().get()
        val anim = guide.findViewById<LottieAnimationView>(R.id.anim_view)!!
        assertEquals(3, anim.repeatCount)
        // Back is ignored while the guide plays, so the activity is still not finishing.
        guide.onBackPressed()
        assertFalse(guide.isFinishing)
        anim.onVisibilityAggregated(true) // what the framework does once the window shows
        // 4500 ms lets the three repeats play to the end, after which the activity finishes
        // itself.
        idle(4500)
        assertTrue(guide.isFinishing)

        val tapped = Robolectric.buildActivity(GuideAnimActivity::class.java).setup().get()
        // A tap on the content finishes the screen at once, without advancing the looper, and no
        // dialog is shown along the way.
        tapped.findViewById<android.view.View>(R.id.rel_content)!!.performClick()
        assertTrue(tapped.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
