package com.ironsource.mediationsdk;

/** STAND-IN for the mediation SDK (an ad service and the adapters' host, not rebuilt here): the banner size that the host asks for. */
public class ISBannerSize {
}
