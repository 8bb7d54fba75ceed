/*
 * Fills the okHttpClient and userPreferences fields of an existing WeatherService object by Dagger
 * member injection. The constructor and create only store the two providers. Nothing is fetched
 * until injectMembers runs, which reads one value from each provider and passes it to a static
 * setter that assigns the field directly. Those fields must therefore stay visible to this
 * package.
 */
package vpn.video.downloader.cleaner_utils.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vpn.video.downloader.preference.UserPreferences;

public final class WeatherService_MembersInjector implements MembersInjector<WeatherService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public WeatherService_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<WeatherService> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new WeatherService_MembersInjector(okHttpClientProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(WeatherService instance) {
    // The client is set before the preferences. Each call asks both providers again, so injecting
    // the same object twice overwrites both fields.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectOkHttpClient(WeatherService instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectUserPreferences(WeatherService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
