/*
 * Creates DownloadHandler instances for Dagger from five providers. create wraps the providers
 * once. Each get resolves all of them and calls the constructor, so get itself builds a new
 * handler every time, and sharing one handler has to be arranged by whoever calls get.
 * newDownloadHandler builds a handler from values that are already resolved.
 */
package vpn.video.downloader.download;

import android.app.DownloadManager;
import io.reactivex.Scheduler;
import vpn.video.downloader.database.downloads.DownloadsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The three Scheduler providers are told apart only by position, so the database, network and main
 * order passed to create must match the constructor.
 */
public final class DownloadHandler_Factory implements Factory<DownloadHandler> {
  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public DownloadHandler_Factory(Provider<DownloadsRepository> downloadsRepositoryProvider, Provider<DownloadManager> downloadManagerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public DownloadHandler get() {
    // Takes the same path as the static provideInstance, so both ways of building stay identical.
    return provideInstance(downloadsRepositoryProvider, downloadManagerProvider, databaseSchedulerProvider, networkSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Resolves the providers in argument order, which is the constructor's parameter order. A
   * provider that throws stops construction.
   */
  public static DownloadHandler provideInstance(Provider<DownloadsRepository> downloadsRepositoryProvider, Provider<DownloadManager> downloadManagerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new DownloadHandler(downloadsRepositoryProvider.get(), downloadManagerProvider.get(), databaseSchedulerProvider.get(), networkSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static DownloadHandler_Factory create(Provider<DownloadsRepository> downloadsRepositoryProvider, Provider<DownloadManager> downloadManagerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new DownloadHandler_Factory(downloadsRepositoryProvider, downloadManagerProvider, databaseSchedulerProvider, networkSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * For callers that already hold resolved dependencies and need no providers.
   */
  public static DownloadHandler newDownloadHandler(DownloadsRepository downloadsRepository, DownloadManager downloadManager, Scheduler databaseScheduler, Scheduler networkScheduler, Scheduler mainScheduler) {
    return new DownloadHandler(downloadsRepository, downloadManager, databaseScheduler, networkScheduler, mainScheduler);
  }
}
