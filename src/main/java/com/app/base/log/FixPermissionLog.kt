/*
 * Sends the banner's show event and its click events, one per banner status, to EventLogger.
 */
package com.app.base.log

import com.alvaza.app.util.EventLogger

object FixPermissionLog {
    fun logShow() = EventLogger.logEvent("fix_permission_hint_show")

    fun logNoRemindClick() = EventLogger.logEvent("fix_permission_hint_no_remind_click")

    fun logRemindedClick() = EventLogger.logEvent("fix_permission_hint_reminded_click")
}
