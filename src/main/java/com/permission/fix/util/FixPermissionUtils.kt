package com.permission.fix.util

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.evvetec.permission.dialog.GuideAnimActivity

object FixPermissionUtils {
    /**
     * Opens the system's accessibility settings, where the app's accessibility service is turned
     * on, for requestCode; with showGuide the guide animation plays over it.
     */
    @JvmStatic
    fun openFixPage(activity: Activity, requestCode: Int, showGuide: Boolean) {
        activity.startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode)
        if (showGuide) {
            GuideAnimActivity.start(activity)
        }
    }
}
