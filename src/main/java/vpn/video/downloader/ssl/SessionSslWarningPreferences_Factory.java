/*
 * Dagger factory for SessionSslWarningPreferences, which needs no dependencies; the one stateless
 * INSTANCE is what create returns, while get and both static helpers build a new object with the
 * no-argument constructor on every call.
 */
package vpn.video.downloader.ssl;

import dagger.internal.Factory;

public final class SessionSslWarningPreferences_Factory implements Factory<SessionSslWarningPreferences> {
    private static final SessionSslWarningPreferences_Factory INSTANCE = new SessionSslWarningPreferences_Factory();

    @Override
    public SessionSslWarningPreferences get() {
        return provideInstance();
    }

    public static SessionSslWarningPreferences provideInstance() {
        return new SessionSslWarningPreferences();
    }

    public static SessionSslWarningPreferences_Factory create() {
        return INSTANCE;
    }

    public static SessionSslWarningPreferences newSessionSslWarningPreferences() {
        return new SessionSslWarningPreferences();
    }
}
