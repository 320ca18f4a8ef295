/*
 * View helpers: an infix click listener, and setVisible, which delegates to visible.
 */
package com.alvaza.app.tools

import android.view.View
import com.alvaza.app.utils.visible

infix fun View.click(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.setVisible(show: Boolean) {
    visible(show)
}
