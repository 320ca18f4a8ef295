/*
 * Shows a mediation ad by key. A listener is registered first. A loaded ad is then shown at once;
 * otherwise a request starts if none is loading, and onAdLoaded shows the ad when it arrives. The
 * listener ignores other keys and removes itself on close or failure, then calls onDone or the
 * shared failed listener.
 */
package com.alvaza.app.core.ad

import androidx.appcompat.app.AppCompatActivity
import cm.tt.cmmediationchina.core.`in`.IMediationConfig
import com.alvaza.app.util.EventLogger
import com.alvaza.app.utils.getMediationMgr
import sdk.mediation.core.ad.listener.AdEventListener

class AdMgr : IAdMgr {
    /**
     * One listener serves all keys; setting it again replaces it for every ad still pending.
     */
    private var failedListener: (() -> Unit)? = null

    override fun setFailedListener(listener: () -> Unit) {
        failedListener = listener
    }

    override fun showAd(activity: AppCompatActivity, key: String, scene: String, from: String, onDone: () -> Unit) {
        val mediationMgr = getMediationMgr()
        EventLogger.logEvent("ad_show_$key", from)
        mediationMgr.addListener(activity, object : AdEventListener {
            override fun onAdLoaded(config: IMediationConfig, ad: Any?) {
                if (config.adKey() == key) {
                    mediationMgr.showAd(activity, key, scene)
                }
            }

            override fun onAdClosed(config: IMediationConfig, ad: Any?) {
                if (config.adKey() == key) {
                    mediationMgr.removeListener(this)
                    onDone()
                }
            }

            override fun onAdFailed(config: IMediationConfig, code: Int, message: Any?) {
                if (config.adKey() == key) {
                    mediationMgr.removeListener(this)
                    failedListener?.invoke()
                }
            }
        })
        if (mediationMgr.isAdLoaded(key)) {
            mediationMgr.showAd(activity, key, scene)
        } else if (!mediationMgr.isAdLoading(key)) {
            mediationMgr.requestAd(key, scene)
        }
    }
}
