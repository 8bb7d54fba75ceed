// Stand-in for AppLovin's AppLovinSdkConfiguration: an empty configuration handed to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
