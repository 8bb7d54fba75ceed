/*
 * Supplies a NotificationSettingsFragment with its UserPreferences through Dagger field injection:
 * create wraps a provider, and injectMembers pulls one value from it and hands it to the static
 * injectUserPreferences, which assigns the fragment's field directly.
 */
package vpn.video.downloader.settings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
    private final Provider<UserPreferences> userPreferencesProvider;

    public NotificationSettingsFragment_MembersInjector(Provider<UserPreferences> provider) {
        this.userPreferencesProvider = provider;
    }

    public static MembersInjector<NotificationSettingsFragment> create(Provider<UserPreferences> provider) {
        return new NotificationSettingsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(NotificationSettingsFragment notificationSettingsFragment) {
        // A fresh get() happens on every call, so injecting the same fragment twice reads the
        // provider again and overwrites the field.
        injectUserPreferences(notificationSettingsFragment, this.userPreferencesProvider.get());
    }

    public static void injectUserPreferences(NotificationSettingsFragment notificationSettingsFragment, UserPreferences userPreferences) {
        notificationSettingsFragment.userPreferences = userPreferences;
    }
}
