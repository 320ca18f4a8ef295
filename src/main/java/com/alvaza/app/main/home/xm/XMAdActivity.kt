/*
 * Shows a campaign fragment inside an activity and plays rewarded ads for it through a mediation
 * manager. initData preloads an ad under pageId, adds the fragment and registers a listener that
 * reports load, impression, click, failure and close events back to the fragment. Each report
 * carries the code the fragment last passed to showAd. adCode, adLoadTriggered and rewarded are
 * the state shared between the fragment callback and the listener.
 */
package com.alvaza.app.main.home.xm

import android.view.LayoutInflater

import cm.tt.cmmediationchina.core.`in`.IMediationConfig
import cm.tt.cmmediationchina.core.`in`.IMediationMgr

import com.bx.adsdk.CampaignCallback
import com.bx.adsdk.CampaignFragment
import com.alvaza.caller.show.R

import sdk.mediation.core.ad.listener.AdEventListener

import shared.caller.common.databinding.CallerActivityXMAdBinding
import shared.caller.common.ui.base.BaseActivity
import shared.caller.common.ui.ad.campaign.source.AdSourceProvider
import shared.caller.common.mediation.MediationUtils

class XMAdActivity : BaseActivity<CallerActivityXMAdBinding>() {

    var adFragment: CampaignFragment? = null
    private var adLoadTriggered: Boolean = false // 是否已经触发加载广告
    /**
     * Last code received in showAd and echoed in every report to the fragment; it stays null until
     * the fragment first asks for an ad.
     */
    private var adCode: String? = null
    val mediationMgr: IMediationMgr = MediationUtils.getMediationMgr()
    private val pageId = "page_ad_xiaoman"
    /**
     * Set by a matching reward event and read when the ad closes, so it decides whether the
     * fragment hears close or skip.
     */
    private var rewarded = false

    override fun inflateBinding(inflater: LayoutInflater): CallerActivityXMAdBinding {
        return CallerActivityXMAdBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()

        // Requests the ad before the fragment exists so it may already be loaded when showAd is
        // called.
        mediationMgr.requestAd(pageId, "redenvelope_create")
        adFragment = CampaignFragment.newInstance(AdSourceProvider.getDefault()).apply {
            setPlaceId("3812")
            setAdSources("1,2,3,4")
            setCallback(object : CampaignCallback() {
                override fun showAd(code: String?) {
                    super.showAd(code)
                    adCode = code

                    // A ready ad is shown at once; otherwise the request is marked pending, and a
                    // new load starts only if none is running, which avoids duplicate requests.
                    if (mediationMgr.isAdLoaded(pageId)) {
                        mediationMgr.showAd(this@XMAdActivity, pageId, "redenvelope")
                    } else {
                        adLoadTriggered = true
                        if (! mediationMgr.isAdLoading(pageId)) {
                            mediationMgr.requestAd(pageId, "redenvelope_create")
                        }
                    }
                }
            })
        }
        supportFragmentManager.beginTransaction().apply {
            // The force unwrap holds because adFragment was assigned just above.
            add(R.id.fl_content, adFragment!!)
            commitAllowingStateLoss()
        }

        // Each handler ignores events whose adKey differs from pageId.
        mediationMgr.addListener(this, object : AdEventListener {
            override fun onAdImpression(config: IMediationConfig, ad: Any?) {
                if (config.adKey() == pageId && adFragment != null) {
                    adFragment?.setVideoExposeComplete(adCode)
                }
            }

            override fun onAdReward(config: IMediationConfig, ad: Any?) {
                super.onAdReward(config, ad)
                if (config.adKey() == pageId) {
                    rewarded = true
                }
            }

            override fun onAdComplete(config: IMediationConfig, ad: Any?) {
                if (config.adKey() == pageId) {

                }
            }

            override fun onAdClicked(config: IMediationConfig, ad: Any?) {
                if (config.adKey() == pageId && adFragment != null) {
                    adFragment?.setVideoClickComplete(adCode)
                }
            }

            override fun onAdFailed(config: IMediationConfig, code: Int, message: Any?) {
                if (config.adKey() == pageId && adFragment != null) {
                    adFragment?.setVideoError(message.toString(), code, "")
                }
            }

            override fun onAdClosed(config: IMediationConfig, ad: Any?) {
                if (config.adKey() == pageId) {
                    // For example, a reward followed by a close reports close, while a close with
                    // no reward reports skip; the reset makes the next ad start unrewarded.
                    if (rewarded) {
                        adFragment?.setVideoClose(adCode)
                    } else {
                        adFragment?.setVideoSkip(adCode)
                    }
                    rewarded = false
                }
            }

            override fun onAdLoaded(config: IMediationConfig, ad: Any?) {
                // Only a load that showAd was waiting for is reported, so the preload from
                // initData does not notify the fragment; clearing the flag reports each pending
                // load once.
                if (adLoadTriggered && config.adKey() == pageId) {
                    adLoadTriggered = false
                    adFragment?.setVideoLoad(adCode)
                }
            }
        })

        viewBinding.closeButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Calls the base onBackPressed directly so that exiting does not loop back into the fragment.
     */
    fun exitActivity() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // The fragment handles back first, and both of its outcomes then close the activity; the
        // elvis branch closes the activity directly when adFragment is null or backButtonClick
        // returns null.
        adFragment?.backButtonClick(object : CampaignFragment.CallBack {
            override fun onFailure(code: String, errmsg: String) {
                onCampaignBackDone()
            }

            override fun onSuccess(jsonData: String) {
                onCampaignBackDone()
            }
        })?:exitActivity()
    }

    private fun onCampaignBackDone() {
        exitActivity()
    }
}
