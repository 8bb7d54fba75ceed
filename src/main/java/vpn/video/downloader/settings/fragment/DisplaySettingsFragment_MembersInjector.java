/*
 * Gives the fragment its UserPreferences on every injectMembers call, fetched from the stored
 * Provider.
 */
package vpn.video.downloader.settings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;

/**
 * Fills the fragment's userPreferences field after construction. The field is written directly, so
 * it must stay visible to this package.
 */
public final class DisplaySettingsFragment_MembersInjector implements MembersInjector<DisplaySettingsFragment> {
    private final Provider<UserPreferences> userPreferencesProvider;

    public DisplaySettingsFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static MembersInjector<DisplaySettingsFragment> create(Provider<UserPreferences> provider) {
        return new DisplaySettingsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(DisplaySettingsFragment displaySettingsFragment) {
        // Calling get() here, not in the constructor, means the provider's scoping decides whether
        // fragments share one instance.
        injectUserPreferences(displaySettingsFragment, this.userPreferencesProvider.get());
    }

    /**
     * Static, so the field can be filled with any UserPreferences without an injector.
     */
    public static void injectUserPreferences(DisplaySettingsFragment displaySettingsFragment, UserPreferences userPreferences) {
        displaySettingsFragment.userPreferences = userPreferences;
    }
}
