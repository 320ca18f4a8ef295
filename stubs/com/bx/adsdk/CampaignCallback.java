// Stand-in for the campaign SDK: what the campaign page asks of its host.
package com.bx.adsdk;

public class CampaignCallback {

    /** The page asks the host to show a rewarded ad; code names the ask in later reports. */
    public void showAd(String code) {
    }
}
