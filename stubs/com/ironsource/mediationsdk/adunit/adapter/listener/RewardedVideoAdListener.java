package com.ironsource.mediationsdk.adunit.adapter.listener;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;

/** STAND-IN for the mediation SDK (an ad service and the adapters' host, not rebuilt here). */
public interface RewardedVideoAdListener extends AdapterAdInteractionListener {
    void onAdRewarded();
}
