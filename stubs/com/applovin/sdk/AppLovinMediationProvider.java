// Stand-in for AppLovin's AppLovinMediationProvider: the mediation provider name passed to AppLovinSdk.
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
