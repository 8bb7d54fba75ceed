// Stand-in for Google Mobile Ads' nativead.NativeAdOptions: empty options built by NativeAdOptions.Builder.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    NativeAdOptions() {
    }

    public static class Builder {
        public Builder() {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
