/*
 * Robolectric tests for XMAdActivity's ad fragment against the mediation manager from
 * MediationUtils. The manager is cast to MediationMgr so a test can load, show, click and close
 * ads for the activity's page id. The fragment records what it passes to the campaign as strings
 * such as load:video_1 or close:video_2, read through told().
 */
package com.alvaza.app.main.home.xm

import android.os.Looper
import cm.tt.cmmediationchina.core.MediationMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.caller.common.mediation.MediationUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class XMAdActivityTest {
    private val pageId = "page_ad_xiaoman"
    private val mediation get() = MediationUtils.getMediationMgr() as MediationMgr

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun XMAdActivity.told() = adFragment!!.events

    @Test
    fun campaignWaitsForTheLoadThenGetsTheRewardedClose() {
        // Only created, not started, so the page's ad request is still loading when the fragment
        // is asked.
        val controller = Robolectric.buildActivity(XMAdActivity::class.java).create()
        val activity = controller.get()
        assertTrue(mediation.isAdLoading(pageId))
        activity.adFragment!!.askForAd() // before the requested ad has loaded
        idle(0)
        // After start and resume, the early ask is answered with a single load event.
        controller.start().resume()
        assertEquals(listOf("load:video_1"), activity.told())
        assertEquals("3812", activity.adFragment!!.placeId)

        activity.adFragment!!.askForAd()
        idle(3000)
        // Expose and close for video_2 are expected only after the 3000 ms wait and a new request
        // for the page.
        mediation.requestAd(pageId, "again")
        idle(0)
        assertEquals(listOf("load:video_1", "expose:video_2", "close:video_2"), activity.told())

        activity.viewBinding.closeButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loadedAdShowsAtOnceAndSkipResetsTheReward() {
        val activity = Robolectric.buildActivity(XMAdActivity::class.java).setup().get()
        activity.adFragment!!.askForAd()
        assertEquals(listOf("expose:video_1"), activity.told())
        // Closing before the 3000 ms play is reported as skip, not close.
        mediation.closeAd(pageId)
        assertEquals("skip:video_1", activity.told().last())

        // In the expected log, each ask takes the next video number, so the fifth ask gives
        // video_5; a full 3000 ms play after a skip again ends in close.
        activity.adFragment!!.askForAd()
        idle(0)
        activity.adFragment!!.askForAd()
        idle(3000)
        assertEquals("close:video_3", activity.told().last())
        activity.adFragment!!.askForAd()
        idle(0)
        activity.adFragment!!.askForAd()
        mediation.closeAd(pageId)
        assertEquals("skip:video_5", activity.told().last())
    }

    @Test
    fun onlyThePageAdReachesTheCampaign() {
        val activity = Robolectric.buildActivity(XMAdActivity::class.java).setup().get()
        // Requests, shows and clicks for another page id must not reach the campaign.
        mediation.requestAd("other", "other")
        idle(0)
        mediation.showAd(activity, "other", "other")
        mediation.clickAd("other")
        idle(3000)
        mediation.showAd(activity, "other", "other")
        assertEquals(emptyList<String>(), activity.told())

        activity.adFragment!!.askForAd()
        mediation.clickAd(pageId)
        mediation.closeAd(pageId)
        // Showing again after the close, with nothing loaded, reports the error with code -1.
        mediation.showAd(activity, pageId, "again")
        assertEquals(
            listOf("expose:video_1", "click:video_1", "skip:video_1", "error:ad page_ad_xiaoman is not loaded -1"),
            activity.told()
        )

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
