// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: keeps its settings in memory; there is no
// server here, so fetchAndActivate completes successfully with nothing new to activate and every getter
// answers the static default for its type ("", 0, false), as the real client does for keys it has no value for.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    @NonNull
    public synchronized Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Succeeds with false: no fetched values were newly activated. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    @NonNull
    public String getString(@NonNull String key) {
        return "";
    }

    public long getLong(@NonNull String key) {
        return 0L;
    }

    public boolean getBoolean(@NonNull String key) {
        return false;
    }
}
