/*
 * Gives a power-connected receiver its preferences. The provider stored by the constructor or
 * create() is asked for an instance on every injectMembers call, and the static setter writes it
 * straight into the receiver's field.
 */
package vpn.video.downloader.cleaner_utils.power;

import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerConnectedReceiver_MembersInjector implements MembersInjector<PowerConnectedReceiver> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public PowerConnectedReceiver_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<PowerConnectedReceiver> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new PowerConnectedReceiver_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(PowerConnectedReceiver instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * The setter is static and needs only the receiver, so the field can be set without an injector
   * instance.
   */
  public static void injectUserPreferences(PowerConnectedReceiver instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
