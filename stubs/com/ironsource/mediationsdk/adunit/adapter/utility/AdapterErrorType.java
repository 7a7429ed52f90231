package com.ironsource.mediationsdk.adunit.adapter.utility;

/** STAND-IN for the mediation SDK (an ad service and the adapters' host, not rebuilt here). */
public enum AdapterErrorType {
    ADAPTER_ERROR_TYPE_NO_FILL,
    ADAPTER_ERROR_TYPE_INTERNAL
}
