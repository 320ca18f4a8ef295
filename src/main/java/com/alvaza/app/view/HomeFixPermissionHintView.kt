/*
 * Shows a home-screen hint whose button text and click action follow the fix-permission manager's
 * hint status. On attach it applies the current status and then subscribes, and on detach it
 * unsubscribes, so status changes arrive only while the view is in a window. NOT_REMIND and
 * REMINDED each set their own text and click action, and every other status hides the view.
 * Visibility is also gated by isFixEnabled, so the hint stays hidden while fixing is disabled.
 */
package com.alvaza.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.app.main.alert.OpenFixPermissionHintDialog
import com.alvaza.caller.show.R
import com.alvaza.app.core.MyFactory
import com.app.base.core.permission.FixPermissionHintListener
import com.app.base.core.permission.FixPermissionHintStatus
import com.app.base.core.permission.FixPermissionManager
import com.app.base.databinding.ViewHomeFixPermissionHintBinding
import com.app.base.log.FixPermissionLog
import com.app.base.utils.getString
import com.app.base.utils.setVisible
import com.permission.fix.util.FixPermissionUtils

class HomeFixPermissionHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {
  private val binding = ViewHomeFixPermissionHintBinding.inflate(LayoutInflater.from(context), this, true)
  private val manager: FixPermissionManager = MyFactory.sInstance.createInstance(FixPermissionManager::class.java)
  /**
   * Makes the show event log at most once per view instance, even when the status is applied
   * repeatedly.
   */
  private var hasShow = false
  private val statusListener = StatusListener()

  /**
   * When fixing is disabled, the view is hidden whatever show is.
   */
  private fun updateVisibility(show: Boolean) {
    if (manager.isFixEnabled()) {
      setVisible(this@HomeFixPermissionHintView, show)
      if (!hasShow && show) {
        hasShow = true
        FixPermissionLog.logShow()
      }
    } else {
      setVisible(this@HomeFixPermissionHintView, false)
    }
  }

  private fun applyStatus(status: FixPermissionHintStatus) {
    when (status) {
      FixPermissionHintStatus.NOT_REMIND -> {
        binding.perform.setText(getString(R.string.home_fix_permission_no_remind))
        binding.perform.setOnClickListener {
          FixPermissionLog.logNoRemindClick()
          // Moves the status to REMINDED, so the next applyStatus call gives the button the
          // reminded text and dialog action.
          manager.setHintStatus(FixPermissionHintStatus.REMINDED)
          val context = context
          // With any other context the click only logs and updates the status.
          if (context is AppCompatActivity) {
            FixPermissionUtils.openFixPage(context, 10086, false)
          }
        }
        updateVisibility(true)
      }
      FixPermissionHintStatus.REMINDED -> {
        binding.perform.setText(getString(R.string.home_fix_permission_reminded))
        binding.perform.setOnClickListener {
          FixPermissionLog.logRemindedClick()
          manager.recordHintClick()
          val context = context
          if (context is AppCompatActivity) {
            OpenFixPermissionHintDialog(context).show()
          }
        }
        updateVisibility(true)
      }
      else -> {
        updateVisibility(false)
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Applied before subscribing so the current state is shown at once rather than waiting for a
    // change.
    applyStatus(manager.getHintStatus())
    manager.addListener(statusListener)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    manager.removeListener(statusListener)
  }

  /**
   * An inner class so it can call applyStatus; one instance is kept in a field so removeListener
   * gets the same object that was added.
   */
  inner class StatusListener : FixPermissionHintListener {
    override fun onHintStatusChanged(status: FixPermissionHintStatus) {
      applyStatus(status)
    }
  }

}
