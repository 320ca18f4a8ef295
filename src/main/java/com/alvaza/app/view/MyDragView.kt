/*
 * Lets registered child views be dragged with ViewDragHelper, kept inside this layout's bounds. On
 * release a view snaps to the nearer side edge, inset by its own margin, and that final position
 * is saved under the view's string tag in DragPositionManager. registerView fills badgeMaps and
 * picks the first dragTarget. onTouchEvent starts a drag only when the touch lands in the target's
 * hit area and then feeds the gesture to the helper. computeScroll runs the snap animation, and
 * detaching clears all registrations.
 */
package com.alvaza.app.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import cm.lib.utils.UtilsSize
import com.app.base.core.MyFactory
import com.app.base.core.drag.DragPositionManager

class MyDragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  RelativeLayout(context, attrs, defStyleAttr) {
  /**
   * When false, onTouchEvent falls back to the default RelativeLayout handling.
   */
  var canDrag = true
  /**
   * Set once a gesture starts inside the target's hit area, so later events in that gesture skip
   * the hit test.
   */
  private var dragging = false
  private val mSpace = UtilsSize.dpToPx(getContext(), 20f)
  private val badgeManager: DragPositionManager = MyFactory.sInstance.createInstance(DragPositionManager::class.java)
  /**
   * Maps each registered view to its snap margin in pixels; membership here is what makes a view
   * draggable.
   */
  private val badgeMaps = LinkedHashMap<View, Int>()
  /**
   * Starts as the first registered view and is replaced by whichever registered view the helper
   * captures.
   */
  private var dragTarget: View? = null
  private val rect = RectF()
  private val callback: ViewDragHelper.Callback = object : ViewDragHelper.Callback() {

    // Non-zero ranges tell the helper this child can be dragged along each axis.
    override fun getViewHorizontalDragRange(child: View): Int {
      return measuredWidth - child.measuredWidth
    }

    override fun getViewVerticalDragRange(child: View): Int {
      return measuredHeight - child.measuredHeight
    }

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
      val result = isRegistered(child)
      if (result) {
        dragTarget = child
      }
      return result
    }

    /**
     * 限定x轴范围
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
      // Example: width 1080 and child width 120 clamp a left of 1000 to 960, and a left of -15 to
      // 0.
      var newLeft = left
      if (newLeft > width - child.measuredWidth) {
        newLeft = width - child.measuredWidth
      } else if (newLeft < 0) {
        newLeft = 0
      }
      return newLeft
    }

    /**
     * 限定y轴范围
     */
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
      var newTop = top
      if (newTop > this@MyDragView.height - child.measuredHeight) {
        newTop = this@MyDragView.height - child.measuredHeight
      } else if (newTop < 0) {
        newTop = 0
      }
      return newTop
    }

    /**
     * 当手指释放的时候回调
     *
     * @param releasedChild : 释放的view
     * @param xvel          : x方向的速度
     * @param yvel          : y方向的速度
     */
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
      if (releasedChild === dragTarget) {
        val left: Int
        // Example: width 1080 and a child at left 700 with width 120 give a centre of 760, not
        // below 540, so it goes right: left = 1080 - 120 - space, which is 960 for the xm icon's
        // space of 0.
        val center: Float = (releasedChild.left + releasedChild.width / 2).toFloat()
        left = if (center < width / 2.0f) { //靠左边
          currentPaddingSpace
        } else { //靠右
          width - releasedChild.width - currentPaddingSpace
        }
        smoothSlideTo(
          left, releasedChild.top
        )
        // Relies on registerView having set a String tag; the snap target's left is saved, not the
        // current one, because the slide is still animating, and top is kept as released.
        val tag = releasedChild.tag as String
        badgeManager.savePosition(tag, left, releasedChild.top)
        ViewCompat.postInvalidateOnAnimation(this@MyDragView) //刷新一下试图
      }
    }
  }
  private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, callback)

  init {
    //设置检测边缘，这里设置左边检测
    dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT)
  }

  /**
   * Margin of the current drag target, or mSpace when there is no target or it is unregistered; a
   * null map value yields 0.
   */
  private val currentPaddingSpace: Int
    get() {
      var result = mSpace
      if (dragTarget != null) {
        val view = dragTarget!!
        if (badgeMaps.containsKey(view)) {
          result = badgeMaps[view] ?: 0
        }
      }
      return result
    }

  override fun computeScroll() {
    // Advances the settle animation one step and keeps requesting frames until the slide finishes.
    if (dragHelper.continueSettling(true)) {
      invalidate()
    }
  }

  fun registerView(view: View, tag: String, space: Int? = null) {
    view.tag = tag
    // A duplicate registration keeps the first margin, although the tag is still overwritten.
    if (!isRegistered(view)) {
      badgeMaps[view] = space ?: mSpace
    }
    // Gives onTouchEvent a target to hit-test before the helper has captured any view.
    if (dragTarget == null) {
      dragTarget = view
    }
  }

  fun isRegistered(child: View): Boolean {
    return badgeMaps.containsKey(child)
  }

  fun smoothSlideTo(x: Int, y: Int) {
    dragTarget?.let { dragHelper.smoothSlideViewTo(it, x, y) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // After detach there is no target, so touches go to the default handling until views are
    // registered again.
    dragTarget = null
    badgeMaps.clear()
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return dragHelper.shouldInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (dragTarget != null && canDrag) {
      if (dragging) { //正在拖动
        // On release the helper gets the event and dragging resets; false is returned either way,
        // and a helper IllegalArgumentException just leaves dragging set.
        if (event.action == MotionEvent.ACTION_UP) {
          //拖动完毕后，标志复位
          try {
            dragHelper.processTouchEvent(event)
            dragging = false
          } catch (e: IllegalArgumentException) {
          }
          return false
        } else {
          var flag = false
          try {
            dragHelper.processTouchEvent(event)
            dragging = true
            flag = true
          } catch (e: IllegalArgumentException) {
            flag = false
          }
          return flag //设置为已处理
        }
      } else {
        val ex = event.x
        val ey = event.y
        val target = dragTarget!!
        val initX = target.x
        val initY = target.y
        val dragW = target.width
        val dragH = target.height
        // Hit area extends the target's bounds by the margin on the left and top only, e.g. x 960,
        // y 300, size 120, margin 20 gives (940, 280, 1080, 420).
        val mSpace = currentPaddingSpace.toFloat()
        val left = initX - mSpace
        val top = initY - mSpace
        rect.set(left, top, dragW + left + mSpace, dragH + top + mSpace)


        ///如果碰到了某点
        if (rect.contains(ex, ey)) {
          var flag = false
          try {
            dragHelper.processTouchEvent(event)
            dragging = true
            flag = true
          } catch (e: IllegalArgumentException) {
            flag = false
          }
          // Returning true keeps the rest of the gesture coming to this view.
          return flag //设置为已处理
        } else {
          // Touches outside the hit area are left for other views to handle.
          return false //未处理
        }
      }
    } else {
      return super.onTouchEvent(event)
    }
  }
}
