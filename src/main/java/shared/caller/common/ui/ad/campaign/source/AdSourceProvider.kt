package shared.caller.common.ui.ad.campaign.source

object AdSourceProvider {
    /** The campaign that the XM screen opens. */
    fun getDefault(): String = "xm"
}
