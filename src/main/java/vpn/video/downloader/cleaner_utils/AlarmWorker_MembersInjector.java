/*
 * Fills the userPreferences field of an AlarmWorker from a provider kept at construction or
 * through create. Each injectMembers call takes one value from the provider and writes it through
 * the static setter, which can also be used alone.
 */
package vpn.video.downloader.cleaner_utils;

import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmWorker_MembersInjector implements MembersInjector<AlarmWorker> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public AlarmWorker_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<AlarmWorker> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new AlarmWorker_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(AlarmWorker instance) {
    // get() runs on every call, so whether workers share one UserPreferences depends on the
    // provider's scope.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(AlarmWorker instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
