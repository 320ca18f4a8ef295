package com.app.base.core.permission

/** Where the home banner stands: not yet reminded, reminded once, or no longer shown. */
enum class FixPermissionHintStatus {
    NOT_REMIND,
    REMINDED,
    HIDDEN
}
