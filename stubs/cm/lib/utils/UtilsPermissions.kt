// Stand-in for the maker's base SDK (cm.lib): runtime permissions through the system prompt, and
// the user's agreement to the privacy policy.
package cm.lib.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object UtilsPermissions {
    private const val KEY_AGREE_POLICY = "utils_permissions_agree_policy"
    private const val KEY_REQUESTED = "utils_permissions_requested_"
    private var sRequestCount = 0

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermission(context: Context, permissions: List<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    @JvmStatic
    fun getGrantPermissions(context: Context, permissions: List<String>): List<String> =
        permissions.filter { hasPermission(context, it) }

    @JvmStatic
    fun getLackedPermissions(context: Context, permissions: List<String>): List<String> =
        permissions.filterNot { hasPermission(context, it) }

    /**
     * Whether the system prompt can still be shown for one of the permissions: it was never asked
     * for, or the system wants a rationale (refused once, "don't ask again" not chosen).
     */
    @JvmStatic
    fun canShowRationaleDialog(activity: Activity, permissions: List<String>): Boolean =
        permissions.any {
            !UtilsMMkv.getBoolean(KEY_REQUESTED + it) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

    /** Shows the system prompt; block gets (all granted, granted, denied) once it is answered. */
    @JvmStatic
    fun requestPermission(
        activity: ComponentActivity,
        permissions: List<String>,
        block: (Boolean, List<String>, List<String>) -> Unit
    ) {
        permissions.forEach { UtilsMMkv.putBoolean(KEY_REQUESTED + it, true) }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "utils_permissions_" + sRequestCount++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            val granted = getGrantPermissions(activity, permissions)
            block(granted.size == permissions.size, granted, getLackedPermissions(activity, permissions))
        }
        launcher.launch(permissions.toTypedArray())
    }

    @JvmStatic
    fun hasUserAgreePolicy(): Boolean = UtilsMMkv.getBoolean(KEY_AGREE_POLICY)

    @JvmStatic
    fun setUserAgreePolicy(agree: Boolean) {
        UtilsMMkv.putBoolean(KEY_AGREE_POLICY, agree)
    }
}
