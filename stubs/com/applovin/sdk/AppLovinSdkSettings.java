// Stand-in for AppLovin's SDK settings: holds the location-collection flag.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean locationCollectionEnabled = true;

    AppLovinSdkSettings() {
    }

    public boolean isLocationCollectionEnabled() {
        return locationCollectionEnabled;
    }

    public void setLocationCollectionEnabled(boolean enabled) {
        this.locationCollectionEnabled = enabled;
    }
}
