/*
 * Sets the userPreferences field of an UninstallAppReceiver object from a stored Provider. create
 * and the constructor only keep the provider. The value is fetched when injectMembers runs and
 * handed to the static setter, which writes the field directly.
 */
package vpn.video.downloader.cleaner_utils.uninstall_app;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;

public final class UninstallAppReceiver_MembersInjector implements MembersInjector<UninstallAppReceiver> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public UninstallAppReceiver_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<UninstallAppReceiver> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new UninstallAppReceiver_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(UninstallAppReceiver instance) {
    // Every call reads the provider again and replaces whatever the field held before.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(UninstallAppReceiver instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
