package net.kidoz.ads.fullscreen.rewarded;

import net.kidoz.sdk.KidozError;

/** STAND-IN for the ad network's SDK (an ad service, not rebuilt here). */
public interface KidozRewardedAdCallback {
    void onAdLoaded(KidozRewardedAd ad);

    void onAdFailedToLoad(KidozError error);

    void onAdShown(KidozRewardedAd ad);

    void onAdFailedToShow(KidozRewardedAd ad, KidozError error);

    void onAdImpression(KidozRewardedAd ad);

    void onAdClosed(KidozRewardedAd ad);

    void onRewardReceived(KidozRewardedAd ad);
}
