// Stand-in for the AppMetrica (Yandex) ad type of a reported ad revenue.
package com.yandex.metrica;

public enum AdType {
    INTERSTITIAL,
    NATIVE,
    REWARDED
}
