package net.kidoz.ads.fullscreen.interstial;

import net.kidoz.sdk.KidozError;

/** STAND-IN for the ad network's SDK (an ad service, not rebuilt here). */
public interface KidozInterstitialAdCallback {
    void onAdLoaded(KidozInterstitialAd ad);

    void onAdFailedToLoad(KidozError error);

    void onAdShown(KidozInterstitialAd ad);

    void onAdFailedToShow(KidozInterstitialAd ad, KidozError error);

    void onAdImpression(KidozInterstitialAd ad);

    void onAdClosed(KidozInterstitialAd ad);
}
