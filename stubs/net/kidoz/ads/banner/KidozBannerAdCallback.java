package net.kidoz.ads.banner;

import net.kidoz.sdk.KidozError;

/** STAND-IN for the ad network's SDK (an ad service, not rebuilt here). */
public interface KidozBannerAdCallback {
    void onAdLoaded();

    void onAdFailedToLoad(KidozError error);

    void onAdShown();

    void onAdFailedToShow(KidozError error);

    void onAdImpression();

    void onAdClosed();
}
