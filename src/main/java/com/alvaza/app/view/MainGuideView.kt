/*
 * Shows a dimmed overlay with a cut-out highlight around one rectangle and an animated pointer at
 * that rectangle's bottom-right corner. showGuideFor waits for the target view to be laid out,
 * takes its window bounds and passes them to showGuide. A touch inside the rectangle hides the
 * guide and calls onGuideTouchListener. A touch outside hides it only once canCancel has been set
 * 2 s after showing, and hideGuide resets both flags and cancels that pending delay.
 */
package com.alvaza.app.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.app.base.databinding.ViewGuideBinding
import com.app.base.utils.setVisible
import com.app.base.widget.HighlightDrawable

class MainGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {
  private val binding = ViewGuideBinding.inflate(LayoutInflater.from(context), this, true)
  private val guideRect = Rect()
  private var guideing = true
  /**
   * Becomes true only when enableCancel runs 2000 ms after showGuide, so early taps outside the
   * highlight are absorbed.
   */
  private var canCancel = false
  var onGuideTouchListener: (() -> Unit)? = null
  private val enableCancel = object : Runnable {
    override fun run() {
      canCancel = true
    }
  }

  init {
    setVisible(this, false)
  }

  /**
   * 展示指定区域的引导功能
   */
  fun showGuide(rect: Rect) {
    setVisible(this@MainGuideView, true)
    guideing = true
    binding.viewAll.setBackground(
      HighlightDrawable(
ColorDrawable(Color.parseColor("#80000000")), rect.left, rect.top, rect.right, rect.bottom, 8, 8
      )
    )
    guideRect.set(rect)
    // Posted because clGuide's width is still 0 before layout; it then centres the pointer on the
    // corner, using width for both axes, e.g. right 500, bottom 800, width 100 gives x 450, y 750.
    binding.clGuide.post {
      binding.clGuide.x = rect.right.toFloat() - binding.clGuide.width / 2f
      binding.clGuide.y = rect.bottom.toFloat() - binding.clGuide.width / 2f
    }
    setVisible(binding.clGuide, true)
    binding.guideAnim.startAnim()
    postDelayed(enableCancel, 2000)
  }

  /**
   * 延后展示功能.
   */
  fun showGuideFor(view: View) {
    // Posted so the view has been laid out and its width and height are non-zero when the
    // rectangle is built.
    view.post(object : Runnable {
      override fun run() {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        showGuide(Rect(left, top, right, bottom))
      }
    })
  }

  /**
   * 关闭引导功能页.
   */
  fun hideGuide() {
    setVisible(this, false)
    binding.guideAnim.stopAnim()
    // Without this, a pending enableCancel could set canCancel again after the guide was hidden.
    removeCallbacks(enableCancel)
    guideing = false
    canCancel = false
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (guideRect.contains(event.x.toInt(), event.y.toInt())) {
      if (guideing) {
        hideGuide()
        onGuideTouchListener?.invoke()
      }
    } else {
      if (canCancel) {
        hideGuide()
      }
    }
    // Always consumes the touch, so views underneath get no input while the overlay is handling
    // events.
    return true
  }

}
