// Stand-in for Google Mobile Ads' formats.NativeAdOptions: empty options built by NativeAdOptions.Builder.
package com.google.android.gms.ads.formats;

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
