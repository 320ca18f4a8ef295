/*
 * Logs the video alert's showing and each of its buttons as a separate EventLogger event with no
 * value.
 */
package com.alvaza.app.analytics

import com.alvaza.app.util.EventLogger

object VideoAnalytics {
    fun logShow() = EventLogger.logEvent("video_alert_show")

    fun logCloseClick() = EventLogger.logEvent("video_alert_close")

    fun logCallShowClick() = EventLogger.logEvent("video_alert_call_show")

    fun logWallpaperClick() = EventLogger.logEvent("video_alert_wallpaper")
}
