/*
 * Dagger member injector for WeatherSettingsFragment. injectMembers takes a Context and the
 * UserPreferences from their providers and writes them into the fragment's fields, context first,
 * through the static setters.
 */
package vpn.video.downloader.settings.fragment;

import android.content.Context;
import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherSettingsFragment_MembersInjector implements MembersInjector<WeatherSettingsFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public WeatherSettingsFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<WeatherSettingsFragment> create(
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new WeatherSettingsFragment_MembersInjector(contextProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(WeatherSettingsFragment instance) {
    // Each call asks the providers again rather than reusing values taken at construction.
    injectContext(instance, contextProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectContext(WeatherSettingsFragment instance, Context context) {
    // A direct field write, so the fragment's context and userPreferences fields must not be
    // private.
    instance.context = context;
  }

  public static void injectUserPreferences(WeatherSettingsFragment instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
