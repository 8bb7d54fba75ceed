/*
 * Sets the preferences field of an install-app receiver from a provider. The constructor or
 * create() keeps the provider, and each injectMembers call fetches an instance from it at once and
 * hands it to the static setter, which assigns the field directly.
 */
package vpn.video.downloader.cleaner_utils.install_app;

import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallAppReceiver_MembersInjector implements MembersInjector<InstallAppReceiver> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public InstallAppReceiver_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<InstallAppReceiver> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new InstallAppReceiver_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(InstallAppReceiver instance) {
    // get() runs at injection time, not on first use of the field, so the field is filled as soon
    // as injection returns.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(InstallAppReceiver instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
