package com.ironsource.mediationsdk.adunit.adapter.internal.listener;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

/** STAND-IN for the mediation SDK (an ad service and the adapters' host, not rebuilt here): what a full-screen adapter tells the host. */
public interface AdapterAdInteractionListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(AdapterErrorType adapterErrorType, int errorCode, String errorMessage);

    void onAdOpened();

    void onAdShowFailed(int errorCode, String errorMessage);

    void onAdClosed();
}
