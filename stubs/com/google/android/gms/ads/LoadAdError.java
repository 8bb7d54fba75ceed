// Stand-in for Google Mobile Ads' LoadAdError: the load failure the stand-in loaders report (code 3, "No fill.").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
