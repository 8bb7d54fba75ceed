/*
 * Hands out HistoryPageInitializer objects for dependency injection from three providers held in
 * fields. get() sends the fields to provideInstance, which asks each provider once per call and
 * passes the results to the constructor in page-factory, disk, foreground order. create wraps
 * providers in a new factory, and newHistoryPageInitializer builds from values the caller already
 * holds.
 */
package vpn.video.downloader.view;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.html.history.HistoryPageFactory;

/**
 * Every get() builds a new HistoryPageInitializer; the first scheduler builds the page, the second loads it.
 */
public final class HistoryPageInitializer_Factory implements Factory<HistoryPageInitializer> {
  private final Provider<HistoryPageFactory> historyPageFactoryProvider;

  /**
   * Its scheduler fills the constructor's second slot; swapping it with the foreground provider
   * would build the page on the main thread and load it on the disk one.
   */
  private final Provider<Scheduler> diskSchedulerProvider;

  private final Provider<Scheduler> foregroundSchedulerProvider;

  public HistoryPageInitializer_Factory(Provider<HistoryPageFactory> historyPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    this.historyPageFactoryProvider = historyPageFactoryProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
    this.foregroundSchedulerProvider = foregroundSchedulerProvider;
  }

  @Override
  public HistoryPageInitializer get() {
    return provideInstance(historyPageFactoryProvider, diskSchedulerProvider, foregroundSchedulerProvider);
  }

  public static HistoryPageInitializer provideInstance(Provider<HistoryPageFactory> historyPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    // No instance is kept, so sharing of the page factory or schedulers between results depends
    // only on the providers.
    return new HistoryPageInitializer(
        historyPageFactoryProvider.get(), diskSchedulerProvider.get(), foregroundSchedulerProvider.get());
  }

  public static HistoryPageInitializer_Factory create(Provider<HistoryPageFactory> historyPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    return new HistoryPageInitializer_Factory(historyPageFactoryProvider, diskSchedulerProvider, foregroundSchedulerProvider);
  }

  public static HistoryPageInitializer newHistoryPageInitializer(HistoryPageFactory historyPageFactory, Scheduler diskScheduler,
      Scheduler foregroundScheduler) {
    return new HistoryPageInitializer(historyPageFactory, diskScheduler, foregroundScheduler);
  }
}
