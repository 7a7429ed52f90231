/*
 * Mediation banner adapter that hands all work to a BannerLifecycleHandler. Each loadAd call
 * builds a fresh handler bound to that call's activity and listener and starts its load, and
 * destroyAd asks the current handler to close the ad, so destroyAd expects a loadAd to have run
 * first.
 */
package com.ironsource.adapters.custom.kidoz;

import android.app.Activity;
import android.util.Log;

import com.ironsource.adapters.custom.kidoz.utils.BannerLifecycleHandler;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.BaseBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

public class KidozCustomBanner extends BaseBanner<KidozCustomAdapter> {

    public static final String TAG = "KidozCustomBanner";
    /**
     * Holds the handler from the most recent loadAd; destroyAd acts only on this one.
     */
    BannerLifecycleHandler bannerLifecycleHandler;

    public KidozCustomBanner(NetworkSettings networkSettings) {
        super(networkSettings);
        Log.d(TAG, "constructor");
    }

    //<editor-fold defaultstate="collapsed" desc="============ BaseBanner Overridden Methods ============">
    @Override
    public void destroyAd(AdData adData) {
        bannerLifecycleHandler.closeAd();
    }

    @Override
    public void loadAd(AdData adData, Activity activity, ISBannerSize isBannerSize, BannerAdListener bannerAdListener) {

        Log.d(TAG, "loadAd");
        // A new handler per request, so callbacks reach the listener and activity of this load.
        bannerLifecycleHandler = new BannerLifecycleHandler(activity, bannerAdListener);
        bannerLifecycleHandler.loadAd();
    }
    //</editor-fold>
}
