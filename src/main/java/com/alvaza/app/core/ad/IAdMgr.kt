package com.alvaza.app.core.ad

import androidx.appcompat.app.AppCompatActivity
import cm.lib.core.`in`.ICMObj

interface IAdMgr : ICMObj {
    /** Shows the ad of key, loading it first when needed; onDone runs once the ad is closed. */
    fun showAd(activity: AppCompatActivity, key: String, scene: String, from: String, onDone: () -> Unit)

    /** Runs instead of onDone when the ad fails. */
    fun setFailedListener(listener: () -> Unit)
}
