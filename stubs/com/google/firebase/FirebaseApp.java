// Stand-in for Firebase's FirebaseApp: initializeApp(Context) creates the single default app in memory;
// no Google services configuration is read and nothing is contacted.
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /** Creates the default app on the first call; later calls return the same app. */
    @Nullable
    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
