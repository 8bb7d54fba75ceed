// Stand-in for AppLovin MAX's MaxNativeAd: a plain holder of the expired flag.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    private final boolean expired;

    public MaxNativeAd(boolean expired) {
        this.expired = expired;
    }

    public boolean isExpired() {
        return expired;
    }
}
