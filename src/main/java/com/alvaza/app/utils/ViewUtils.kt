package com.alvaza.app.utils

import android.view.View
import cm.logic.utils.showToast
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import shared.caller.common.mediation.MediationUtils

fun getMediationMgr(): IMediationMgr = MediationUtils.getMediationMgr()

/** Shows the view, or removes it from the layout (GONE). */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Hides the view but keeps its place (INVISIBLE), or shows it. */
fun View.invisible(hide: Boolean) {
    visibility = if (hide) View.INVISIBLE else View.VISIBLE
}

fun String.toast() {
    showToast()
}
