/*
 * Holds window setup for activities.
 */
package com.alvaza.app.tools

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object ImmersiveUtils {
    /** Lays the content out under a transparent status bar. */
    fun setImmersive(activity: Activity) {
        activity.window.apply {
            // statusBarColor takes effect only with this flag; without it, the transparent colour
            // is ignored.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // LAYOUT_FULLSCREEN lets content start at the top of the screen; LAYOUT_STABLE keeps
            // the insets fixed as system bars show or hide.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
