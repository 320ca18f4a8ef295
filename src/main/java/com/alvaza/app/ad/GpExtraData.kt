package com.alvaza.app.ad

/** The extra data handed to the mediation manager with an ad view; the app sets none yet. */
class GpExtraData private constructor() {
    companion object {
        fun create(): GpExtraData = GpExtraData()
    }
}
