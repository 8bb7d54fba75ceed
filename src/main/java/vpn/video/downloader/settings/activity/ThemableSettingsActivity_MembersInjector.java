package vpn.video.downloader.settings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;

/**
 * Fills the activity's userPreferences field; SettingsActivity gets it through this class. The
 * field is written directly, so it must stay visible to this package.
 */
public final class ThemableSettingsActivity_MembersInjector implements MembersInjector<ThemableSettingsActivity> {
    private final Provider<UserPreferences> userPreferencesProvider;

    public ThemableSettingsActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static MembersInjector<ThemableSettingsActivity> create(Provider<UserPreferences> provider) {
        return new ThemableSettingsActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ThemableSettingsActivity themableSettingsActivity) {
        injectUserPreferences(themableSettingsActivity, this.userPreferencesProvider.get());
    }

    public static void injectUserPreferences(ThemableSettingsActivity themableSettingsActivity, UserPreferences userPreferences) {
        themableSettingsActivity.userPreferences = userPreferences;
    }
}
