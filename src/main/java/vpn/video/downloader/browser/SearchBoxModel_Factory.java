package vpn.video.downloader.browser;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;

/**
 * Every get() constructs a new SearchBoxModel, because this factory holds only the providers.
 */
public final class SearchBoxModel_Factory implements Factory<SearchBoxModel> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public SearchBoxModel_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchBoxModel get() {
    return provideInstance(userPreferencesProvider, applicationProvider);
  }

  /**
   * Both values are read from their providers when this is called, not when the factory is
   * created.
   */
  public static SearchBoxModel provideInstance(Provider<UserPreferences> userPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new SearchBoxModel(userPreferencesProvider.get(), applicationProvider.get());
  }

  public static SearchBoxModel_Factory create(Provider<UserPreferences> userPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new SearchBoxModel_Factory(userPreferencesProvider, applicationProvider);
  }

  public static SearchBoxModel newSearchBoxModel(UserPreferences userPreferences,
      Application application) {
    return new SearchBoxModel(userPreferences, application);
  }
}
