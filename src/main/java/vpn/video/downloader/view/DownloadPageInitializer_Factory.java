/*
 * Hands out DownloadPageInitializer objects for dependency injection from three providers kept in
 * fields. get() forwards the fields to provideInstance, which asks each provider once per call and
 * passes the results to the constructor in page-factory, disk, foreground order. create wraps
 * providers in a new factory, and newDownloadPageInitializer builds straight from values the
 * caller already has.
 */
package vpn.video.downloader.view;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.html.download.DownloadPageFactory;

/**
 * Every get() builds a new DownloadPageInitializer; the first scheduler builds the page, the second loads it.
 */
public final class DownloadPageInitializer_Factory implements Factory<DownloadPageInitializer> {
  private final Provider<DownloadPageFactory> downloadPageFactoryProvider;

  /**
   * Its scheduler fills the constructor's second slot; swapping it with the foreground provider
   * would build the page on the main thread and load it on the disk one.
   */
  private final Provider<Scheduler> diskSchedulerProvider;

  private final Provider<Scheduler> foregroundSchedulerProvider;

  public DownloadPageInitializer_Factory(Provider<DownloadPageFactory> downloadPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    this.downloadPageFactoryProvider = downloadPageFactoryProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
    this.foregroundSchedulerProvider = foregroundSchedulerProvider;
  }

  @Override
  public DownloadPageInitializer get() {
    return provideInstance(downloadPageFactoryProvider, diskSchedulerProvider, foregroundSchedulerProvider);
  }

  public static DownloadPageInitializer provideInstance(Provider<DownloadPageFactory> downloadPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    // No instance is kept, so whether results share a page factory or schedulers depends only on
    // the providers.
    return new DownloadPageInitializer(
        downloadPageFactoryProvider.get(), diskSchedulerProvider.get(), foregroundSchedulerProvider.get());
  }

  public static DownloadPageInitializer_Factory create(Provider<DownloadPageFactory> downloadPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    return new DownloadPageInitializer_Factory(downloadPageFactoryProvider, diskSchedulerProvider, foregroundSchedulerProvider);
  }

  public static DownloadPageInitializer newDownloadPageInitializer(DownloadPageFactory downloadPageFactory, Scheduler diskScheduler,
      Scheduler foregroundScheduler) {
    return new DownloadPageInitializer(downloadPageFactory, diskScheduler, foregroundScheduler);
  }
}
