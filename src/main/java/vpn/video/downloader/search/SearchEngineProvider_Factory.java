/*
 * Dagger factory for SearchEngineProvider, which needs the user's preferences, an OkHttp client, a
 * request factory and the application. get forwards the stored providers to the static
 * provideInstance. create builds a factory from providers, and newSearchEngineProvider takes four
 * resolved values instead.
 */
package vpn.video.downloader.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.search.suggestions.RequestFactory;

/**
 * Every get() constructs a new SearchEngineProvider; the provider reads the preferences on each
 * call, so separate instances always agree.
 */
public final class SearchEngineProvider_Factory implements Factory<SearchEngineProvider> {
  /**
   * SearchEngineProvider reads searchChoice, searchUrl and searchSuggestionChoice from the
   * UserPreferences this returns, on every call.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * The client that every network-backed suggestion repository is built with.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Passed on to every suggestion repository except the no-op one.
   */
  private final Provider<RequestFactory> requestFactoryProvider;

  /**
   * Supplies the configuration locale for the suggestion language; an empty language falls back to
   * "en".
   */
  private final Provider<Application> applicationProvider;

  public SearchEngineProvider_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<RequestFactory> requestFactoryProvider,
      Provider<Application> applicationProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.httpClientProvider = httpClientProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchEngineProvider get() {
    return provideInstance(userPreferencesProvider, httpClientProvider, requestFactoryProvider, applicationProvider);
  }

  /**
   * The four values are read from their providers when this is called, not when the factory is
   * created.
   */
  public static SearchEngineProvider provideInstance(Provider<UserPreferences> userPreferencesProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<RequestFactory> requestFactoryProvider,
      Provider<Application> applicationProvider) {
    return new SearchEngineProvider(userPreferencesProvider.get(), httpClientProvider.get(), requestFactoryProvider.get(), applicationProvider.get());
  }

  public static SearchEngineProvider_Factory create(Provider<UserPreferences> userPreferencesProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<RequestFactory> requestFactoryProvider,
      Provider<Application> applicationProvider) {
    return new SearchEngineProvider_Factory(userPreferencesProvider, httpClientProvider, requestFactoryProvider, applicationProvider);
  }

  /**
   * Same construction as provideInstance, but with values already resolved, so no provider is
   * read.
   */
  public static SearchEngineProvider newSearchEngineProvider(UserPreferences userPreferences,
      OkHttpClient httpClient, RequestFactory requestFactory, Application application) {
    return new SearchEngineProvider(userPreferences, httpClient, requestFactory, application);
  }
}
