/*
 * Sets an InfoService's userPreferences field from a stored provider. Each injectMembers call
 * fetches one UserPreferences and passes it to the static injectUserPreferences, which assigns the
 * field directly.
 */
package vpn.video.downloader.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfoService_MembersInjector implements MembersInjector<InfoService> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public InfoService_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<InfoService> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new InfoService_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(InfoService instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  // Assigns without checks, so the instance must be non-null, and a null value is stored
  // unchanged.
  public static void injectUserPreferences(InfoService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
