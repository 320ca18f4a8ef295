// Stand-in for the mediation ad SDK's manager. There is no ad network: a requested ad loads on the
// next turn of the main looper; a shown ad plays for AD_PLAY_MS, then rewards, completes and
// closes, unless the user closes it first (closeAd, a skip). An ad view is a plain "广告" label.
package cm.tt.cmmediationchina.core

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cm.tt.cmmediationchina.core.`in`.IMediationConfig
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import sdk.mediation.core.ad.listener.AdEventListener

class MediationMgr : IMediationMgr {
    private val handler = Handler(Looper.getMainLooper())
    private val loading = HashSet<String>()
    private val loaded = HashSet<String>()
    private val playing = HashMap<String, Runnable>()
    private val listeners = LinkedHashSet<AdEventListener>()

    override fun requestAd(adKey: String, scene: String): Boolean {
        if (adKey in loading || adKey in loaded) {
            return false
        }
        loading.add(adKey)
        handler.post {
            loading.remove(adKey)
            loaded.add(adKey)
            notify { it.onAdLoaded(config(adKey), null) }
        }
        return true
    }

    override fun requestAdAsync(adKey: String, scene: String): Boolean = requestAd(adKey, scene)

    override fun isAdLoaded(adKey: String): Boolean = adKey in loaded

    override fun isAdLoading(adKey: String): Boolean = adKey in loading

    override fun showAd(activity: Activity, adKey: String, scene: String): Boolean {
        if (!loaded.remove(adKey)) {
            notify { it.onAdFailed(config(adKey), ERROR_NOT_LOADED, "ad $adKey is not loaded") }
            return false
        }
        notify { it.onAdImpression(config(adKey), null) }
        val end = Runnable {
            notify { it.onAdReward(config(adKey), null) }
            notify { it.onAdComplete(config(adKey), null) }
            closeAd(adKey)
        }
        playing[adKey] = end
        handler.postDelayed(end, AD_PLAY_MS)
        return true
    }

    /** The user taps the playing ad. */
    fun clickAd(adKey: String) {
        if (adKey in playing) {
            notify { it.onAdClicked(config(adKey), null) }
        }
    }

    /** The user closes the playing ad; before its end that is a skip, with no reward. */
    fun closeAd(adKey: String) {
        playing.remove(adKey)?.let {
            handler.removeCallbacks(it)
            notify { it.onAdClosed(config(adKey), null) }
        }
    }

    override fun showAdView(adKey: String, container: ViewGroup, extraData: Any?): Boolean {
        container.removeAllViews()
        container.addView(TextView(container.context).apply { text = "广告"; setTextColor(Color.WHITE) })
        notify { it.onAdImpression(config(adKey), extraData) }
        return true
    }

    override fun addListener(owner: LifecycleOwner, listener: AdEventListener) {
        listeners.add(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    override fun removeListener(listener: AdEventListener) {
        listeners.remove(listener)
    }

    private fun notify(event: (AdEventListener) -> Unit) {
        listeners.toList().forEach(event)
    }

    private fun config(adKey: String) = object : IMediationConfig {
        override fun adKey(): String = adKey
    }

    companion object {
        const val AD_PLAY_MS = 3000L
        const val ERROR_NOT_LOADED = -1
    }
}
