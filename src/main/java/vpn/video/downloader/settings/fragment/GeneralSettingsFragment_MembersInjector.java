/*
 * Assigns GeneralSettingsFragment's two injected fields, taking a SearchEngineProvider and a
 * UserPreferences from their providers each time injectMembers runs.
 */
package vpn.video.downloader.settings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.search.SearchEngineProvider;

/**
 * Fills the fragment's searchEngineProvider and userPreferences fields after construction. The
 * fields are written directly, so they must stay visible to this package.
 */
public final class GeneralSettingsFragment_MembersInjector implements MembersInjector<GeneralSettingsFragment> {
    private final Provider<SearchEngineProvider> searchEngineProviderProvider;
    private final Provider<UserPreferences> userPreferencesProvider;

    /**
     * The two providers differ in type, so passing them in the wrong order here or to create does
     * not compile.
     */
    public GeneralSettingsFragment_MembersInjector(Provider<SearchEngineProvider> searchEngineProviderProvider, Provider<UserPreferences> userPreferencesProvider) {
        this.searchEngineProviderProvider = searchEngineProviderProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static MembersInjector<GeneralSettingsFragment> create(Provider<SearchEngineProvider> provider, Provider<UserPreferences> provider2) {
        return new GeneralSettingsFragment_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(GeneralSettingsFragment generalSettingsFragment) {
        // Both fields are lateinit, and the fragment reads both to build its summaries, so
        // skipping either setter makes that first read throw.
        injectSearchEngineProvider(generalSettingsFragment, this.searchEngineProviderProvider.get());
        injectUserPreferences(generalSettingsFragment, this.userPreferencesProvider.get());
    }

    /**
     * The static setters assign a single field with any value, without a Provider.
     */
    public static void injectSearchEngineProvider(GeneralSettingsFragment generalSettingsFragment, SearchEngineProvider searchEngineProvider) {
        generalSettingsFragment.searchEngineProvider = searchEngineProvider;
    }

    public static void injectUserPreferences(GeneralSettingsFragment generalSettingsFragment, UserPreferences userPreferences) {
        generalSettingsFragment.userPreferences = userPreferences;
    }
}
