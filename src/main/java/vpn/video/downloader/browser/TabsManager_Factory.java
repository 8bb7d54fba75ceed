/*
 * Builds TabsManager objects from nine providers: the Application, a SearchEngineProvider, three
 * Scheduler instances and four page initializers. get() hands the stored providers to
 * provideInstance, which resolves each one and passes the results to the TabsManager constructor
 * in a fixed order. create stores providers without resolving them, so nothing is built until
 * get() is called. newTabsManager takes already-resolved values for direct construction.
 */
package vpn.video.downloader.browser;

import android.app.Application;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.search.SearchEngineProvider;
import vpn.video.downloader.view.BookmarkPageInitializer;
import vpn.video.downloader.view.DownloadPageInitializer;
import vpn.video.downloader.view.HistoryPageInitializer;
import vpn.video.downloader.view.HomePageInitializer;

public final class TabsManager_Factory implements Factory<TabsManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<SearchEngineProvider> searchEngineProvider;

  /**
   * The database, disk and main scheduler providers share the type Provider<Scheduler>, so only
   * their position tells them apart. Swapping two of them here or in any call would still compile
   * but would hand TabsManager the wrong scheduler.
   */
  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> diskSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<HomePageInitializer> homePageInitializerProvider;

  private final Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider;

  private final Provider<HistoryPageInitializer> historyPageInitializerProvider;

  private final Provider<DownloadPageInitializer> downloadPageInitializerProvider;

  /**
   * Only stores the references; no provider is queried until provideInstance runs.
   */
  public TabsManager_Factory(Provider<Application> applicationProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<HomePageInitializer> homePageInitializerProvider,
      Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider,
      Provider<HistoryPageInitializer> historyPageInitializerProvider,
      Provider<DownloadPageInitializer> downloadPageInitializerProvider) {
    this.applicationProvider = applicationProvider;
    this.searchEngineProvider = searchEngineProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.homePageInitializerProvider = homePageInitializerProvider;
    this.bookmarkPageInitializerProvider = bookmarkPageInitializerProvider;
    this.historyPageInitializerProvider = historyPageInitializerProvider;
    this.downloadPageInitializerProvider = downloadPageInitializerProvider;
  }

  @Override
  public TabsManager get() {
    // Passes the fields in the same order as the parameter list, which keeps each Scheduler paired
    // with its role.
    return provideInstance(applicationProvider, searchEngineProvider, databaseSchedulerProvider, diskSchedulerProvider, mainSchedulerProvider, homePageInitializerProvider, bookmarkPageInitializerProvider, historyPageInitializerProvider, downloadPageInitializerProvider);
  }

  public static TabsManager provideInstance(Provider<Application> applicationProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<HomePageInitializer> homePageInitializerProvider,
      Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider,
      Provider<HistoryPageInitializer> historyPageInitializerProvider,
      Provider<DownloadPageInitializer> downloadPageInitializerProvider) {
    // Each call triggers nine provider lookups and one new TabsManager. Callers of this factory
    // that need a single shared manager must therefore keep the returned object rather than
    // calling get() again.
    return new TabsManager(applicationProvider.get(), searchEngineProvider.get(), databaseSchedulerProvider.get(), diskSchedulerProvider.get(), mainSchedulerProvider.get(), homePageInitializerProvider.get(), bookmarkPageInitializerProvider.get(), historyPageInitializerProvider.get(), downloadPageInitializerProvider.get());
  }

  /**
   * Wraps the nine providers in a new factory. The arguments follow the same positional order as
   * the constructor, including the three Scheduler slots.
   */
  public static TabsManager_Factory create(Provider<Application> applicationProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<HomePageInitializer> homePageInitializerProvider,
      Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider,
      Provider<HistoryPageInitializer> historyPageInitializerProvider,
      Provider<DownloadPageInitializer> downloadPageInitializerProvider) {
    return new TabsManager_Factory(applicationProvider, searchEngineProvider, databaseSchedulerProvider, diskSchedulerProvider, mainSchedulerProvider, homePageInitializerProvider, bookmarkPageInitializerProvider, historyPageInitializerProvider, downloadPageInitializerProvider);
  }

  /**
   * Bypasses providers: each argument is forwarded unchanged, so the caller must pass the
   * database, disk and main schedulers in the matching parameters.
   */
  public static TabsManager newTabsManager(Application application,
      SearchEngineProvider searchEngineProvider, Scheduler databaseScheduler,
      Scheduler diskScheduler, Scheduler mainScheduler, HomePageInitializer homePageInitializer,
      BookmarkPageInitializer bookmarkPageInitializer,
      HistoryPageInitializer historyPageInitializer,
      DownloadPageInitializer downloadPageInitializer) {
    return new TabsManager(application, searchEngineProvider, databaseScheduler, diskScheduler, mainScheduler, homePageInitializer, bookmarkPageInitializer, historyPageInitializer, downloadPageInitializer);
  }
}
