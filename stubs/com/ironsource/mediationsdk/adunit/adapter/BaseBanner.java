package com.ironsource.mediationsdk.adunit.adapter;

import android.app.Activity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

/** STAND-IN for the mediation SDK (an ad service and the adapters' host, not rebuilt here): the base of a banner adapter for network adapter T. */
public abstract class BaseBanner<T> {

    public BaseBanner(NetworkSettings networkSettings) {
    }

    public abstract void loadAd(AdData adData, Activity activity, ISBannerSize isBannerSize, BannerAdListener listener);

    public abstract void destroyAd(AdData adData);
}
