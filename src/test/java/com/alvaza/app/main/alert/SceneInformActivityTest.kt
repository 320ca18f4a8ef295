/*
 * Robolectric tests for the scene alert activities. SceneInformActivity shows a title and optional
 * content and closes itself after ten seconds. SceneInformVideoActivity carries a video list and
 * shows one of two labels. Each test starts an activity through its static start, pops the started
 * intent from the shadow application and builds the activity from that intent. Accepting either
 * alert must open MainActivity through the splash action with the scene extras.
 */
package com.alvaza.app.main.alert

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import cm.scene2.core.config.ISceneItem
import com.alvaza.app.bean.NotificationInfo
import com.alvaza.app.bean.VideoBean
import com.alvaza.app.main.MainActivity
import com.alvaza.app.util.EventLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SceneInformActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Scene item overriding only getKey, whose value the splash extras must carry.
     */
    private val unlock = object : ISceneItem {
        override fun getKey() = "unlock"
    }
    /**
     * A one-item list, compared for equality after it passes through the intent's serializable
     * extra.
     */
    private val videos = arrayListOf(VideoBean("file:///nowhere/cover.jpg"))

    /**
     * nextStartedActivity removes the intent from the queue, so each call returns the next one or
     * null.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun <T : android.app.Activity> launch(type: Class<T>): T =
        Robolectric.buildActivity(type, nextStarted()!!).setup().get()

    private fun assertSplash(intent: Intent, type: String) {
        assertEquals("com.alvaza.caller.show.action.splash", intent.action)
        assertEquals(type, intent.getStringExtra("intent_extra_type"))
        assertEquals("unlock", intent.getStringExtra("intent_extra_scene"))
        // Resolving through the package manager checks that MainActivity's manifest entry accepts
        // the splash action.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, target)
    }

    @Test
    fun acceptOpensTheAppWithTheSceneExtras() {
        SceneInformActivity.start(null, unlock, null, "inform", NotificationInfo("t", "d"))
        // A null context starts nothing.
        assertNull(nextStarted())

        SceneInformActivity.start(app, unlock, null, "inform", NotificationInfo("来电提醒", ""))
        val activity = launch(SceneInformActivity::class.java)
        assertEquals("来电提醒", activity.mBinding.title.text.toString())
        // An empty description hides the content view.
        assertEquals(View.GONE, activity.mBinding.content.visibility)

        activity.mBinding.tvAccept.performClick()
        assertSplash(nextStarted()!!, "inform")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun alertClosesItselfAfterTenSecondsUnlessDestroyed() {
        SceneInformActivity.start(app, unlock, null, "inform", null)
        val activity = launch(SceneInformActivity::class.java)
        // Waiting 9900 ms and then 100 ms more pins the self-close to exactly ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(activity.isFinishing)

        SceneInformActivity.start(app, unlock, null, "inform", null)
        val destroyed = Robolectric.buildActivity(SceneInformActivity::class.java, nextStarted()).setup().destroy().get()
        // A destroyed activity must leave its handler with nothing pending, so the timer cannot
        // finish it later.
        assertFalse(destroyed.handler.hasMessagesOrCallbacks())
    }

    @Test
    fun videoAlertPassesTheVideoListOn() {
        SceneInformVideoActivity.start(app, unlock, null, "video", videos)
        val closed = launch(SceneInformVideoActivity::class.java)
        val reject = closed.mBinding.tvReject
        val (x, y) = IntArray(2).also { reject.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A real down/up pair at the reject view's center, in window coordinates, goes through
            // the activity's touch dispatch.
            closed.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + reject.width / 2f, y + reject.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closed.isFinishing)

        SceneInformVideoActivity.start(app, unlock, null, "video", videos)
        val activity = launch(SceneInformVideoActivity::class.java)
        activity.mBinding.bottomBar.performClick()
        val splash = nextStarted()!!
        assertSplash(splash, "video")
        // The list arrives in video_data equal to the one passed to start.
        assertEquals(videos, splash.getSerializableExtra("video_data"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun videoAlertLogsTheLabelItShows() {
        val seen = mutableSetOf<String>()
        // Forty launches give both labels room to appear; the test expects each to show up at
        // least once.
        repeat(40) {
            ShadowLog.clear()
            SceneInformVideoActivity.start(app, unlock, null, "video", videos)
            val activity = launch(SceneInformVideoActivity::class.java)
            val label = activity.mBinding.setting.text.toString()
            activity.mBinding.setting.performClick()
            // Pops the started intent so it cannot reach the next iteration's launch.
            nextStarted()
            val event = if (label == "设置来电秀") "video_alert_call_show" else "video_alert_wallpaper"
            // The filter keeps video_alert_show and the click event, because video_alert_call_show
            // also ends with _show.
            val clicks = ShadowLog.getLogsForTag(EventLogger.TAG).map { it.msg }.filter { it.endsWith("_show") || it.endsWith("_wallpaper") }
            assertEquals(listOf("video_alert_show", event), clicks)
            seen.add(label)
        }
        assertEquals(setOf("设置来电秀", "设置壁纸"), seen)
    }
}
