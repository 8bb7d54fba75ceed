// Stand-in for the AppMetrica (Yandex) metrics SDK entry point: records activation, auto-tracking, events and
// ad revenues in memory so they can be read back; nothing is sent anywhere.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {

    /** One reported event: its name and a copy of its attributes (null when none were given). */
    public static final class Event {
        private final String name;
        private final Map<String, Object> params;

        Event(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(params));
        }

        public String getName() {
            return name;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        @Override
        public String toString() {
            return params == null ? name : name + " " + params;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final List<AdRevenue> adRevenues = new ArrayList<>();
    private static YandexMetricaConfig activationConfig;
    private static Application autoTrackedApplication;

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        activationConfig = config;
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        autoTrackedApplication = application;
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, null);
    }

    public static synchronized void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(new Event(eventName, attributes));
    }

    public static synchronized void reportAdRevenue(AdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    // Read-back for checks.

    public static synchronized List<Event> getReportedEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized List<AdRevenue> getReportedAdRevenues() {
        return new ArrayList<>(adRevenues);
    }

    /** The config passed to activate(), or null before activation. */
    public static synchronized YandexMetricaConfig getActivationConfig() {
        return activationConfig;
    }

    public static synchronized boolean isActivated() {
        return activationConfig != null;
    }

    public static synchronized Application getAutoTrackedApplication() {
        return autoTrackedApplication;
    }

    /** Forgets everything recorded so far. */
    public static synchronized void reset() {
        events.clear();
        adRevenues.clear();
        activationConfig = null;
        autoTrackedApplication = null;
    }
}
