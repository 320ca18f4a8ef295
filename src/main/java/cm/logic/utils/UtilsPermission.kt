/*
 * Gates runtime permission requests behind an in-app policy or permission dialog, and remembers
 * per function name whether the user refused. requestPermission first splits the requested
 * permissions into granted and lacked lists. If none are lacked it reports success at once;
 * otherwise it checks canRequestPermission, shows a dialog through showPermissionDialog, and then
 * either opens the app's settings page or starts the system request. Each refusal stores a flag in
 * MMKV under FUNCTION_PERMISSION_KEY plus the function name, which later calls read back. The
 * shared isPermissionDialogShowing flag keeps a second dialog from opening while one is up.
 */
package cm.logic.utils

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.UtilsEnv
import cm.lib.utils.UtilsMMkv
import cm.lib.utils.UtilsPermissions
import cm.logic.CMLogicFactory
import cm.logic.R
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.tool.PermissionDialog
import cm.logic.tool.PolicyDialog
import e.c.b.a as EventReporter

object UtilsPermission {
    /**
     * Global listener that receives each system request result just before the caller's block
     * does; it starts as a no-op and is replaced through setPermissionListener.
     */
    var mPermissionListener: (Boolean, List<String>, List<String>) -> Unit = { _, _, _ -> }
    /**
     * True from a show call until either dialog callback fires; while it is true,
     * showPermissionDialog returns without showing anything or calling its block.
     */
    var isPermissionDialogShowing = false

    /**
     * 判断功能是否有权限
     */
    @JvmStatic
    fun hasAllPermission(permissionList: List<String>): Boolean {
        return UtilsPermissions.hasPermission(
            CMLogicFactory.getApplication(),
            permissionList
        )
    }

    /**
     * 请求指定功能权限
     */
    @JvmStatic
    fun requestPermission(
        activity: AppCompatActivity,
        policyContent: SpannableString,
        permissionContent: SpannableString,
        functionName: String,
        toastMsg: String = R.string.toast_permission_tip.getResString(),
        permissions: List<String>,
        block: (Boolean, List<String>, List<String>) -> Unit
    ) {
        // Both lists are computed before any dialog, so the early-exit and refusal paths pass
        // these pre-request snapshots to block, while the system-request path passes the lists
        // from the request result.
        val grantPermissions: List<String> =
            UtilsPermissions.getGrantPermissions(activity, permissions)
        val deniedPermissions: List<String> = UtilsPermissions.getLackedPermissions(
            activity,
            permissions
        )
        if (deniedPermissions.isEmpty()) { // 权限已经全部授权
            block(true, grantPermissions, deniedPermissions)
            return
        }

        if (!canRequestPermission(functionName)) { // 权限已经拒绝过，并且不允许再次请求时，直接走拒绝逻辑
            block(false, grantPermissions, deniedPermissions)
            // toastMsg defaults to a resource string; passing an empty string suppresses the toast
            // on every failure path.
            if (toastMsg.isNotEmpty()) {
                ToastUtils.show(toastMsg)
            }
            return
        }

        showPermissionDialog(activity, policyContent, permissionContent) {
            if (!it) { // 权限框被拒绝时
                // Flagging the name makes later calls skip the dialog and fail at once, unless
                // canRequestPermission is overridden by config.
                setFunctionPermissionDeniedState(functionName, true)
                if (toastMsg.isNotEmpty()) {
                    ToastUtils.show(toastMsg)
                }
                block(false, grantPermissions, deniedPermissions)
                return@showPermissionDialog
            }

            // 无法再弹出系统授权框时，跳转到应用的权限设置页
            if (!UtilsPermissions.canShowRationaleDialog(activity, deniedPermissions)) {
                // The block is told false right away; whatever the user changes on the settings
                // page is not reported back through this call.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
                block(false, grantPermissions, deniedPermissions)
                return@showPermissionDialog
            }

            // Events are sent only when READ_PHONE_STATE is among the requested permissions: one
            // "request" event before the system dialog, and a "get" or "denied" event with the
            // IMEI after it.
            if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                EventReporter.a("request","",functionName)
            }
            UtilsPermissions.requestPermission(activity, permissions) { isAllGrant, grantPermission, deniedPermission ->
                if (!isAllGrant) { // 权限框被拒绝时
                    setFunctionPermissionDeniedState(functionName, true)
                    if (toastMsg.isNotEmpty()) {
                        ToastUtils.show(toastMsg)
                    }
                }
                if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                    EventReporter.a(if (UtilsPermissions.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) "get" else "denied", UtilsEnv.getIMEI(activity), functionName)
                }
                // The global listener runs before the caller's block, and both get the same result
                // lists.
                mPermissionListener(isAllGrant, grantPermission, deniedPermission)
                block(isAllGrant, grantPermission, deniedPermission)

                // This check runs after every system request result, granted or refused, and loads
                // config only once the policy is agreed.
                if (UtilsPermissions.hasUserAgreePolicy()) {
                    // 用户同意隐私协议后，需要加载配置和请求网络配置
                    UtilsMgr.getLogicMgr(IConfigMgr::class.java).postLoadAndRequestConfig()
                }
            }
        }
    }

    /**
     * 设置权限监听器
     */
    @JvmStatic
    fun setPermissionListener(listener: (Boolean, List<String>, List<String>) -> Unit) {
        this.mPermissionListener = listener
    }

    /**
     * 判断是否允许请求权限：配置开关开启，或该功能之前没有被拒绝过
     */
    fun canRequestPermission(functionName: String): Boolean {
        // isS_p() short-circuits the check: while it returns true, requests are allowed even for
        // flagged functions. For example, after "camera" was refused, this returns false only
        // while isS_p() is false.
        return UtilsMgr.getLogicMgr(IConfigMgr::class.java).isS_p() || !isFunctionPermissionDeniedBefore(
            functionName
        )
    }

    /**
     * 显示Policy/Permission弹框
     */
    @JvmStatic
    fun showPermissionDialog(
        activity: AppCompatActivity,
        policyContent: SpannableString,
        permissionContent: SpannableString,
        block: (Boolean) -> Unit
    ) {
        // A second call while a dialog is open is dropped entirely, so its block is never invoked.
        if (isPermissionDialogShowing) {
            return
        }

        if (UtilsPermissions.hasUserAgreePolicy()) { // 同意隐私协议再展示请求授权弹框
            PermissionDialog(activity,
                permissionContent,
                object : PermissionDialog.IPermissionDialogCallback {
                    override fun onAgree() {
                        isPermissionDialogShowing = false
                        block(true)
                    }

                    override fun onRefuse() {
                        isPermissionDialogShowing = false
                        block(false)
                    }
                }).show(true, false)
        } else { // 隐私协议弹框
            // Agreeing to the policy also counts as agreeing to the permission prompt: block(true)
            // leads requestPermission straight on to the system request.
            PolicyDialog(activity,
                policyContent,
                object : PolicyDialog.IPolicyDialogCallback {
                    override fun onAgree() {
                        isPermissionDialogShowing = false
                        block(true)
                    }

                    override fun onRefuse() {
                        isPermissionDialogShowing = false
                        block(false)
                    }
                }).show(true, false)
        }
        // Set for both dialog types; only the two callbacks clear it again.
        isPermissionDialogShowing = true
    }

    /**
     * 针对功能权限，判断是否之前请求过权限，并拒绝了(根据名称区分)
     */
    fun isFunctionPermissionDeniedBefore(functionName: String): Boolean {
        // An empty name is never treated as refused, so a stored flag never blocks it, even though
        // setFunctionPermissionDeniedState still writes the bare prefix key for it.
        if (functionName.isEmpty()) {
            return false
        }
        return UtilsMMkv.getBoolean(FUNCTION_PERMISSION_KEY + functionName)
    }

    /**
     * 存储功能权限是否之前请求过并拒绝 (根据名称区分)
     */
    fun setFunctionPermissionDeniedState(functionName: String, status: Boolean) {
        // Callers in this object only ever pass true, so nothing here clears a flag once it is
        // set.
        UtilsMMkv.putBoolean(FUNCTION_PERMISSION_KEY + functionName, status)
    }

    /**
     * Prefix shared by the reader and the writer above, e.g.
     * "cmlogic_function_permission_key_camera"; changing it orphans flags already stored.
     */
    const val FUNCTION_PERMISSION_KEY = "cmlogic_function_permission_key_"
}
