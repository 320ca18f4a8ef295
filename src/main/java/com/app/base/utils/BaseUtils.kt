/*
 * Top-level wrappers over a resource-string lookup and a visibility extension.
 */
package com.app.base.utils

import android.view.View
import cm.logic.utils.getResString
import com.alvaza.app.utils.visible

fun getString(id: Int): String = id.getResString()

fun setVisible(view: View, show: Boolean) {
    view.visible(show)
}
