/*
 * Bridges the mediation host's interstitial calls to KidozInterstitialAd. loadAd wraps the load
 * listener in a fresh InterstitialLifecycleHandler and hands that handler to the network's load
 * call. isAdAvailable and showAd then work through the same handler, so both depend on loadAd
 * having run first. showAd passes the separate show listener to the handler, so show events reach
 * that listener and not the one given at load.
 */
package com.ironsource.adapters.custom.kidoz;

import android.app.Activity;
import android.util.Log;

import com.ironsource.adapters.custom.kidoz.utils.InterstitialLifecycleHandler;
import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import net.kidoz.ads.fullscreen.interstial.KidozInterstitialAd;

/**
 * Interstitial adapter that hands each load, availability check and show to an
 * InterstitialLifecycleHandler.
 */
public class KidozCustomInterstitial extends BaseInterstitial<KidozCustomAdapter> {

    public static final String TAG = "KidozCustomInterstitial";
    InterstitialLifecycleHandler interstitialLifecycleHandler;

    public KidozCustomInterstitial(NetworkSettings networkSettings) {
        super(networkSettings);
        Log.d(TAG, "constructor");
    }

    //<editor-fold defaultstate="collapsed" desc="============ BaseInterstitial Overridden Methods ============">
    @Override
    public void loadAd(AdData adData, Activity activity, InterstitialAdListener interstitialAdListener) {
        Log.d(TAG, "loadAd");
        // Each load replaces the handler, so availability and show always follow the most recent
        // load.
        interstitialLifecycleHandler = new InterstitialLifecycleHandler(interstitialAdListener);
        KidozInterstitialAd.load(activity, interstitialLifecycleHandler);
    }

    @Override
    public boolean isAdAvailable(AdData adData) {
        // Before any load the handler is null, and this returns false instead of calling into it.
        return interstitialLifecycleHandler != null && interstitialLifecycleHandler.isAdLoaded();
    }

    @Override
    public void showAd(AdData adData, InterstitialAdListener interstitialAdListener) {
        Log.d(TAG, "showAd");
        // The show listener can differ from the load listener, so it is handed over here for the
        // handler to report show events to.
        interstitialLifecycleHandler.show(interstitialAdListener);
    }
    //</editor-fold>
}
