package net.kidoz.ads.fullscreen.rewarded;

import android.app.Activity;

/** STAND-IN for the ad network's SDK (an ad service, not rebuilt here): a rewarded ad that loads at once and, when shown, is seen, rewarded and closed at once. */
public class KidozRewardedAd {
    private final KidozRewardedAdCallback callback;
    private boolean loaded;

    private KidozRewardedAd(KidozRewardedAdCallback callback) {
        this.callback = callback;
    }

    public static void load(Activity activity, KidozRewardedAdCallback callback) {
        KidozRewardedAd ad = new KidozRewardedAd(callback);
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
        callback.onRewardReceived(this);
        callback.onAdClosed(this);
    }
}
