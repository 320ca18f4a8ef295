/*
 * Shows up to two floating icons inside a draggable container, each turned on by its own config
 * flag and placed from the position saved under its tag ("examine" or "xm") in the shared
 * DragPositionManager. bindLifecycle chooses which icons to show and then listens for position
 * changes, re-applying the layout for whichever tag changed. showXmAd loads the ad material
 * asynchronously and stores it in material, which the icon's click handler later reads for
 * reporting. The tag strings link registration in the drag view, the saved positions and
 * applyTagLayout.
 */
package com.alvaza.app.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import cm.lib.utils.UtilsLog
import com.bx.adsdk.AdSdk
import com.bx.adsdk.bean.MaterialBean
import com.bx.adsdk.util.MaterialTm
import com.alvaza.app.main.home.xm.XMAdActivity
import com.alvaza.app.main.webview.WebViewActivity
import g.d.a.b
import com.app.base.ad.xm.config.XmAdConfig
import com.app.base.core.MyFactory
import com.app.base.core.config.ConfigManager
import com.app.base.core.drag.DragPositionListener
import com.app.base.core.drag.DragPositionManager
import com.app.base.databinding.ViewDragTipsBinding
import com.app.base.log.DragTipsLog
import com.app.base.utils.getAdManager
import com.app.base.utils.setVisible

class DragTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {
  private val binding: ViewDragTipsBinding = ViewDragTipsBinding.inflate(LayoutInflater.from(context), this, true)
  private val adConfig: ConfigManager = MyFactory.sInstance.createInstance(ConfigManager::class.java)
  private val dragStateManager: DragPositionManager = MyFactory.sInstance.createInstance(DragPositionManager::class.java)
  /**
   * Set only by a successful, non-null material load; until then a click reports null placement
   * and material ids.
   */
  private var material: MaterialBean? = null

  /**
   * 单独展示产品位.
   */
  fun showExamine(lifecycleOwner: LifecycleOwner) {
    val dragView = binding.dragView
    val examineView = binding.ivFetchMore
    // No space argument, so the drag view snaps this icon using its default margin when it is
    // released.
    dragView.registerView(examineView, "examine")

    // Applied right after registering so a previously saved position takes effect before the icon
    // becomes visible.
    applyTagLayout("examine")
    binding.ivFetchMore.startShake(lifecycleOwner)
    b.s(examineView.context).l(adConfig.getExamineIconUrl()).q0(examineView)
    setVisible(examineView, true)
    examineView.setOnClickListener {
      WebViewActivity.launch(examineView.context, adConfig.getExamineUrl(), "")
      DragTipsLog.logExamineClick()
    }
  }

  /**
   * 监听通知,广告位置调整后的通知.
   */
  fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
    val examineIsOpen = adConfig.isExamineOpen()
    if (examineIsOpen) {
      showExamine(lifecycleOwner)
    }
    // Independent of the examine check, so both icons can be shown together.
    val isOpenXmAd = adConfig.isXmAdOpen()
    if (isOpenXmAd && adConfig.canShowXmAd()) {
      showXmAd()
    }
    // Every tag change triggers applyTagLayout; tags other than "examine" or "xm" leave view null
    // and change nothing.
    dragStateManager.addListener(lifecycleOwner, object : DragPositionListener {
      override fun onPositionChanged(tag: String, x: Int, y: Int) {
        applyTagLayout(tag)
      }
    })
  }

  /**
   * 展示小满广告.
   */
  fun showXmAd() {
    val xmView = binding.ivXmAd
    // Space 0 makes this icon snap flush against the left or right edge on release.
    binding.dragView.registerView(xmView, "xm", 0)

    applyTagLayout("xm")
    val adValueId = XmAdConfig.getMediaId()
    MaterialTm().loadMaterialData(adValueId, "3812", object : MaterialTm.Callback {
      override fun onFailure(error: String?, errorCode: String?) {
        UtilsLog.log("xm", "error:${error},${errorCode}", null)
      }

      // A null material is ignored, so no exposure is reported and the icon keeps no loaded image.
      override fun onSuccess(materialBean: MaterialBean?) {
        if (materialBean != null) {
          material = materialBean
          b.t(binding.ivXmAd).l(materialBean.materialPath).q0(binding.ivXmAd)
          AdSdk.exposure(XmAdConfig.getMediaId(), "3812", materialBean.placeMaterialId, materialBean.materialId)
        }
      }
    })
    binding.ivXmAd.setOnClickListener {
      val context = context
      val intent = Intent(context, XMAdActivity::class.java)
      // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
      if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      context.startActivity(intent)
      AdSdk.click(XmAdConfig.getMediaId(), "3812", material?.placeMaterialId, material?.materialId)
      DragTipsLog.logXmAdClick()
      getAdManager().requestAdAsync("page_ad_xiaoman", "redenvelope_click")
      getAdManager().requestAdAsync("page_ad_interstitial_xiaoman", "redenvelope_click")
    }
  }

  /**
   * Maps the tag to its icon and positions it only when its params are RelativeLayout params. A -1
   * in either coordinate means no saved position, so the icon is pinned to the parent's end; for
   * example (-1, 300) aligns it to the end and leaves its margins unchanged. A saved (40, 300)
   * removes that rule and sets leftMargin 40 and topMargin 300.
   */
  private fun applyTagLayout(tag: String) {
    var view: ImageView? = null
    if (tag == "examine") {
      view = binding.ivFetchMore
    } else if (tag == "xm") {
      view = binding.ivXmAd
    }
    if (view?.layoutParams is RelativeLayout.LayoutParams) {
      val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
      val x = dragStateManager.getX(tag)
      val y = dragStateManager.getY(tag)

      if (x == -1 || y == -1) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
      } else {
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.leftMargin = x
        layoutParams.topMargin = y
      }
      // Reassigning the params is what makes the view lay out again with the new rule or margins.
      view.layoutParams = layoutParams
    }
  }
}
