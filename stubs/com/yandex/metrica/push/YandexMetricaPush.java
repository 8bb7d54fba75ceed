// Stand-in for the AppMetrica (Yandex) push SDK: init() only records that it was called; no push service.
package com.yandex.metrica.push;

import android.content.Context;

public final class YandexMetricaPush {

    private static volatile boolean initialized;

    private YandexMetricaPush() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    // Read-back for checks.

    public static boolean isInitialized() {
        return initialized;
    }

    public static void reset() {
        initialized = false;
    }
}
