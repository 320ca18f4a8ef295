/*
 * Runs MainActivity to the resumed state and advances the main looper by three seconds. It then
 * handles the main window and, if one exists, the latest dialog. For each it prints only the texts
 * of visible views and saves what the view draws as a full-size PNG.
 */
package com.alvaza.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvaza.app.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric as Android would (README: "Start the app"): prints the texts on
 * screen and writes target/screenshots/main.png and dialog.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the main looper clock by three seconds, so tasks posted with delays inside that
        // span run before capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        File("target/screenshots").mkdirs()
        show("main", activity.window.decorView)
        ShadowDialog.getLatestDialog()?.let { show("dialog", it.window!!.decorView) }
    }

    private fun show(name: String, root: View) {
        println("== $name: " + texts(root).joinToString(" | "))
        // The root must already be laid out, since createBitmap rejects a zero width or height;
        // NATIVE graphics mode is what makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Depth-first walk in child order, where a view that is not VISIBLE drops its whole subtree.
     * For example, a layout holding "A", a GONE group with "B", and "C" prints A | C.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
