/*
 * Logs the inform alert's show, confirm and close events through EventLogger; the first two carry
 * the alert's title as the value.
 */
package com.alvaza.app.analytics

import com.alvaza.app.util.EventLogger

object AlertAnalytics {
    fun logShow(title: String) = EventLogger.logEvent("inform_alert_show", title)

    fun logConfirmClick(title: String) = EventLogger.logEvent("inform_alert_confirm", title)

    fun logCloseClick() = EventLogger.logEvent("inform_alert_close")
}
