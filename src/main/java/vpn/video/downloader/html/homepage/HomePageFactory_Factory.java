/*
 * Wires the three dependencies of HomePageFactory for Dagger. get() goes through provideInstance;
 * create builds the factory from providers, and newHomePageFactory builds it from ready values. No
 * instance is cached here.
 */
package vpn.video.downloader.html.homepage;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.video.downloader.search.SearchEngineProvider;

/**
 * Every get() builds a new HomePageFactory from what the providers hand out at that moment.
 */
public final class HomePageFactory_Factory implements Factory<HomePageFactory> {
  private final Provider<Application> applicationProvider;

  /**
   * This field holds a Provider of a SearchEngineProvider. Calling get() on it gives the
   * SearchEngineProvider itself, which is what the constructor takes.
   */
  private final Provider<SearchEngineProvider> searchEngineProvider;

  private final Provider<HomePageReader> homePageReaderProvider;

  /**
   * Stores the providers unresolved; none is called until provideInstance.
   */
  public HomePageFactory_Factory(Provider<Application> applicationProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<HomePageReader> homePageReaderProvider) {
    this.applicationProvider = applicationProvider;
    this.searchEngineProvider = searchEngineProvider;
    this.homePageReaderProvider = homePageReaderProvider;
  }

  /**
   * Follows the same path as the static provideInstance.
   */
  @Override
  public HomePageFactory get() {
    return provideInstance(applicationProvider, searchEngineProvider, homePageReaderProvider);
  }

  public static HomePageFactory provideInstance(Provider<Application> applicationProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<HomePageReader> homePageReaderProvider) {
    // Each provider is called once per build, in parameter order.
    return new HomePageFactory(
        applicationProvider.get(), searchEngineProvider.get(), homePageReaderProvider.get());
  }

  /**
   * Takes providers in the constructor's order.
   */
  public static HomePageFactory_Factory create(Provider<Application> applicationProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<HomePageReader> homePageReaderProvider) {
    return new HomePageFactory_Factory(
        applicationProvider, searchEngineProvider, homePageReaderProvider);
  }

  /**
   * Skips the providers for callers that already hold the three values.
   */
  public static HomePageFactory newHomePageFactory(Application application,
      SearchEngineProvider searchEngineProvider, HomePageReader homePageReader) {
    return new HomePageFactory(application, searchEngineProvider, homePageReader);
  }
}
