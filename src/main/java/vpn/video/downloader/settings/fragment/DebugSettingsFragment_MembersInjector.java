/*
 * Assigns the fragment's developerPreferences field from a Provider on each injectMembers call.
 */
package vpn.video.downloader.settings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.preference.DeveloperPreferences;

/**
 * Fills the fragment's developerPreferences field after construction. The field is written
 * directly, so it must stay visible to this package.
 */
public final class DebugSettingsFragment_MembersInjector implements MembersInjector<DebugSettingsFragment> {
    private final Provider<DeveloperPreferences> developerPreferencesProvider;

    public DebugSettingsFragment_MembersInjector(Provider<DeveloperPreferences> developerPreferencesProvider) {
        this.developerPreferencesProvider = developerPreferencesProvider;
    }

    public static MembersInjector<DebugSettingsFragment> create(Provider<DeveloperPreferences> provider) {
        return new DebugSettingsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(DebugSettingsFragment debugSettingsFragment) {
        // The provider is asked again for every fragment, so its scoping alone decides whether
        // fragments share one instance.
        injectDeveloperPreferences(debugSettingsFragment, this.developerPreferencesProvider.get());
    }

    /**
     * Static, so any DeveloperPreferences can be assigned without an injector instance.
     */
    public static void injectDeveloperPreferences(DebugSettingsFragment debugSettingsFragment, DeveloperPreferences developerPreferences) {
        debugSettingsFragment.developerPreferences = developerPreferences;
    }
}
