/*
 * Adapts a KidozRewardedAd's callbacks to a RewardedVideoAdListener. onAdLoaded keeps the loaded
 * ad and reports success; show replaces the listener with the one for the show request and then
 * shows the stored ad, so shown, reward, closed and show-failed events go to that listener.
 * isAdLoaded needs both a stored ad and the ad's own loaded flag. show assumes a successful load
 * has already stored an ad.
 */
package com.ironsource.adapters.custom.kidoz.utils;

import android.util.Log;

import com.ironsource.adapters.custom.kidoz.KidozCustomRewardedVideo;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import net.kidoz.ads.fullscreen.rewarded.KidozRewardedAd;
import net.kidoz.ads.fullscreen.rewarded.KidozRewardedAdCallback;
import net.kidoz.sdk.KidozError;

public class RewardedLifecycleHandler implements KidozRewardedAdCallback {

    KidozRewardedAd ad;
    protected final String TAG = KidozCustomRewardedVideo.TAG;
    /**
     * Holds the load listener until show swaps in the show listener.
     */
    protected RewardedVideoAdListener mIronSourceListener;


    public boolean isAdLoaded() {
        return ad != null && ad.isLoaded();
    }

    public RewardedLifecycleHandler(RewardedVideoAdListener listener) {
        this.mIronSourceListener = listener;
    }

    // <editor-fold defaultstate="collapsed" desc="KidozRewardedAdCallback implementation">
    @Override
    public void onAdClosed(KidozRewardedAd ad) {
        Log.d(TAG, "onAdClosed");
        if (mIronSourceListener != null) {
            mIronSourceListener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(KidozError error) {
        Log.d(TAG, "onAdFailedToLoad");
        // Error code 10404 becomes no fill, all others internal; the raw code and message are
        // passed along in both cases.
        mIronSourceListener.onAdLoadFailed(
                error.getCode() == 10404 ? AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL : AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                error.getCode(),
                error.getMessage());
    }

    @Override
    public void onAdFailedToShow(KidozRewardedAd ad, KidozError error) {
        Log.d(TAG, "onAdFailedToShow");
        if (mIronSourceListener != null) {
            // Uses the fixed code 1039 and the error's string form instead of the SDK's code and
            // message.
            mIronSourceListener.onAdShowFailed(1039, error.toString());
        }
    }

    @Override
    public void onAdImpression(KidozRewardedAd ad) {
        Log.d(TAG, "onAdImpression");
    }

    @Override
    public void onAdLoaded(KidozRewardedAd ad) {
        Log.d(TAG, "onAdLoaded");
        // Kept so isAdLoaded can check it and show can call it.
        this.ad = ad;
        if (mIronSourceListener != null) {
            mIronSourceListener.onAdLoadSuccess();
        }
    }

    @Override
    public void onAdShown(KidozRewardedAd ad) {
        Log.d(TAG, "onAdShown");
        if (mIronSourceListener != null) {
            mIronSourceListener.onAdOpened();
        }
    }
    // </editor-fold>

    @Override
    public void onRewardReceived(KidozRewardedAd kidozRewardedAd) {
        // The reward is forwarded to the listener as onAdRewarded, which is what separates this
        // handler from the interstitial one.
        Log.d(TAG, "onRewardReceived");
        if (mIronSourceListener != null) {
            mIronSourceListener.onAdRewarded();
        }
    }

    public void show(RewardedVideoAdListener rewardedVideoAdListener) {
        Log.d(TAG, "show");
        // Swapping before showing ensures reward and close events reach the listener of this show
        // request.
        mIronSourceListener = rewardedVideoAdListener;
        ad.show();
    }
}
