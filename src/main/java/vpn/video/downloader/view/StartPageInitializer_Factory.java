/*
 * Dagger factory that turns three providers into StartPageInitializer instances. get() delegates
 * to provideInstance, which pulls one value from each provider and passes them by position, so the
 * order page factory, disk scheduler, foreground scheduler must match the constructor. Both
 * schedulers have the same type, so a swap would not be caught. create() only wraps the providers,
 * and newStartPageInitializer is for callers that already hold the values.
 */
package vpn.video.downloader.view;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.html.homepage.HomePageFactory;

/**
 * Every get() builds a new StartPageInitializer; the first scheduler builds the page, the second loads it.
 */
public final class StartPageInitializer_Factory implements Factory<StartPageInitializer> {
  private final Provider<HomePageFactory> homePageFactoryProvider;

  /**
   * Only its position tells this provider apart from the foreground one.
   */
  private final Provider<Scheduler> diskSchedulerProvider;

  private final Provider<Scheduler> foregroundSchedulerProvider;

  public StartPageInitializer_Factory(Provider<HomePageFactory> homePageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    this.homePageFactoryProvider = homePageFactoryProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
    this.foregroundSchedulerProvider = foregroundSchedulerProvider;
  }

  @Override
  public StartPageInitializer get() {
    return provideInstance(homePageFactoryProvider, diskSchedulerProvider, foregroundSchedulerProvider);
  }

  public static StartPageInitializer provideInstance(Provider<HomePageFactory> homePageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    // The providers are read at build time, not when the factory is created.
    return new StartPageInitializer(
        homePageFactoryProvider.get(), diskSchedulerProvider.get(), foregroundSchedulerProvider.get());
  }

  public static StartPageInitializer_Factory create(Provider<HomePageFactory> homePageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    return new StartPageInitializer_Factory(homePageFactoryProvider, diskSchedulerProvider, foregroundSchedulerProvider);
  }

  public static StartPageInitializer newStartPageInitializer(HomePageFactory homePageFactory, Scheduler diskScheduler,
      Scheduler foregroundScheduler) {
    return new StartPageInitializer(homePageFactory, diskScheduler, foregroundScheduler);
  }
}
