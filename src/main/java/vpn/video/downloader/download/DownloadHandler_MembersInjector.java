/*
 * Writes DownloadHandler's five dependencies onto an existing instance, as Dagger field injection.
 * injectMembers pulls a value from each provider and hands it to a static setter, which writes the
 * field directly; Kotlin exposes these fields because the properties are @JvmField vars.
 * DownloadHandler also receives all five through its constructor, so running this on a constructed
 * handler replaces those values with new ones from the providers.
 */
package vpn.video.downloader.download;

import android.app.DownloadManager;
import io.reactivex.Scheduler;
import vpn.video.downloader.database.downloads.DownloadsRepository;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers only. Values are fetched on each injectMembers call, so an unscoped provider
 * yields new objects every time.
 */
public final class DownloadHandler_MembersInjector implements MembersInjector<DownloadHandler> {
  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public DownloadHandler_MembersInjector(
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; no provider is called yet.
   */
  public static MembersInjector<DownloadHandler> create(
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new DownloadHandler_MembersInjector(downloadsRepositoryProvider, downloadManagerProvider, databaseSchedulerProvider, networkSchedulerProvider, mainSchedulerProvider);
  }

  @Override
  public void injectMembers(DownloadHandler instance) {
    // Fields are written in declaration order. If a provider throws, the earlier fields are
    // already replaced and the later ones are left untouched.
    injectDownloadsRepository(instance, downloadsRepositoryProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectDatabaseScheduler(instance, databaseSchedulerProvider.get());
    injectNetworkScheduler(instance, networkSchedulerProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
  }

  /**
   * These static setters let other code set one field without building an injector. Each one is a
   * plain field write.
   */
  public static void injectDownloadsRepository(DownloadHandler instance, DownloadsRepository downloadsRepository) {
    instance.downloadsRepository = downloadsRepository;
  }

  public static void injectDownloadManager(DownloadHandler instance, DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectDatabaseScheduler(DownloadHandler instance, Scheduler databaseScheduler) {
    // This is the scheduler that onDownloadStart subscribes the repository insert on.
    instance.databaseScheduler = databaseScheduler;
  }

  public static void injectNetworkScheduler(DownloadHandler instance, Scheduler networkScheduler) {
    instance.networkScheduler = networkScheduler;
  }

  public static void injectMainScheduler(DownloadHandler instance, Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }
}
