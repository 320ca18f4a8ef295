// Stand-in for the mediation ad SDK: loads and shows the ads of each placement (ad key).
package cm.tt.cmmediationchina.core.in;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import sdk.mediation.core.ad.listener.AdEventListener;

public interface IMediationMgr {

    boolean requestAd(String adKey, String scene);

    boolean requestAdAsync(String adKey, String scene);

    boolean isAdLoaded(String adKey);

    boolean isAdLoading(String adKey);

    boolean showAd(Activity activity, String adKey, String scene);

    boolean showAdView(String adKey, ViewGroup container, Object extraData);

    /** The listener hears the events of every ad key until the owner is destroyed. */
    void addListener(LifecycleOwner owner, AdEventListener listener);

    void removeListener(AdEventListener listener);
}
