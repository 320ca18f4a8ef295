/*
 * A Handler that watches a lifecycle owner and drops everything still queued on it when that owner
 * is destroyed, so delayed work never runs after destruction.
 */
package com.alvaza.app.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleHandler(lifecycleOwner: LifecycleOwner, looper: Looper = Looper.getMainLooper(), callback: Handler.Callback? = null):Handler(looper,callback),DefaultLifecycleObserver {
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Passing a null token removes every pending callback and message, not just the ones
        // tagged with a given token.
        this.removeCallbacksAndMessages(null)
    }
}
