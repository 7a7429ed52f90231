package com.ironsource.adapters.custom.kidoz;

/**
 * The network adapter type that the banner, interstitial and rewarded video adapters belong to.
 */
public class KidozCustomAdapter {
}
