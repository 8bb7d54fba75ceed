// Stand-in for AppLovin MAX's MaxAdRevenueListener: never called, since no ad is ever shown.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
