/*
 * Callback that FixPermissionManager invokes with each newly set hint status.
 */
package com.app.base.core.permission

interface FixPermissionHintListener {
    fun onHintStatusChanged(status: FixPermissionHintStatus)
}
