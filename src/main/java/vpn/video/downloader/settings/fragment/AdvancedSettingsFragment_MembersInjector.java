/*
 * Takes a UserPreferences from its Provider each time injectMembers runs and assigns it to the
 * fragment.
 */
package vpn.video.downloader.settings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;

/**
 * Fills the fragment's userPreferences field after construction. The field is written directly, so
 * it must stay visible to this package.
 */
public final class AdvancedSettingsFragment_MembersInjector implements MembersInjector<AdvancedSettingsFragment> {
    private final Provider<UserPreferences> userPreferencesProvider;

    public AdvancedSettingsFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static MembersInjector<AdvancedSettingsFragment> create(Provider<UserPreferences> provider) {
        return new AdvancedSettingsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(AdvancedSettingsFragment advancedSettingsFragment) {
        // get() is called on every injection, so whether fragments share one UserPreferences
        // depends on how the provider is scoped, not on this class.
        injectUserPreferences(advancedSettingsFragment, this.userPreferencesProvider.get());
    }

    /**
     * Static, so the field can be set to any UserPreferences without building an injector.
     */
    public static void injectUserPreferences(AdvancedSettingsFragment advancedSettingsFragment, UserPreferences userPreferences) {
        advancedSettingsFragment.userPreferences = userPreferences;
    }
}
