/*
 * Fills the injected fields of a BrowserActivity once a Dagger component has built it. The
 * component passes thirty providers to create or to the constructor, which only stores them.
 * injectMembers then reads them in one pass. It fetches UserPreferences at once through
 * ThemableBrowserActivity_MembersInjector. It wraps every other provider in DoubleCheck.lazy and
 * hands that wrapper to a static setter that assigns the matching field. That makes thirty Lazy
 * wrappers, because one provider feeds two fields. So apart from UserPreferences, nothing is built
 * during injection: each dependency is obtained the first time the activity calls get() on its
 * Lazy, and that Lazy reuses it afterwards.
 */
package vpn.video.downloader.browser.activity;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.view.inputmethod.InputMethodManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.browser.SearchBoxModel;
import vpn.video.downloader.browser.TabsManager;
import vpn.video.downloader.database.bookmark.BookmarkRepository;
import vpn.video.downloader.database.favourites.FavouritesRepository;
import vpn.video.downloader.database.history.HistoryRepository;
import vpn.video.downloader.database.sites.BaseSitesRepository;
import vpn.video.downloader.dialog.LightningDialogBuilder;
import vpn.video.downloader.favicon.FaviconModel;
import vpn.video.downloader.html.bookmark.BookmarkPageFactory;
import vpn.video.downloader.html.history.HistoryPageFactory;
import vpn.video.downloader.html.homepage.HomePageFactory;
import vpn.video.downloader.media_detector.MediaDetector;
import vpn.video.downloader.network.NetworkConnectivityModel;
import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.premium.PremiumModel;
import vpn.video.downloader.proxy.ProxyFetcher;
import vpn.video.downloader.proxy.ProxyModel;
import vpn.video.downloader.search.SearchEngineProvider;
import vpn.video.downloader.startpage.BrowserProtectionModel;
import vpn.video.downloader.video.VideoActionManager;
import vpn.video.downloader.video.menu.VideoManager;
import vpn.video.downloader.view.DownloadPageInitializer;
import vpn.video.downloader.view.HistoryPageInitializer;
import vpn.video.downloader.view.HomePageInitializer;

/**
 * Implements Dagger's MembersInjector for BrowserActivity. It keeps only providers and no
 * per-activity state, so one instance can inject any number of activities.
 */
public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<BookmarkRepository> bookmarkManagerProvider;

  private final Provider<VideoManager> videoManagerProvider;

  private final Provider<VideoActionManager> videoActionManagerProvider;

  /**
   * Single provider behind both historyModel and historyRepository; injectMembers wraps it twice,
   * in two separate Lazy objects.
   */
  private final Provider<HistoryRepository> historyModelAndHistoryRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesModelProvider;

  private final Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider;

  private final Provider<SearchBoxModel> searchBoxModelProvider;

  private final Provider<SearchEngineProvider> searchEngineProvider;

  private final Provider<NetworkConnectivityModel> networkConnectivityModelProvider;

  private final Provider<FaviconModel> faviconModelProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * The three Scheduler providers here and below share one type and differ only by position.
   * Swapping them in the constructor or in create still compiles, but quietly routes database,
   * network and main-thread work to the wrong scheduler.
   */
  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<BaseSitesRepository> baseSitesRepositoryProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<TabsManager> tabsManagerProvider;

  private final Provider<HomePageFactory> homePageFactoryProvider;

  private final Provider<BookmarkPageFactory> bookmarkPageFactoryProvider;

  private final Provider<HistoryPageFactory> historyPageFactoryProvider;

  private final Provider<HistoryPageInitializer> historyPageInitializerProvider;

  private final Provider<DownloadPageInitializer> downloadPageInitializerProvider;

  private final Provider<HomePageInitializer> homePageInitializerProvider;

  private final Provider<ProxyFetcher> proxyFetcherProvider;

  private final Provider<MediaDetector> mediaDetectorProvider;

  private final Provider<ProxyModel> proxyModelProvider;

  private final Provider<PremiumModel> premiumModelProvider;

  private final Provider<BrowserProtectionModel> browserProtectionModelProvider;

  /**
   * Stores the providers as given, with no checks and no calls to get(), so a wrong or null
   * argument only shows up when injectMembers runs. Only the three Scheduler parameters share a
   * type, so their order is the one the compiler cannot catch.
   */
  public BrowserActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BookmarkRepository> bookmarkManagerProvider,
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoActionManager> videoActionManagerProvider,
      Provider<HistoryRepository> historyModelAndHistoryRepositoryProvider,
      Provider<FavouritesRepository> favouritesModelProvider,
      Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider,
      Provider<SearchBoxModel> searchBoxModelProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<NetworkConnectivityModel> networkConnectivityModelProvider,
      Provider<FaviconModel> faviconModelProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<BaseSitesRepository> baseSitesRepositoryProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<TabsManager> tabsManagerProvider,
      Provider<HomePageFactory> homePageFactoryProvider,
      Provider<BookmarkPageFactory> bookmarkPageFactoryProvider,
      Provider<HistoryPageFactory> historyPageFactoryProvider,
      Provider<HistoryPageInitializer> historyPageInitializerProvider,
      Provider<DownloadPageInitializer> downloadPageInitializerProvider,
      Provider<HomePageInitializer> homePageInitializerProvider,
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<MediaDetector> mediaDetectorProvider,
      Provider<ProxyModel> proxyModelProvider,
      Provider<PremiumModel> premiumModelProvider,
      Provider<BrowserProtectionModel> browserProtectionModelProvider) {
    // Plain assignments to final fields that are never replaced, so every later injectMembers call
    // draws on these same providers.
    this.userPreferencesProvider = userPreferencesProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.videoManagerProvider = videoManagerProvider;
    this.videoActionManagerProvider = videoActionManagerProvider;
    this.historyModelAndHistoryRepositoryProvider = historyModelAndHistoryRepositoryProvider;
    this.favouritesModelProvider = favouritesModelProvider;
    this.bookmarksDialogBuilderProvider = bookmarksDialogBuilderProvider;
    this.searchBoxModelProvider = searchBoxModelProvider;
    this.searchEngineProvider = searchEngineProvider;
    this.networkConnectivityModelProvider = networkConnectivityModelProvider;
    this.faviconModelProvider = faviconModelProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.baseSitesRepositoryProvider = baseSitesRepositoryProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.tabsManagerProvider = tabsManagerProvider;
    this.homePageFactoryProvider = homePageFactoryProvider;
    this.bookmarkPageFactoryProvider = bookmarkPageFactoryProvider;
    this.historyPageFactoryProvider = historyPageFactoryProvider;
    this.historyPageInitializerProvider = historyPageInitializerProvider;
    this.downloadPageInitializerProvider = downloadPageInitializerProvider;
    this.homePageInitializerProvider = homePageInitializerProvider;
    this.proxyFetcherProvider = proxyFetcherProvider;
    this.mediaDetectorProvider = mediaDetectorProvider;
    this.proxyModelProvider = proxyModelProvider;
    this.premiumModelProvider = premiumModelProvider;
    this.browserProtectionModelProvider = browserProtectionModelProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it passes every argument
   * straight through and returns a new injector on each call.
   */
  public static MembersInjector<BrowserActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BookmarkRepository> bookmarkManagerProvider,
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoActionManager> videoActionManagerProvider,
      Provider<HistoryRepository> historyModelAndHistoryRepositoryProvider,
      Provider<FavouritesRepository> favouritesModelProvider,
      Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider,
      Provider<SearchBoxModel> searchBoxModelProvider,
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<NetworkConnectivityModel> networkConnectivityModelProvider,
      Provider<FaviconModel> faviconModelProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<BaseSitesRepository> baseSitesRepositoryProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<TabsManager> tabsManagerProvider,
      Provider<HomePageFactory> homePageFactoryProvider,
      Provider<BookmarkPageFactory> bookmarkPageFactoryProvider,
      Provider<HistoryPageFactory> historyPageFactoryProvider,
      Provider<HistoryPageInitializer> historyPageInitializerProvider,
      Provider<DownloadPageInitializer> downloadPageInitializerProvider,
      Provider<HomePageInitializer> homePageInitializerProvider,
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<MediaDetector> mediaDetectorProvider,
      Provider<ProxyModel> proxyModelProvider,
      Provider<PremiumModel> premiumModelProvider,
      Provider<BrowserProtectionModel> browserProtectionModelProvider) {
    return new BrowserActivity_MembersInjector(
        userPreferencesProvider,
        bookmarkManagerProvider,
        videoManagerProvider,
        videoActionManagerProvider,
        historyModelAndHistoryRepositoryProvider,
        favouritesModelProvider,
        bookmarksDialogBuilderProvider,
        searchBoxModelProvider,
        searchEngineProvider,
        networkConnectivityModelProvider,
        faviconModelProvider,
        inputMethodManagerProvider,
        clipboardManagerProvider,
        notificationManagerProvider,
        databaseSchedulerProvider,
        baseSitesRepositoryProvider,
        networkSchedulerProvider,
        mainSchedulerProvider,
        tabsManagerProvider,
        homePageFactoryProvider,
        bookmarkPageFactoryProvider,
        historyPageFactoryProvider,
        historyPageInitializerProvider,
        downloadPageInitializerProvider,
        homePageInitializerProvider,
        proxyFetcherProvider,
        mediaDetectorProvider,
        proxyModelProvider,
        premiumModelProvider,
        browserProtectionModelProvider);
  }

  /**
   * Each call builds fresh Lazy wrappers. Injecting the same activity twice replaces its fields
   * with new wrappers that have cached nothing, and values fetched through the old ones are not
   * carried over.
   */
  @Override
  public void injectMembers(BrowserActivity instance) {
    // UserPreferences is the only dependency fetched eagerly: provider.get() runs now, on the
    // calling thread, and the value is set through ThemableBrowserActivity_MembersInjector's
    // setter rather than one in this class.
    ThemableBrowserActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    // DoubleCheck.lazy defers provider.get() until the first Lazy.get() and then caches the result
    // under double-checked locking. For example, three calls to bookmarkManager.get() from
    // different threads reach the provider once and all see the same BookmarkRepository.
    injectBookmarkManager(instance, DoubleCheck.lazy(bookmarkManagerProvider));
    injectVideoManager(instance, DoubleCheck.lazy(videoManagerProvider));
    injectVideoActionManager(instance, DoubleCheck.lazy(videoActionManagerProvider));
    // historyModel gets its own Lazy over the shared history provider, and historyRepository gets
    // a second one below. Each wrapper calls the provider at most once, so whether the two fields
    // yield the same HistoryRepository depends on what the provider returns on repeated get()
    // calls.
    injectHistoryModel(instance, DoubleCheck.lazy(historyModelAndHistoryRepositoryProvider));
    injectFavouritesModel(instance, DoubleCheck.lazy(favouritesModelProvider));
    injectBookmarksDialogBuilder(instance, DoubleCheck.lazy(bookmarksDialogBuilderProvider));
    injectSearchBoxModel(instance, DoubleCheck.lazy(searchBoxModelProvider));
    injectSearchEngineProvider(instance, DoubleCheck.lazy(searchEngineProvider));
    injectNetworkConnectivityModel(instance, DoubleCheck.lazy(networkConnectivityModelProvider));
    injectFaviconModel(instance, DoubleCheck.lazy(faviconModelProvider));
    injectInputMethodManager(instance, DoubleCheck.lazy(inputMethodManagerProvider));
    injectClipboardManager(instance, DoubleCheck.lazy(clipboardManagerProvider));
    injectNotificationManager(instance, DoubleCheck.lazy(notificationManagerProvider));
    injectDatabaseScheduler(instance, DoubleCheck.lazy(databaseSchedulerProvider));
    injectHistoryRepository(instance, DoubleCheck.lazy(historyModelAndHistoryRepositoryProvider));
    injectBaseSitesRepository(instance, DoubleCheck.lazy(baseSitesRepositoryProvider));
    injectNetworkScheduler(instance, DoubleCheck.lazy(networkSchedulerProvider));
    injectMainScheduler(instance, DoubleCheck.lazy(mainSchedulerProvider));
    injectTabsManager(instance, DoubleCheck.lazy(tabsManagerProvider));
    injectHomePageFactory(instance, DoubleCheck.lazy(homePageFactoryProvider));
    injectBookmarkPageFactory(instance, DoubleCheck.lazy(bookmarkPageFactoryProvider));
    injectHistoryPageFactory(instance, DoubleCheck.lazy(historyPageFactoryProvider));
    injectHistoryPageInitializer(instance, DoubleCheck.lazy(historyPageInitializerProvider));
    injectDownloadPageInitializer(instance, DoubleCheck.lazy(downloadPageInitializerProvider));
    injectHomePageInitializer(instance, DoubleCheck.lazy(homePageInitializerProvider));
    injectProxyFetcher(instance, DoubleCheck.lazy(proxyFetcherProvider));
    injectMediaDetector(instance, DoubleCheck.lazy(mediaDetectorProvider));
    injectProxyModel(instance, DoubleCheck.lazy(proxyModelProvider));
    injectPremiumModel(instance, DoubleCheck.lazy(premiumModelProvider));
    injectBrowserProtectionModel(instance, DoubleCheck.lazy(browserProtectionModelProvider));
  }

  /**
   * Each static setter is a plain field assignment with no null check, so the target field must be
   * non-private and visible from this package. Being public and static, these setters can also be
   * called directly to set a Lazy by hand without building an injector.
   */
  public static void injectBookmarkManager(BrowserActivity instance,
      Lazy<BookmarkRepository> bookmarkManager) {
    // Overwrites any earlier value, so calling this after injectMembers swaps in the given Lazy
    // for the activity's later bookmarkManager.get() calls.
    instance.bookmarkManager = bookmarkManager;
  }

  public static void injectVideoManager(BrowserActivity instance,
      Lazy<VideoManager> videoManager) {
    instance.videoManager = videoManager;
  }

  public static void injectVideoActionManager(BrowserActivity instance,
      Lazy<VideoActionManager> videoActionManager) {
    instance.videoActionManager = videoActionManager;
  }

  public static void injectHistoryModel(BrowserActivity instance,
      Lazy<HistoryRepository> historyModel) {
    instance.historyModel = historyModel;
  }

  public static void injectFavouritesModel(BrowserActivity instance,
      Lazy<FavouritesRepository> favouritesModel) {
    instance.favouritesModel = favouritesModel;
  }

  public static void injectBookmarksDialogBuilder(BrowserActivity instance,
      Lazy<LightningDialogBuilder> bookmarksDialogBuilder) {
    instance.bookmarksDialogBuilder = bookmarksDialogBuilder;
  }

  public static void injectSearchBoxModel(BrowserActivity instance,
      Lazy<SearchBoxModel> searchBoxModel) {
    instance.searchBoxModel = searchBoxModel;
  }

  public static void injectSearchEngineProvider(BrowserActivity instance,
      Lazy<SearchEngineProvider> searchEngineProvider) {
    instance.searchEngineProvider = searchEngineProvider;
  }

  public static void injectNetworkConnectivityModel(BrowserActivity instance,
      Lazy<NetworkConnectivityModel> networkConnectivityModel) {
    instance.networkConnectivityModel = networkConnectivityModel;
  }

  public static void injectFaviconModel(BrowserActivity instance,
      Lazy<FaviconModel> faviconModel) {
    instance.faviconModel = faviconModel;
  }

  public static void injectInputMethodManager(BrowserActivity instance,
      Lazy<InputMethodManager> inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectClipboardManager(BrowserActivity instance,
      Lazy<ClipboardManager> clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }

  public static void injectNotificationManager(BrowserActivity instance,
      Lazy<NotificationManager> notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectDatabaseScheduler(BrowserActivity instance,
      Lazy<Scheduler> databaseScheduler) {
    // Like the other setters, this stores the Lazy itself; no Scheduler is obtained until the
    // activity first calls get() on it.
    instance.databaseScheduler = databaseScheduler;
  }

  public static void injectHistoryRepository(BrowserActivity instance,
      Lazy<HistoryRepository> historyRepository) {
    // Receives the second wrapper over historyModelAndHistoryRepositoryProvider, independent of
    // the one injectHistoryModel stored in historyModel.
    instance.historyRepository = historyRepository;
  }

  public static void injectBaseSitesRepository(BrowserActivity instance,
      Lazy<BaseSitesRepository> baseSitesRepository) {
    instance.baseSitesRepository = baseSitesRepository;
  }

  public static void injectNetworkScheduler(BrowserActivity instance,
      Lazy<Scheduler> networkScheduler) {
    instance.networkScheduler = networkScheduler;
  }

  public static void injectMainScheduler(BrowserActivity instance,
      Lazy<Scheduler> mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectTabsManager(BrowserActivity instance,
      Lazy<TabsManager> tabsManager) {
    instance.tabsManager = tabsManager;
  }

  public static void injectHomePageFactory(BrowserActivity instance,
      Lazy<HomePageFactory> homePageFactory) {
    instance.homePageFactory = homePageFactory;
  }

  public static void injectBookmarkPageFactory(BrowserActivity instance,
      Lazy<BookmarkPageFactory> bookmarkPageFactory) {
    instance.bookmarkPageFactory = bookmarkPageFactory;
  }

  public static void injectHistoryPageFactory(BrowserActivity instance,
      Lazy<HistoryPageFactory> historyPageFactory) {
    instance.historyPageFactory = historyPageFactory;
  }

  public static void injectHistoryPageInitializer(BrowserActivity instance,
      Lazy<HistoryPageInitializer> historyPageInitializer) {
    instance.historyPageInitializer = historyPageInitializer;
  }

  public static void injectDownloadPageInitializer(BrowserActivity instance,
      Lazy<DownloadPageInitializer> downloadPageInitializer) {
    instance.downloadPageInitializer = downloadPageInitializer;
  }

  public static void injectHomePageInitializer(BrowserActivity instance,
      Lazy<HomePageInitializer> homePageInitializer) {
    instance.homePageInitializer = homePageInitializer;
  }

  public static void injectProxyFetcher(BrowserActivity instance,
      Lazy<ProxyFetcher> proxyFetcher) {
    instance.proxyFetcher = proxyFetcher;
  }

  public static void injectMediaDetector(BrowserActivity instance,
      Lazy<MediaDetector> mediaDetector) {
    instance.mediaDetector = mediaDetector;
  }

  public static void injectProxyModel(BrowserActivity instance,
      Lazy<ProxyModel> proxyModel) {
    instance.proxyModel = proxyModel;
  }

  public static void injectPremiumModel(BrowserActivity instance,
      Lazy<PremiumModel> premiumModel) {
    instance.premiumModel = premiumModel;
  }

  public static void injectBrowserProtectionModel(BrowserActivity instance,
      Lazy<BrowserProtectionModel> browserProtectionModel) {
    // Last setter in the injectMembers sequence. Adding an injected field needs a provider field,
    // a constructor and create parameter in matching positions, a line in injectMembers, and a
    // setter like this one.
    instance.browserProtectionModel = browserProtectionModel;
  }
}
