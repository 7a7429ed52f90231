/*
 * Bridges the mediation host's rewarded video calls to KidozRewardedAd. loadAd wraps the load
 * listener in a fresh RewardedLifecycleHandler and hands that handler to the network's load call.
 * isAdAvailable and showAd then work through the same handler, so both depend on loadAd having run
 * first. showAd passes the separate show listener to the handler, so open, reward and close events
 * reach that listener.
 */
package com.ironsource.adapters.custom.kidoz;

import android.app.Activity;
import android.util.Log;

import com.ironsource.adapters.custom.kidoz.utils.RewardedLifecycleHandler;
import com.ironsource.mediationsdk.adunit.adapter.BaseRewardedVideo;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import net.kidoz.ads.fullscreen.rewarded.KidozRewardedAd;

/**
 * Rewarded video adapter that hands each load, availability check and show to a
 * RewardedLifecycleHandler.
 */
public class KidozCustomRewardedVideo extends BaseRewardedVideo<KidozCustomAdapter> {

    public static final String TAG = "KidozCustomRewardedVideo";
    RewardedLifecycleHandler rewardedLifecycleHandler;

    public KidozCustomRewardedVideo(NetworkSettings networkSettings) {
        super(networkSettings);
        Log.d(TAG, "constructor");
    }

    //<editor-fold defaultstate="collapsed" desc="============ BaseRewardedVideo Overridden Methods ============">
    @Override
    public void loadAd(AdData adData, Activity activity, RewardedVideoAdListener rewardedVideoAdListener) {
        Log.d(TAG, "loadAd");
        // Each load replaces the handler, so availability and show follow only the most recent
        // load.
        rewardedLifecycleHandler = new RewardedLifecycleHandler(rewardedVideoAdListener);
        KidozRewardedAd.load(activity, rewardedLifecycleHandler);
    }

    @Override
    public boolean isAdAvailable(AdData adData) {
        // Before any load the handler is null, and this returns false instead of calling into it.
        return rewardedLifecycleHandler != null && rewardedLifecycleHandler.isAdLoaded();
    }

    @Override
    public void showAd(AdData adData, RewardedVideoAdListener rewardedVideoAdListener) {
        Log.d(TAG, "showAd");
        // The show listener is given to the handler here, because it can differ from the one that
        // heard the load.
        rewardedLifecycleHandler.show(rewardedVideoAdListener);
    }
    //</editor-fold>
}
