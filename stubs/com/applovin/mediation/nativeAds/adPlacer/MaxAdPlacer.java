// Stand-in for AppLovin MAX's MaxAdPlacer: only its Listener callbacks, which are never called.
package com.applovin.mediation.nativeAds.adPlacer;

import com.applovin.mediation.MaxAd;

public class MaxAdPlacer {
    private MaxAdPlacer() {
    }

    public interface Listener {
        void onAdLoaded(int position);

        void onAdRemoved(int position);

        void onAdClicked(MaxAd ad);

        void onAdRevenuePaid(MaxAd ad);
    }
}
