// Stand-in for AppLovin MAX's MaxAd: a plain holder of an ad's unit id, format, network and revenue; none is ever loaded.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

/**
 * Here a class filled by its constructor; in the AppLovin SDK, MaxAd is an interface the SDK
 * itself implements.
 */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String networkName;
    private final double revenue;
    private final String revenuePrecision;
    private final MaxNativeAd nativeAd;

    public MaxAd(String adUnitId, MaxAdFormat format, String networkName, double revenue,
                 String revenuePrecision, MaxNativeAd nativeAd) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.networkName = networkName;
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
        this.nativeAd = nativeAd;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return revenuePrecision;
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }
}
