/*
 * Reads and writes three values through UtilsMMkv: the fix switch, the banner status and the
 * banner click count. setHintStatus also notifies every registered listener. The status is stored
 * as its enum ordinal, so getHintStatus and setHintStatus depend on FixPermissionHintStatus
 * keeping its declaration order.
 */
package com.app.base.core.permission

import cm.lib.core.`in`.ICMObj
import cm.lib.utils.UtilsMMkv

/** The permission-fix feature's switch, banner status and click record, kept in the app's settings. */
class FixPermissionManager : ICMObj {
    private val listeners = mutableListOf<FixPermissionHintListener>()

    /**
     * Defaults to true, so the feature counts as on until false is written under KEY_FIX_ENABLED.
     */
    fun isFixEnabled(): Boolean = UtilsMMkv.getBoolean(KEY_FIX_ENABLED, true)

    /**
     * With nothing stored, ordinal 0 is read, which gives NOT_REMIND.
     */
    fun getHintStatus(): FixPermissionHintStatus =
        FixPermissionHintStatus.values()[UtilsMMkv.getInt(KEY_HINT_STATUS, FixPermissionHintStatus.NOT_REMIND.ordinal)]

    fun setHintStatus(status: FixPermissionHintStatus) {
        UtilsMMkv.putInt(KEY_HINT_STATUS, status.ordinal)
        // Listeners are notified over a copy of the list, so a callback may add or remove
        // listeners without disturbing this loop; they are notified even when the status is
        // unchanged.
        listeners.toList().forEach { it.onHintStatusChanged(status) }
    }

    /** Counts the clicks on the reminded banner. */
    fun recordHintClick() {
        // Read-then-write increment: with 2 clicks stored, 3 is written, and a missing value
        // counts as 0.
        UtilsMMkv.putInt(KEY_HINT_CLICKS, UtilsMMkv.getInt(KEY_HINT_CLICKS, 0) + 1)
    }

    fun addListener(listener: FixPermissionHintListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: FixPermissionHintListener) {
        listeners.remove(listener)
    }

    companion object {
        const val KEY_FIX_ENABLED = "fix_permission_enabled"
        const val KEY_HINT_STATUS = "fix_permission_hint_status"
        const val KEY_HINT_CLICKS = "fix_permission_hint_clicks"
    }
}
