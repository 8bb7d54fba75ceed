/*
 * Builds LightningDialogBuilder instances for Dagger from eight providers. The component keeps one
 * factory made by create. Each get call pulls a value from every provider and passes the values to
 * the LightningDialogBuilder constructor in a fixed order. provideInstance does the same work
 * statically, and newLightningDialogBuilder takes values that are already resolved. Nothing is
 * cached here, so whether builders share a dependency depends only on the providers handed in.
 */
package vpn.video.downloader.dialog;

import android.content.ClipboardManager;
import io.reactivex.Scheduler;
import vpn.video.downloader.database.bookmark.BookmarkRepository;
import vpn.video.downloader.database.downloads.DownloadsRepository;
import vpn.video.downloader.database.history.HistoryRepository;
import vpn.video.downloader.download.DownloadHandler;
import vpn.video.downloader.preference.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, never resolved values, so nothing is built until get is called.
 */
public final class LightningDialogBuilder_Factory implements Factory<LightningDialogBuilder> {
  private final Provider<BookmarkRepository> bookmarkManagerProvider;

  private final Provider<DownloadsRepository> downloadsModelProvider;

  private final Provider<HistoryRepository> historyModelProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DownloadHandler> downloadHandlerProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * Both Scheduler providers have the same type and differ only by position. Swapping them in
   * create would silently swap the database and main schedulers.
   */
  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public LightningDialogBuilder_Factory(Provider<BookmarkRepository> bookmarkManagerProvider, Provider<DownloadsRepository> downloadsModelProvider, Provider<HistoryRepository> historyModelProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DownloadHandler> downloadHandlerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.downloadsModelProvider = downloadsModelProvider;
    this.historyModelProvider = historyModelProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public LightningDialogBuilder get() {
    // Delegates to provideInstance so the instance path and the static path build the same way.
    return provideInstance(bookmarkManagerProvider, downloadsModelProvider, historyModelProvider, userPreferencesProvider, downloadHandlerProvider, clipboardManagerProvider, databaseSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Resolves all eight providers in argument order, which matches the constructor's parameter
   * order. If a provider throws, construction stops before the builder exists.
   */
  public static LightningDialogBuilder provideInstance(Provider<BookmarkRepository> bookmarkManagerProvider, Provider<DownloadsRepository> downloadsModelProvider, Provider<HistoryRepository> historyModelProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DownloadHandler> downloadHandlerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new LightningDialogBuilder(bookmarkManagerProvider.get(), downloadsModelProvider.get(), historyModelProvider.get(), userPreferencesProvider.get(), downloadHandlerProvider.get(), clipboardManagerProvider.get(), databaseSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called here.
   */
  public static LightningDialogBuilder_Factory create(Provider<BookmarkRepository> bookmarkManagerProvider, Provider<DownloadsRepository> downloadsModelProvider, Provider<HistoryRepository> historyModelProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DownloadHandler> downloadHandlerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new LightningDialogBuilder_Factory(bookmarkManagerProvider, downloadsModelProvider, historyModelProvider, userPreferencesProvider, downloadHandlerProvider, clipboardManagerProvider, databaseSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Skips providers entirely: the caller passes resolved values in constructor order.
   */
  public static LightningDialogBuilder newLightningDialogBuilder(BookmarkRepository bookmarkManager, DownloadsRepository downloadsModel, HistoryRepository historyModel, UserPreferences userPreferences, DownloadHandler downloadHandler, ClipboardManager clipboardManager, Scheduler databaseScheduler, Scheduler mainScheduler) {
    return new LightningDialogBuilder(bookmarkManager, downloadsModel, historyModel, userPreferences, downloadHandler, clipboardManager, databaseScheduler, mainScheduler);
  }
}
