// Stand-in for the mediation ad SDK: the events of an ad, each with the placement's config.
package sdk.mediation.core.ad.listener;

import cm.tt.cmmediationchina.core.in.IMediationConfig;

public interface AdEventListener {

    default void onAdLoaded(IMediationConfig config, Object ad) {
    }

    default void onAdImpression(IMediationConfig config, Object ad) {
    }

    default void onAdClicked(IMediationConfig config, Object ad) {
    }

    default void onAdReward(IMediationConfig config, Object ad) {
    }

    default void onAdComplete(IMediationConfig config, Object ad) {
    }

    default void onAdClosed(IMediationConfig config, Object ad) {
    }

    default void onAdFailed(IMediationConfig config, int code, Object message) {
    }
}
