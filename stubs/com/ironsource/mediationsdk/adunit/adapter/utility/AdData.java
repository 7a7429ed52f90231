package com.ironsource.mediationsdk.adunit.adapter.utility;

/** STAND-IN for the mediation SDK (an ad service and the adapters' host, not rebuilt here): the data of one ad request. */
public class AdData {
}
