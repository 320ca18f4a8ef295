/*
 * Robolectric tests for UtilsPermission.requestPermission's path from the policy dialog through
 * the permission dialog to the system prompt, and for String.isPhoneNumber. Each test builds a
 * fresh activity and asks for the camera permission through request(). Tests drive the dialogs by
 * clicking their views and answer the prompt with answerPrompt. Policy consent and per-feature
 * refusal are set explicitly by the tests that depend on them, and the callback's (granted,
 * grantedList, deniedList) lands in result.
 */
package cm.logic.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.text.SpannableString
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.UtilsMMkv
import cm.lib.utils.UtilsPermissions
import cm.logic.R
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.core.config.impl.ConfigMgrImpl
import cm.logic.tool.PermissionDialog
import cm.logic.tool.PolicyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UtilsPermissionTest {
    private val camera = listOf(Manifest.permission.CAMERA)
    private lateinit var activity: AppCompatActivity
    /**
     * Null means the callback has not fired since result was last reset.
     */
    private var result: Triple<Boolean, List<String>, List<String>>? = null

    @Before
    fun setUp() {
        // Clears the shared showing flag, so no permission dialog is counted as open when a test
        // begins.
        UtilsPermission.isPermissionDialogShowing = false
        // Loads the logic config before each test; refusedFeatureIsAskedAgainOnlyWithTheSwitch
        // calls it again after writing KEY_S_P and expects the new value to apply.
        UtilsMgr.getLogicMgr(IConfigMgr::class.java).postLoadAndRequestConfig()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun request() = UtilsPermission.requestPermission(
        activity, SpannableString("policy"), SpannableString("why camera"), "camera", permissions = camera
    ) { granted, grantedList, deniedList -> result = Triple(granted, grantedList, deniedList) }

    /**
     * Clicks a TextView in the newest shown dialog; the !! fails the test if that dialog lacks the
     * id.
     */
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.performClick()

    private fun answerPrompt(grant: Boolean) {
        // Grants first, so any later check of the camera permission against the shadow application
        // sees it held.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Reuses the request code and permissions of the activity's last request, so the answer
        // matches what was actually asked.
        val asked = shadowOf(activity).lastRequestedPermission
        val code = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(code))
        // Runs work the result posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreedPolicyAsksThroughPermissionDialogAndPrompt() {
        var heard: Triple<Boolean, List<String>, List<String>>? = null
        UtilsPermission.setPermissionListener { a, b, c -> heard = Triple(a, b, c) }
        // With consent already given, the flow is expected to skip the policy dialog and open
        // PermissionDialog showing the rationale text.
        UtilsPermissions.setUserAgreePolicy(true)
        request()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PermissionDialog)
        assertEquals("why camera", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())

        // Agree leads to the system prompt; granting it yields (true, [CAMERA], []), and the
        // global listener hears the same triple.
        click(R.id.tv_agree)
        answerPrompt(grant = true)
        assertEquals(Triple(true, camera, emptyList<String>()), result)
        assertEquals(result, heard)
    }

    @Test
    fun refusedFeatureIsAskedAgainOnlyWithTheSwitch() {
        // A feature marked refused fails at once: a denial result, the toast_permission_tip toast,
        // and no dialog.
        UtilsPermission.setFunctionPermissionDeniedState("camera", true)
        request()
        assertEquals(Triple(false, emptyList<String>(), camera), result)
        assertEquals(activity.getString(R.string.toast_permission_tip), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        // Turning on the KEY_S_P switch and reloading the config sends the same refused feature
        // into the dialog flow again, starting with PolicyDialog.
        UtilsMMkv.putBoolean(ConfigMgrImpl.KEY_S_P, true)
        UtilsMgr.getLogicMgr(IConfigMgr::class.java).postLoadAndRequestConfig()
        request()
        assertTrue(ShadowDialog.getLatestDialog() is PolicyDialog)
    }

    @Test
    fun policyDialogRefusalAndAgreement() {
        request()
        val policy = ShadowDialog.getLatestDialog()
        assertEquals("policy", policy.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        request() // a second request while the dialog shows does nothing
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // Refusing the policy reports a denial, marks the feature refused and leaves consent
        // unset.
        click(R.id.tv_refuse)
        assertEquals(Triple(false, emptyList<String>(), camera), result)
        assertTrue(UtilsPermission.isFunctionPermissionDeniedBefore("camera"))
        assertFalse(UtilsPermissions.hasUserAgreePolicy())

        // Clearing the refusal lets the next request reach the policy dialog again; result is
        // reset so a stale value cannot satisfy the later check.
        UtilsPermission.setFunctionPermissionDeniedState("camera", false)
        result = null
        request()
        click(R.id.tv_agree)
        assertTrue(UtilsPermissions.hasUserAgreePolicy())
        // Consent is now stored; a denied prompt still reports a denial and marks the feature
        // refused again.
        answerPrompt(grant = false)
        assertEquals(Triple(false, emptyList<String>(), camera), result)
        assertTrue(UtilsPermission.isFunctionPermissionDeniedBefore("camera"))
        UtilsPermission.setFunctionPermissionDeniedState("camera", false)
        // With consent stored, the next request skips the policy step and opens PermissionDialog.
        request()
        assertTrue(ShadowDialog.getLatestDialog() is PermissionDialog)
    }

    @Test
    fun phoneNumberRules() {
        // Eleven-digit cases: prefixes 138, 147 and 1348 pass, while 1349 and 123 fail; ten
        // digits, a letter or an empty string fail as well.
        assertTrue("13800138000".isPhoneNumber())
        assertTrue("14700000000".isPhoneNumber())
        assertTrue("13481234567".isPhoneNumber())
        assertFalse("13490000000".isPhoneNumber())
        assertFalse("12345678901".isPhoneNumber())
        assertFalse("1380013800".isPhoneNumber())
        assertFalse("1380013800a".isPhoneNumber())
        assertFalse("".isPhoneNumber())
    }
}
