package com.ironsource.mediationsdk.adunit.adapter;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

/** STAND-IN for the mediation SDK (an ad service and the adapters' host, not rebuilt here): the base of a rewarded video adapter for network adapter T. */
public abstract class BaseRewardedVideo<T> {

    public BaseRewardedVideo(NetworkSettings networkSettings) {
    }

    public abstract void loadAd(AdData adData, Activity activity, RewardedVideoAdListener listener);

    public abstract boolean isAdAvailable(AdData adData);

    public abstract void showAd(AdData adData, RewardedVideoAdListener listener);
}
