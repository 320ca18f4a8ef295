/*
 * Base for scene alert activities. onCreate creates the subclass's binding, sets its root as the
 * content and only then calls initView, so initView can use mBinding. The companion fills an
 * Intent with the extras that CMAlertBaseActivity reads.
 */
package com.alvaza.app.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import cm.scene2.core.alert.AlertInfoBean
import cm.scene2.core.config.ISceneItem
import cm.scene2.ui.base.CMAlertBaseActivity
import com.alvaza.app.utils.LifecycleHandler

abstract class BaseSceneActivity<VB : ViewBinding> : CMAlertBaseActivity() {
    /**
     * lateinit: set in onCreate before initView runs; reading it earlier throws.
     */
    lateinit var mBinding: VB

    /** Its pending posts are dropped when the alert is destroyed. */
    val handler = LifecycleHandler(this)

    abstract fun createBinding(layoutInflater: LayoutInflater): VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = createBinding(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }

    companion object {
        /** Writes the scene and type that CMAlertBaseActivity reads back. */
        fun putSceneExtras(intent: Intent, context: Context, item: ISceneItem?, bean: AlertInfoBean?, type: String) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, since there is no task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null item stores a null scene extra.
            intent.putExtra(CMAlertBaseActivity.EXTRA_SCENE, item?.key)
            intent.putExtra(CMAlertBaseActivity.EXTRA_TYPE, type)
            intent.putExtra(CMAlertBaseActivity.EXTRA_ALERT_INFO, bean)
        }
    }
}
