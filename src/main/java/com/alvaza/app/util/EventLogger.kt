package com.alvaza.app.util

import android.util.Log

/** The app's events, written to the log under TAG (there is no analytics service here). */
object EventLogger {
    const val TAG = "EventLogger"

    fun logEvent(event: String, value: String = "") {
        Log.i(TAG, if (value.isEmpty()) event else "$event $value")
    }

    fun logRetainShow() {
        logEvent("retain_show")
    }
}
