package com.ironsource.mediationsdk.model;

/** STAND-IN for the mediation SDK (an ad service and the adapters' host, not rebuilt here): the ad network's settings that the host hands each adapter it creates. */
public class NetworkSettings {
}
