/*
 * Fills the userPreferences field of a ThemableBrowserActivity from a provider that is kept at
 * construction or through create. Each injectMembers call asks the provider for a value and passes
 * it to the static injectUserPreferences. That setter can also be called alone with a ready value.
 */
package vpn.video.downloader.browser.activity;

import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemableBrowserActivity_MembersInjector implements MembersInjector<ThemableBrowserActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ThemableBrowserActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ThemableBrowserActivity> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ThemableBrowserActivity_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(ThemableBrowserActivity instance) {
    // get() runs on every injection, so whether several activities share one UserPreferences
    // depends on the provider's scope.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(ThemableBrowserActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
