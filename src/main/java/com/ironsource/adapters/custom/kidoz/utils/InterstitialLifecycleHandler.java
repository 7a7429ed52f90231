/*
 * Adapts a KidozInterstitialAd's callbacks to the mediation listener. onAdLoaded stores the loaded
 * ad and reports success, and show swaps in the listener given for the show request before calling
 * the ad's show, so later shown, closed and show-failed events reach that listener. isAdLoaded is
 * true only when an ad has been stored and reports itself loaded. show calls the stored ad
 * directly, so it needs a prior successful load.
 */
package com.ironsource.adapters.custom.kidoz.utils;

import android.util.Log;

import com.ironsource.adapters.custom.kidoz.KidozCustomInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import net.kidoz.ads.fullscreen.interstial.KidozInterstitialAd;
import net.kidoz.ads.fullscreen.interstial.KidozInterstitialAdCallback;
import net.kidoz.sdk.KidozError;

public class InterstitialLifecycleHandler implements KidozInterstitialAdCallback {
    KidozInterstitialAd ad;
    protected final String TAG = KidozCustomInterstitial.TAG;
    /**
     * Starts as the load listener and is replaced by the show listener in show, hence not final.
     */
    protected AdapterAdInteractionListener mIronSourceListener;


    public boolean isAdLoaded() {
        return ad != null && ad.isLoaded();
    }
    
    public InterstitialLifecycleHandler(AdapterAdInteractionListener listener) {
        this.mIronSourceListener = listener;
    }

    // <editor-fold defaultstate="collapsed" desc="KidozInterstitialAdCallback implementation">
    @Override
    public void onAdClosed(KidozInterstitialAd ad) {
        Log.d(TAG, "onAdClosed");
        if(mIronSourceListener!=null) {
            mIronSourceListener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(KidozError error) {
        Log.d(TAG, "onAdFailedToLoad");
        // Code 10404 maps to no fill and any other to internal; e.g. code 500 reports internal
        // with 500 and the SDK message.
        mIronSourceListener.onAdLoadFailed(
                error.getCode() == 10404 ? AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL : AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                error.getCode(),
                error.getMessage());
    }

    @Override
    public void onAdFailedToShow(KidozInterstitialAd ad, KidozError error) {
        Log.d(TAG, "onAdFailedToShow");
        if(mIronSourceListener!=null) {
            // Reports the fixed code 1039 with the error's string form rather than the error's own
            // code.
            mIronSourceListener.onAdShowFailed(1039,error.toString());
        }
    }

    @Override
    public void onAdImpression(KidozInterstitialAd ad) {
        Log.d(TAG, "onAdImpression");
    }

    @Override
    public void onAdLoaded(KidozInterstitialAd ad) {
        Log.d(TAG, "onAdLoaded");
        // Storing the ad is what isAdLoaded and show depend on.
        this.ad = ad;
        if(mIronSourceListener!=null) {
            mIronSourceListener.onAdLoadSuccess();
        }
    }

    @Override
    public void onAdShown(KidozInterstitialAd ad) {
        Log.d(TAG, "onAdShown");
        if(mIronSourceListener!=null) {
            mIronSourceListener.onAdOpened();
        }
    }
    // </editor-fold>

    public void show(InterstitialAdListener interstitialAdListener) {
        Log.d(TAG, "show");
        // Replacing the listener before show makes the shown, closed and show-failed callbacks
        // reach the show-time listener.
        mIronSourceListener = interstitialAdListener;
        ad.show();
    }
}
