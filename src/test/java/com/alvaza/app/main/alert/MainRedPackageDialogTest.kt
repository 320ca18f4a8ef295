/*
 * Robolectric tests for the red-packet dialog that MainActivity opens at start. The dialog shows
 * six packets, and each opened packet shows an amount and an ad. From the third packet on, opening
 * goes through an ad with a progress bar. The tests also cover the give-up link with its confirm
 * dialog and closing after the sixth result. Time moves only when the main looper clock is
 * advanced, and open() bundles the tap, waits and result close that a packet needs.
 */
package com.alvaza.app.main.alert

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alvaza.app.main.MainActivity
import com.alvaza.app.util.EventLogger
import com.alvaza.caller.show.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainRedPackageDialogTest {
    private lateinit var activity: MainActivity
    private lateinit var dialog: MainRedPackageDialog
    /**
     * Read through the dialog on each use rather than stored.
     */
    private val binding get() = dialog.viewBinding

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dialog = ShadowDialog.getLatestDialog() as MainRedPackageDialog
        idle(2000) // the packets appear one by one
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tapPacket(position: Int) =
        binding.viewRecycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /** Lets the reward answer and the result animation run to their end. */
    private fun finishResult() {
        idle(100)
        // The animation view is told directly that it is visible before the wait for its
        // animation.
        binding.lottieAnimationView.onVisibilityAggregated(true)
        idle(2000)
    }

    /** Opens a packet (from the third on, through the ad) and closes its result. */
    private fun open(position: Int): String {
        tapPacket(position)
        // 3500 ms covers the ad: threePacketsOpenTheThirdThroughTheAd sees progressBar still up at
        // 1000 ms and gone at 3500 ms.
        if (position >= 2) idle(3500)
        finishResult()
        // The amount is read before llAnim is clicked, because that click hides the result.
        val money = binding.tvMoney.text.toString()
        binding.llAnim.performClick()
        return money
    }

    /**
     * EventLogger's messages in log order, used for counting and for exact-sequence checks.
     */
    private fun events() = ShadowLog.getLogsForTag(EventLogger.TAG).map { it.msg }

    @Test
    fun threePacketsOpenTheThirdThroughTheAd() {
        assertEquals(6, binding.viewRecycler.adapter!!.itemCount)
        assertEquals(View.GONE, binding.tvGiveUp.visibility)
        val packet = binding.viewRecycler.findViewHolderForAdapterPosition(0)!!.itemView
        val (x, y) = IntArray(2).also { packet.getLocationInWindow(it) }
        val pointer = IntArray(2).also { binding.viewLottie.getLocationInWindow(it) }
        // The pointer animation's top-left corner must lie inside the first packet's bounds, both
        // in window coordinates.
        assertTrue(pointer[0] in x until x + packet.width && pointer[1] in y until y + packet.height)

        tapPacket(0)
        finishResult()
        // The amount must be 0., then digits, then the 元 suffix, such as 0.35元.
        assertTrue(binding.tvMoney.text.matches(Regex("0\\.\\d+元")))
        assertEquals(View.VISIBLE, binding.redPacketResult.visibility)
        assertEquals("广告", (binding.adContainer.getChildAt(0) as TextView).text)
        binding.llAnim.performClick()
        assertEquals(View.GONE, binding.llAnim.visibility)

        assertTrue(open(1).endsWith("元"))
        // The give-up link, hidden at start, is shown once two packets have been opened.
        assertEquals(View.VISIBLE, binding.tvGiveUp.visibility)

        val before = binding.tvMoney.text
        tapPacket(2)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        tapPacket(3) // ignored while the ad runs
        idle(1000)
        assertEquals(before, binding.tvMoney.text)
        idle(2500) // the ad plays to its end and closes
        assertEquals(View.GONE, binding.progressBar.visibility)
        finishResult()
        // Three click events, for taps 0, 1 and 2, show that the tap on packet 3 during the ad was
        // not counted.
        assertEquals(3, events().count { it == "red_package_click" })
        assertTrue(binding.llAnim.visibility == View.VISIBLE && binding.tvMoney.text != before)
    }

    @Test
    fun giveUpDialogButtons() {
        var gaveUp = false
        val giveUp = MainGiveupDialog(activity).apply { giveupAction = { gaveUp = true } }
        // Each pair is a button id and the event it should log after retain_show; the close button
        // logs none.
        for ((id, event) in listOf(R.id.close_button to null, R.id.stay_button to "retain_behind", R.id.give_up_button to "retain_cruel")) {
            ShadowLog.clear()
            giveUp.show()
            // Runs tasks due now on the main looper before the click.
            idle(0)
            giveUp.findViewById<View>(id)!!.performClick()
            assertFalse(giveUp.isShowing)
            assertEquals(listOfNotNull("retain_show", event), events())
        }
        // Checked only after the loop, so it proves the give-up action ran for at least one of the
        // buttons.
        assertTrue(gaveUp)
    }

    @Test
    fun giveUpClosesTheRedPackets() {
        // Two opened packets make the give-up link visible, as the first test asserts.
        open(0)
        open(1)
        binding.tvGiveUp.performClick()
        val giveUp = ShadowDialog.getLatestDialog() as MainGiveupDialog
        giveUp.viewBinding.giveUpButton.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun closingTheSixthResultClosesTheDialog() {
        // Positions 0 to 4 leave the dialog open; positions 2 to 5 each pass through the 3500 ms
        // ad wait inside open.
        for (position in 0 until 5) open(position)
        assertTrue(dialog.isShowing)
        open(5)
        assertFalse(dialog.isShowing)
    }
}
