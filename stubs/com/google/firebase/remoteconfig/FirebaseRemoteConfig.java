// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: one instance for the default FirebaseApp, keeping its
// settings and in-app defaults in memory.
// There is no server here, so fetchAndActivate completes successfully with nothing new to activate while the
// device has a network connection, and fails as an offline client's fetch does when it has none; every getter
// answers the in-app default set through setDefaultsAsync, else the static default for its type ("", 0, false),
// as the real client does for keys it has no fetched value for.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default app, which must have been initialised first. */
    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    @NonNull
    public synchronized Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces all in-app defaults; each value is kept as its string form, as the real client keeps it. */
    @NonNull
    public synchronized Task<Void> setDefaultsAsync(@NonNull Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Succeeds with false (no fetched values were newly activated); fails when the device is offline. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        Context context = app.getApplicationContext();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return Tasks.forException(new IOException("The client is offline: the fetch could not reach the server."));
        }
        return Tasks.forResult(false);
    }

    @NonNull
    public synchronized String getString(@NonNull String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized long getLong(@NonNull String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized boolean getBoolean(@NonNull String key) {
        return getString(key).trim().toLowerCase(Locale.ROOT).matches("1|true|t|yes|y|on");
    }
}
