// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: the minimum fetch interval set through
// its Builder, held by the FirebaseRemoteConfig stand-in.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

/**
 * Holds only the minimum fetch interval and offers no getter for it, unlike the real settings,
 * which also carry a fetch timeout.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    @Override
    public String toString() {
        return "FirebaseRemoteConfigSettings{minimumFetchIntervalInSeconds=" + minimumFetchIntervalInSeconds + "}";
    }

    public static class Builder {
        /** twelve hours unless set */
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public Builder() {
        }

        @NonNull
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException("minimum fetch interval cannot be negative: " + duration);
            }
            this.minimumFetchIntervalInSeconds = duration;
            return this;
        }

        @NonNull
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
