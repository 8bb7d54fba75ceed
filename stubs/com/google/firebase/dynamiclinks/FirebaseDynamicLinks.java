// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks: hands out DynamicLink builders whose short links
// are made locally (see DynamicLink.Builder.buildShortDynamicLink); no link service is contacted.
package com.google.firebase.dynamiclinks;

import androidx.annotation.NonNull;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    /** The one instance; the Kotlin accessor Firebase.dynamicLinks answers it. */
    @NonNull
    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    @NonNull
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
