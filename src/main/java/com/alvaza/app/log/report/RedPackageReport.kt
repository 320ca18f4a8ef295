/*
 * Logs the red packet dialog's show, click, close and give-up events through EventLogger, each
 * with no value.
 */
package com.alvaza.app.log.report

import com.alvaza.app.util.EventLogger

object RedPackageReport {
    fun report_show() = EventLogger.logEvent("red_package_show")

    fun report_click() = EventLogger.logEvent("red_package_click")

    fun report_close() = EventLogger.logEvent("red_package_close")

    fun report_give_up() = EventLogger.logEvent("red_package_give_up")
}
