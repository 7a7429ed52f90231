package net.kidoz.ads.fullscreen.interstial;

import android.app.Activity;

/** STAND-IN for the ad network's SDK (an ad service, not rebuilt here): an interstitial that loads at once and, when shown, is seen and closed at once. */
public class KidozInterstitialAd {
    private final KidozInterstitialAdCallback callback;
    private boolean loaded;

    private KidozInterstitialAd(KidozInterstitialAdCallback callback) {
        this.callback = callback;
    }

    public static void load(Activity activity, KidozInterstitialAdCallback callback) {
        KidozInterstitialAd ad = new KidozInterstitialAd(callback);
        ad.loaded = true;
        callback.onAdLoaded(ad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An ad is shown once. */
    public void show() {
        loaded = false;
        callback.onAdShown(this);
        callback.onAdImpression(this);
        callback.onAdClosed(this);
    }
}
