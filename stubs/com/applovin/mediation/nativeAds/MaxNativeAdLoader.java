// Stand-in for AppLovin MAX's MaxNativeAdLoader: loads end in onNativeAdLoadFailed (no fill, 204) on the main thread; render and destroy do nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        // Kept but never called: nothing is shown, so nothing is paid.
        this.revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxNativeAdListener current = nativeAdListener;
            if (current != null) {
                current.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            }
        });
    }

    /** Nothing is loaded, so nothing is rendered into the view. */
    public void render(MaxNativeAdView adView, MaxAd ad) {
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        nativeAdListener = null;
        revenueListener = null;
    }
}
