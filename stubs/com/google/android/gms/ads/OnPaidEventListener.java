// Stand-in for Google Mobile Ads' OnPaidEventListener: never called, since no ad is ever shown.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
