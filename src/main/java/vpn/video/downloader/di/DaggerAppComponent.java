/*
 * Wires up the app's object graph with Dagger: a Builder takes an AppModule, initialize links
 * module-backed and class factories into providers, and the inject and provide methods hand those
 * objects to activities, fragments, services, receivers and other classes. Most shared objects
 * (preferences, databases, the four RxJava schedulers, the HTTP client, proxy, premium and media
 * models) are wrapped in DoubleCheck, so each is built on first request and then reused for the
 * life of the component. The rest are factories that build a new object whenever asked. Fields
 * must be assigned in initialize before any inject call, and the inject methods fill fields
 * through each target's MembersInjector, either with direct instances or with Lazy wrappers that
 * defer construction until the target first asks.
 */
package vpn.video.downloader.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

import vpn.video.downloader.BrowserApp;
import vpn.video.downloader.MediaItemStorage;
import vpn.video.downloader.adblock.AssetsAdBlocker;
import vpn.video.downloader.adblock.AssetsAdBlocker_Factory;
import vpn.video.downloader.adblock.NoOpAdBlocker;
import vpn.video.downloader.adblock.NoOpAdBlocker_Factory;
import vpn.video.downloader.adblock.whitelist.SessionWhitelistModel;
import vpn.video.downloader.adblock.whitelist.SessionWhitelistModel_Factory;
import vpn.video.downloader.browser.SearchBoxModel;
import vpn.video.downloader.browser.SearchBoxModel_Factory;
import vpn.video.downloader.browser.TabsManager_Factory;
import vpn.video.downloader.browser.activity.BrowserActivity;
import vpn.video.downloader.browser.activity.BrowserActivity_MembersInjector;
import vpn.video.downloader.browser.activity.ThemableBrowserActivity;
import vpn.video.downloader.browser.activity.ThemableBrowserActivity_MembersInjector;
import vpn.video.downloader.browser.fragment.BookmarksFragment;
import vpn.video.downloader.browser.fragment.BookmarksFragment_MembersInjector;
import vpn.video.downloader.browser.fragment.TabsFragment;
import vpn.video.downloader.browser.fragment.TabsFragment_MembersInjector;
import vpn.video.downloader.cleaner_utils.AlarmWorker;
import vpn.video.downloader.cleaner_utils.AlarmWorker_MembersInjector;
import vpn.video.downloader.cleaner_utils.audio.AudioMenuFragment;
import vpn.video.downloader.cleaner_utils.clear.ClearMenuFragment;
import vpn.video.downloader.cleaner_utils.clear.ClearMenuFragment_MembersInjector;
import vpn.video.downloader.cleaner_utils.downloads.DownloadsMenuFragment;
import vpn.video.downloader.cleaner_utils.history.HistoryMenuFragment;
import vpn.video.downloader.cleaner_utils.history.HistoryMenuFragment_MembersInjector;
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver;
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver_MembersInjector;
import vpn.video.downloader.cleaner_utils.junk.JunksMenuFragment;
import vpn.video.downloader.cleaner_utils.lock.FolderPasswordManager;
import vpn.video.downloader.cleaner_utils.lock.LockMenuFragment;
import vpn.video.downloader.cleaner_utils.lock.LockMenuFragment_MembersInjector;
import vpn.video.downloader.cleaner_utils.photo.PhotosMenuFragment;
import vpn.video.downloader.cleaner_utils.power.PowerConnectedReceiver;
import vpn.video.downloader.cleaner_utils.power.PowerConnectedReceiver_MembersInjector;
import vpn.video.downloader.cleaner_utils.screenshots.ScreenshotsMenuFragment;
import vpn.video.downloader.cleaner_utils.service.WeatherService;
import vpn.video.downloader.cleaner_utils.service.WeatherService_MembersInjector;
import vpn.video.downloader.cleaner_utils.uninstall_app.UninstallAppReceiver;
import vpn.video.downloader.cleaner_utils.uninstall_app.UninstallAppReceiver_MembersInjector;
import vpn.video.downloader.cleaner_utils.video.VideoGalleryFragment;
import vpn.video.downloader.database.bookmark.BookmarkDatabase;
import vpn.video.downloader.database.bookmark.BookmarkDatabase_Factory;
import vpn.video.downloader.database.downloads.DownloadsDatabase;
import vpn.video.downloader.database.downloads.DownloadsDatabase_Factory;
import vpn.video.downloader.database.favourites.FavouritesDatabase;
import vpn.video.downloader.database.favourites.FavouritesDatabase_Factory;
import vpn.video.downloader.database.history.HistoryDatabase;
import vpn.video.downloader.database.history.HistoryDatabase_Factory;
import vpn.video.downloader.database.sites.SitesDatabase;
import vpn.video.downloader.database.sites.SitesDatabase_Factory;
import vpn.video.downloader.database.sites.videos.VideosSitesDatabase;
import vpn.video.downloader.database.sites.videos.VideosSitesDatabase_Factory;
import vpn.video.downloader.database.whitelist.AdBlockWhitelistDatabase;
import vpn.video.downloader.database.whitelist.AdBlockWhitelistDatabase_Factory;
import vpn.video.downloader.device.ScreenSize_Factory;
import vpn.video.downloader.dialog.LightningDialogBuilder;
import vpn.video.downloader.dialog.LightningDialogBuilder_Factory;
import vpn.video.downloader.download.DownloadHandler;
import vpn.video.downloader.download.DownloadHandler_Factory;
import vpn.video.downloader.download.DownloadHandler_MembersInjector;
import vpn.video.downloader.download.LightningDownloadListener;
import vpn.video.downloader.download.LightningDownloadListener_MembersInjector;
import vpn.video.downloader.favicon.FaviconModel;
import vpn.video.downloader.favicon.FaviconModel_Factory;
import vpn.video.downloader.files.FilesMenuFragment;
import vpn.video.downloader.files.FilesMenuFragment_MembersInjector;
import vpn.video.downloader.html.bookmark.BookmarkPageFactory_Factory;
import vpn.video.downloader.html.download.DownloadPageFactory_Factory;
import vpn.video.downloader.html.history.HistoryPageFactory_Factory;
import vpn.video.downloader.html.homepage.HomePageFactory_Factory;
import vpn.video.downloader.media_detector.MediaDetector;
import vpn.video.downloader.network.NetworkConnectivityModel_Factory;
import vpn.video.downloader.preference.DeveloperPreferences;
import vpn.video.downloader.preference.DeveloperPreferences_Factory;
import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.preference.UserPreferences_Factory;
import vpn.video.downloader.premium.PremiumFragment;
import vpn.video.downloader.premium.PremiumFragment_MembersInjector;
import vpn.video.downloader.premium.PremiumModel;
import vpn.video.downloader.proxy.ProxyFetcher;
import vpn.video.downloader.proxy.ProxyModel;
import vpn.video.downloader.proxy.UrlAvailabilityChecker;
import vpn.video.downloader.proxy.UrlAvailabilityChecker_Factory;
import vpn.video.downloader.proxy_menu.ProxyMenuFragment;
import vpn.video.downloader.proxy_menu.ProxyMenuFragment_MembersInjector;
import vpn.video.downloader.search.SearchEngineProvider;
import vpn.video.downloader.search.SearchEngineProvider_Factory;
import vpn.video.downloader.search.SuggestionsAdapter;
import vpn.video.downloader.search.SuggestionsAdapter_MembersInjector;
import vpn.video.downloader.search.suggestions.RequestFactory;
import vpn.video.downloader.settings.activity.ThemableSettingsActivity;
import vpn.video.downloader.settings.activity.ThemableSettingsActivity_MembersInjector;
import vpn.video.downloader.settings.fragment.AdvancedSettingsFragment;
import vpn.video.downloader.settings.fragment.AdvancedSettingsFragment_MembersInjector;
import vpn.video.downloader.settings.fragment.BookmarkSettingsFragment;
import vpn.video.downloader.settings.fragment.BookmarkSettingsFragment_MembersInjector;
import vpn.video.downloader.settings.fragment.DebugSettingsFragment;
import vpn.video.downloader.settings.fragment.DebugSettingsFragment_MembersInjector;
import vpn.video.downloader.settings.fragment.DisplaySettingsFragment;
import vpn.video.downloader.settings.fragment.DisplaySettingsFragment_MembersInjector;
import vpn.video.downloader.settings.fragment.GeneralSettingsFragment;
import vpn.video.downloader.settings.fragment.GeneralSettingsFragment_MembersInjector;
import vpn.video.downloader.settings.fragment.NotificationSettingsFragment;
import vpn.video.downloader.settings.fragment.NotificationSettingsFragment_MembersInjector;
import vpn.video.downloader.settings.fragment.PrivacySettingsFragment;
import vpn.video.downloader.settings.fragment.PrivacySettingsFragment_MembersInjector;
import vpn.video.downloader.splash.SplashActivity;
import vpn.video.downloader.ssl.SessionSslWarningPreferences;
import vpn.video.downloader.ssl.SessionSslWarningPreferences_Factory;
import vpn.video.downloader.startpage.BrowserProtectionModel;
import vpn.video.downloader.startpage.StartPageVariant3Fragment;
import vpn.video.downloader.startpage.StartPageVariant3Fragment_MembersInjector;
import vpn.video.downloader.startpage.StartPageVariant4Fragment;
import vpn.video.downloader.startpage.StartPageVariant4Fragment_MembersInjector;
import vpn.video.downloader.cleaner_utils.weather.WeatherMenuFragment;
import vpn.video.downloader.settings.fragment.WeatherSettingsFragment;
import vpn.video.downloader.settings.fragment.WeatherSettingsFragment_MembersInjector;
import vpn.video.downloader.startpage.games.GamesPageFragment;
import vpn.video.downloader.startpage.games.GamesPageFragment_MembersInjector;
import vpn.video.downloader.startpage.news.NewsPageFragment;
import vpn.video.downloader.startpage.news.NewsPageFragment_MembersInjector;
import vpn.video.downloader.startpage.videos.VideosPageFragment;
import vpn.video.downloader.startpage.videos.VideosPageFragment_MembersInjector;
import vpn.video.downloader.utils.InfoService;
import vpn.video.downloader.utils.InfoService_MembersInjector;
import vpn.video.downloader.video.VideoActionManager;
import vpn.video.downloader.video.VideoActionManager_Factory;
import vpn.video.downloader.video.menu.IVideoMenuModel;
import vpn.video.downloader.video.menu.VideoManager;
import vpn.video.downloader.video.menu.VideoMenuFragment;
import vpn.video.downloader.video.menu.VideoMenuFragment_MembersInjector;
import vpn.video.downloader.view.BookmarkPageInitializer_Factory;
import vpn.video.downloader.view.DownloadPageInitializer_Factory;
import vpn.video.downloader.view.HistoryPageInitializer_Factory;
import vpn.video.downloader.view.HomePageInitializer_Factory;
import vpn.video.downloader.view.LightningChromeClient;
import vpn.video.downloader.view.LightningChromeClient_MembersInjector;
import vpn.video.downloader.view.LightningView;
import vpn.video.downloader.view.LightningView_MembersInjector;
import vpn.video.downloader.view.LightningWebClient;
import vpn.video.downloader.view.LightningWebClient_MembersInjector;
import vpn.video.downloader.view.StartPageInitializer_Factory;
import vpn.video.downloader.view.webrtc.WebRtcPermissionsModel;
import vpn.video.downloader.view.webrtc.WebRtcPermissionsModel_Factory;
import vpn.video.downloader.widgets.proxy.ProxyListFragment;
import vpn.video.downloader.widgets.proxy.ProxyListFragment_MembersInjector;
import vpn.video.downloader.widgets.search_fragment.SearchFragment;
import vpn.video.downloader.widgets.search_fragment.SearchFragment_MembersInjector;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept so that getLightningDialogBuilder, getSearchEngineProvider and several inject helpers can
   * call the module's proxy methods directly instead of going through a factory; it is assigned
   * partway through initialize, after the steps that read builder.appModule instead.
   */
  private AppModule appModule;
  /**
   * Feeds developerPreferencesProvider only; it is a plain factory, so this component adds no
   * caching of its own around the module method it calls.
   */
  private AppModule_ProvideDebugPreferencesFactory provideDebugPreferencesProvider;
  private AppModule_ProvideContextFactory provideContextProvider;
  private ScreenSize_Factory screenSizeProvider;
  /**
   * Wrapped in DoubleCheck, so every activity, fragment, receiver, service and model in this
   * component that asks for UserPreferences gets the same single instance.
   */
  private Provider<UserPreferences> userPreferencesProvider;
  private AppModule_ProvideApplicationFactory provideApplicationProvider;
  private Provider<BookmarkDatabase> bookmarkDatabaseProvider;
  private Provider<MediaItemStorage> provideMediaItemStorageProvider;
  /**
   * The one VideoManager shared by BrowserActivity's lazy field and by the video menu model built
   * later in initialize.
   */
  private Provider<VideoManager> provideVideoManagerProvider;
  private Provider<VideoActionManager> videoActionManagerProvider;
  private Provider<HistoryDatabase> historyDatabaseProvider;
  private Provider<FavouritesDatabase> favouritesDatabaseProvider;
  /**
   * Four separate Scheduler singletons are kept (io, network, main, disk); consumers pick by role,
   * e.g. databaseScheduler is always filled from the io provider here.
   */
  private Provider<Scheduler> providesIoThreadProvider;
  private Provider<Scheduler> providesNetworkThreadProvider;
  private Provider<Scheduler> providesMainThreadProvider;
  private Provider<DownloadsDatabase> downloadsDatabaseProvider;
  private AppModule_ProvidesDownloadManagerFactory providesDownloadManagerProvider;
  private Provider<DownloadHandler> downloadHandlerProvider;
  private AppModule_ProvidesClipboardManagerFactory providesClipboardManagerProvider;
  /**
   * Used only through a Lazy in injectBrowserActivity; BookmarksFragment and LightningView instead
   * receive a LightningDialogBuilder built by getLightningDialogBuilder, so the two paths never
   * share an instance.
   */
  private LightningDialogBuilder_Factory lightningDialogBuilderProvider;
  private SearchBoxModel_Factory searchBoxModelProvider;
  /**
   * This one client is also returned by provideOkHttpClient and injected into WeatherService, so
   * all three consumers share the same OkHttpClient.
   */
  private Provider<OkHttpClient> providesSuggestionsHttpClientProvider;
  private Provider<CacheControl> providesSuggestionsCacheControlProvider;
  private Provider<RequestFactory> providesSuggestionsRequestFactoryProvider;
  /**
   * Holds the factory, not a SearchEngineProvider; it feeds homePageFactoryProvider,
   * tabsManagerProvider and BrowserActivity's Lazy, while other consumers get a new object from
   * getSearchEngineProvider.
   */
  private SearchEngineProvider_Factory searchEngineProvider;
  private NetworkConnectivityModel_Factory networkConnectivityModelProvider;
  private AppModule_ProvidesConnectivityManagerFactory providesConnectivityManagerProvider;
  private Provider<FaviconModel> faviconModelProvider;
  private AppModule_ProvidesInputMethodManagerFactory providesInputMethodManagerProvider;
  private AppModule_ProvidesNotificationManagerFactory providesNotificationManagerProvider;
  private Provider<SitesDatabase> sitesDatabaseProvider;
  private Provider<Scheduler> providesDiskThreadProvider;
  private AppModule_ProvidesHomePageReaderFactory providesHomePageReaderProvider;
  private HomePageFactory_Factory homePageFactoryProvider;
  private StartPageInitializer_Factory startPageInitializerProvider;
  private AppModule_ProvidesBookmarkPageReaderFactory providesBookmarkPageReaderProvider;
  private BookmarkPageFactory_Factory bookmarkPageFactoryProvider;
  private BookmarkPageInitializer_Factory bookmarkPageInitializerProvider;
  private HomePageInitializer_Factory homePageInitializerProvider;
  private AppModule_ProvidesListPageReaderFactory providesListPageReaderProvider;
  private HistoryPageFactory_Factory historyPageFactoryProvider;
  private HistoryPageInitializer_Factory historyPageInitializerProvider;
  private DownloadPageFactory_Factory downloadPageFactoryProvider;
  private DownloadPageInitializer_Factory downloadPageInitializerProvider;
  /**
   * Not wrapped in DoubleCheck; each get on this factory builds a tabs manager from nine upstream
   * providers, and BrowserActivity's Lazy holds on to the one it builds first.
   */
  private TabsManager_Factory tabsManagerProvider;
  private Provider<ProxyFetcher> provideProxyFetcherProvider;
  private Provider<MediaDetector> provideMediaDetectorProvider;
  private Provider<ProxyModel> provideProxyModelProvider;
  private Provider<PremiumModel> providePremiumModelProvider;
  private Provider<BrowserProtectionModel> provideProtectionModelProvider;
  private Provider<SessionSslWarningPreferences> sessionSslWarningPreferencesProvider;
  private Provider<AdBlockWhitelistDatabase> adBlockWhitelistDatabaseProvider;
  private Provider<SessionWhitelistModel> sessionWhitelistModelProvider;
  private Provider<UrlAvailabilityChecker> urlAvailabilityCheckerProvider;
  private Provider<DeveloperPreferences> developerPreferencesProvider;
  private AppModule_ProvideUserPreferencesFactory provideUserPreferencesProvider;
  private Provider<WebRtcPermissionsModel> webRtcPermissionsModelProvider;
  private Provider<AssetsAdBlocker> assetsAdBlockerProvider;
  private Provider<NoOpAdBlocker> noOpAdBlockerProvider;
  private Provider<IVideoMenuModel> provideVideoMenuModelProvider;
  private Provider<FolderPasswordManager> provideFolderPasswordManagerProvider;
  /**
   * Shared by both start page variant fragments, which receive the same cached
   * VideosSitesDatabase.
   */
  private Provider<VideosSitesDatabase> videosSitesDatabaseProvider;

  /**
   * Private, so instances only come from Builder.build, which has already rejected a missing
   * AppModule; initialize must finish here before any inject or provide method runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers, used as builder().appModule(module).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new LightningDialogBuilder on every call from the cached database, preference,
   * download and scheduler singletons, so two fragments injected one after the other get different
   * builders backed by the same repositories; the clipboard manager comes straight from the module
   * method on each call.
   */
  private LightningDialogBuilder getLightningDialogBuilder() {
    return new LightningDialogBuilder(bookmarkDatabaseProvider.get(), downloadsDatabaseProvider.get(), historyDatabaseProvider.get(), userPreferencesProvider.get(), downloadHandlerProvider.get(), AppModule_ProvidesClipboardManagerFactory.proxyProvidesClipboardManager(appModule), providesIoThreadProvider.get(), providesMainThreadProvider.get());
  }

  /**
   * Returns a new SearchEngineProvider per call, built from the same cached preferences, HTTP
   * client and request factory as the searchEngineProvider factory, with the application taken
   * directly from the module instead of from provideApplicationProvider.
   */
  private SearchEngineProvider getSearchEngineProvider() {
    return new SearchEngineProvider(userPreferencesProvider.get(), providesSuggestionsHttpClientProvider.get(), providesSuggestionsRequestFactoryProvider.get(), AppModule_ProvideApplicationFactory.proxyProvideApplication(appModule));
  }

  /**
   * Assigns every provider field in dependency order: each factory captures the providers passed
   * to it at creation, so a field read before its own assignment would still be null and the
   * factory would hold that null. For example userPreferencesProvider needs
   * provideUserPreferencesProvider and screenSizeProvider, which is why those two come first.
   */
  private void initialize(final Builder builder) {
    // Module-backed factories are created from builder.appModule because this.appModule is not set
    // until later in this method.
    this.provideUserPreferencesProvider = AppModule_ProvideUserPreferencesFactory.create(builder.appModule);
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    this.screenSizeProvider = ScreenSize_Factory.create(provideContextProvider);
    // UserPreferences combines the module's preference source with ScreenSize, which itself is
    // built from the module's context; DoubleCheck makes the combined object a singleton.
    this.userPreferencesProvider = DoubleCheck.provider(UserPreferences_Factory.create(provideUserPreferencesProvider, screenSizeProvider));
    this.provideApplicationProvider = AppModule_ProvideApplicationFactory.create(builder.appModule);
    // Every database singleton below is built from provideApplicationProvider, so that provider
    // must be assigned before any of them.
    this.bookmarkDatabaseProvider = DoubleCheck.provider(BookmarkDatabase_Factory.create(provideApplicationProvider));
    this.provideMediaItemStorageProvider = DoubleCheck.provider(AppModule_ProvideMediaItemStorageFactory.create(builder.appModule));
    // Depends on the userPreferences and media item storage singletons assigned just above;
    // swapping these lines would pass null providers into the factory.
    this.provideVideoManagerProvider = DoubleCheck.provider(AppModule_ProvideVideoManagerFactory.create(builder.appModule, userPreferencesProvider, provideMediaItemStorageProvider));
    this.videoActionManagerProvider = DoubleCheck.provider(VideoActionManager_Factory.create(provideApplicationProvider));
    this.historyDatabaseProvider = DoubleCheck.provider(HistoryDatabase_Factory.create(provideApplicationProvider));
    this.favouritesDatabaseProvider = DoubleCheck.provider(FavouritesDatabase_Factory.create(provideApplicationProvider));
    // The io, network and main schedulers are cached here before the download handler and dialog
    // builder factories that take all three.
    this.providesIoThreadProvider = DoubleCheck.provider(AppModule_ProvidesIoThreadFactory.create(builder.appModule));
    this.providesNetworkThreadProvider = DoubleCheck.provider(AppModule_ProvidesNetworkThreadFactory.create(builder.appModule));
    this.providesMainThreadProvider = DoubleCheck.provider(AppModule_ProvidesMainThreadFactory.create(builder.appModule));
    this.downloadsDatabaseProvider = DoubleCheck.provider(DownloadsDatabase_Factory.create(provideApplicationProvider));
    this.providesDownloadManagerProvider = AppModule_ProvidesDownloadManagerFactory.create(builder.appModule);
    // The raw Provider cast passes the typed database provider to a factory parameter declared
    // with a different generic type; the same cached DownloadsDatabase is returned either way.
    this.downloadHandlerProvider = DoubleCheck.provider(DownloadHandler_Factory.create((Provider) downloadsDatabaseProvider, providesDownloadManagerProvider, providesIoThreadProvider, providesNetworkThreadProvider, providesMainThreadProvider));
    this.providesClipboardManagerProvider = AppModule_ProvidesClipboardManagerFactory.create(builder.appModule);
    // Uses the same singletons as getLightningDialogBuilder, so dialog builders from either path
    // work over the same bookmark, download and history databases and the same download handler.
    this.lightningDialogBuilderProvider = LightningDialogBuilder_Factory.create((Provider) bookmarkDatabaseProvider, (Provider) downloadsDatabaseProvider, (Provider) historyDatabaseProvider, userPreferencesProvider, downloadHandlerProvider, providesClipboardManagerProvider, providesIoThreadProvider, providesMainThreadProvider);
    this.searchBoxModelProvider = SearchBoxModel_Factory.create(userPreferencesProvider, provideApplicationProvider);
    this.providesSuggestionsHttpClientProvider = DoubleCheck.provider(AppModule_ProvidesSuggestionsHttpClientFactory.create(builder.appModule));
    this.providesSuggestionsCacheControlProvider = DoubleCheck.provider(AppModule_ProvidesSuggestionsCacheControlFactory.create(builder.appModule));
    // The suggestions request factory is built with the cached CacheControl from the line above,
    // so cache control must be created first.
    this.providesSuggestionsRequestFactoryProvider = DoubleCheck.provider(AppModule_ProvidesSuggestionsRequestFactoryFactory.create(builder.appModule, providesSuggestionsCacheControlProvider));
    // Stays an unscoped factory: it is only consumed lazily or by the page factories and tabs
    // manager assigned below.
    this.searchEngineProvider = SearchEngineProvider_Factory.create(userPreferencesProvider, providesSuggestionsHttpClientProvider, providesSuggestionsRequestFactoryProvider, provideApplicationProvider);
    this.providesConnectivityManagerProvider = AppModule_ProvidesConnectivityManagerFactory.create(builder.appModule);
    // Connectivity model combines the module's ConnectivityManager with the application; it is not
    // cached, so each BrowserActivity Lazy builds its own on first use.
    this.networkConnectivityModelProvider = NetworkConnectivityModel_Factory.create(providesConnectivityManagerProvider, provideApplicationProvider);
    this.faviconModelProvider = DoubleCheck.provider(FaviconModel_Factory.create(provideApplicationProvider));
    this.providesInputMethodManagerProvider = AppModule_ProvidesInputMethodManagerFactory.create(builder.appModule);
    this.providesNotificationManagerProvider = AppModule_ProvidesNotificationManagerFactory.create(builder.appModule);
    this.sitesDatabaseProvider = DoubleCheck.provider(SitesDatabase_Factory.create(provideApplicationProvider));
    // The disk scheduler is created here because all four page initializers and the bookmark page
    // factory below take it.
    this.providesDiskThreadProvider = DoubleCheck.provider(AppModule_ProvidesDiskThreadFactory.create(builder.appModule));
    this.providesHomePageReaderProvider = AppModule_ProvidesHomePageReaderFactory.create(builder.appModule);
    // Page building runs as chains: homePageFactory feeds startPageInitializer,
    // bookmarkPageFactory feeds bookmarkPageInitializer, and homePageInitializer then combines
    // those two with user preferences, so the chain order must stay as written.
    this.homePageFactoryProvider = HomePageFactory_Factory.create(provideApplicationProvider, searchEngineProvider, providesHomePageReaderProvider);
    this.startPageInitializerProvider = StartPageInitializer_Factory.create(homePageFactoryProvider, providesDiskThreadProvider, providesMainThreadProvider);
    this.providesBookmarkPageReaderProvider = AppModule_ProvidesBookmarkPageReaderFactory.create(builder.appModule);
    this.bookmarkPageFactoryProvider = BookmarkPageFactory_Factory.create(provideApplicationProvider, (Provider) bookmarkDatabaseProvider, faviconModelProvider, providesIoThreadProvider, providesDiskThreadProvider, providesBookmarkPageReaderProvider);
    this.bookmarkPageInitializerProvider = BookmarkPageInitializer_Factory.create(bookmarkPageFactoryProvider, providesDiskThreadProvider, providesMainThreadProvider);
    // Takes both the start page and bookmark page initializers, so it must follow both of them.
    this.homePageInitializerProvider = HomePageInitializer_Factory.create(userPreferencesProvider, startPageInitializerProvider, bookmarkPageInitializerProvider);
    this.providesListPageReaderProvider = AppModule_ProvidesListPageReaderFactory.create(builder.appModule);
    // History and download pages share the list page reader assigned just above and each get their
    // own initializer running on the disk and main schedulers.
    this.historyPageFactoryProvider = HistoryPageFactory_Factory.create(providesListPageReaderProvider, provideApplicationProvider, (Provider) historyDatabaseProvider);
    this.historyPageInitializerProvider = HistoryPageInitializer_Factory.create(historyPageFactoryProvider, providesDiskThreadProvider, providesMainThreadProvider);
    this.downloadPageFactoryProvider = DownloadPageFactory_Factory.create(provideApplicationProvider, userPreferencesProvider, (Provider) downloadsDatabaseProvider, providesListPageReaderProvider);
    this.downloadPageInitializerProvider = DownloadPageInitializer_Factory.create(downloadPageFactoryProvider, providesDiskThreadProvider, providesMainThreadProvider);
    // Assembled last among the page pieces because it takes the home, bookmark, history and
    // download initializers together with the io, disk and main schedulers and the search engine
    // factory.
    this.tabsManagerProvider = TabsManager_Factory.create(provideApplicationProvider, searchEngineProvider, providesIoThreadProvider, providesDiskThreadProvider, providesMainThreadProvider, homePageInitializerProvider, bookmarkPageInitializerProvider, historyPageInitializerProvider, downloadPageInitializerProvider);
    this.provideProxyFetcherProvider = DoubleCheck.provider(AppModule_ProvideProxyFetcherFactory.create(builder.appModule));
    this.provideMediaDetectorProvider = DoubleCheck.provider(AppModule_ProvideMediaDetectorFactory.create(builder.appModule));
    this.provideProxyModelProvider = DoubleCheck.provider(AppModule_ProvideProxyModelFactory.create(builder.appModule));
    // PremiumModel is the only module-built model here that also takes the context provider.
    this.providePremiumModelProvider = DoubleCheck.provider(AppModule_ProvidePremiumModelFactory.create(builder.appModule, provideContextProvider));
    this.provideProtectionModelProvider = DoubleCheck.provider(AppModule_ProvideProtectionModelFactory.create(builder.appModule));
    // Stored only now; nothing earlier in this method reads this.appModule, and the getters and
    // inject helpers that do read it run only after construction completes.
    this.appModule = builder.appModule;
    // Holds SSL warning choices in one object created without dependencies, shared by every
    // LightningWebClient injected from this component.
    this.sessionSslWarningPreferencesProvider = DoubleCheck.provider(SessionSslWarningPreferences_Factory.create());
    this.adBlockWhitelistDatabaseProvider = DoubleCheck.provider(AdBlockWhitelistDatabase_Factory.create(provideApplicationProvider));
    // The whitelist model wraps the whitelist database and does its work on the io scheduler; both
    // singletons are assigned just before.
    this.sessionWhitelistModelProvider = DoubleCheck.provider(SessionWhitelistModel_Factory.create((Provider) adBlockWhitelistDatabaseProvider, providesIoThreadProvider));
    // Built on the cached ProxyFetcher, so the availability checker and every proxy consumer share
    // one fetcher.
    this.urlAvailabilityCheckerProvider = DoubleCheck.provider(UrlAvailabilityChecker_Factory.create(provideProxyFetcherProvider));
    this.provideDebugPreferencesProvider = AppModule_ProvideDebugPreferencesFactory.create(builder.appModule);
    // DeveloperPreferences is built from AppModule's provideDebugPreferences method, not from the
    // userPreferencesProvider singleton created above.
    this.developerPreferencesProvider = DoubleCheck.provider(DeveloperPreferences_Factory.create(provideDebugPreferencesProvider));
    // WebRTC permission state is held in a single instance with no dependencies, handed to every
    // LightningChromeClient.
    this.webRtcPermissionsModelProvider = DoubleCheck.provider(WebRtcPermissionsModel_Factory.create());
    // The assets ad blocker reads through the application and runs on the disk scheduler; both ad
    // blockers are built on first request and then reused.
    this.assetsAdBlockerProvider = DoubleCheck.provider(AssetsAdBlocker_Factory.create(provideApplicationProvider, providesDiskThreadProvider));
    this.noOpAdBlockerProvider = DoubleCheck.provider(NoOpAdBlocker_Factory.create());
    // The video menu model shares the media item storage and VideoManager singletons with
    // provideVideoManagerProvider, so video and files menus see the same media data as the
    // browser.
    this.provideVideoMenuModelProvider = DoubleCheck.provider(AppModule_ProvideVideoMenuModelFactory.create(builder.appModule, provideMediaItemStorageProvider, provideVideoManagerProvider));
    // The folder password manager is built over the shared UserPreferences and is handed to both
    // the files and lock menus.
    this.provideFolderPasswordManagerProvider = DoubleCheck.provider(AppModule_ProvideFolderPasswordManagerFactory.create(builder.appModule, userPreferencesProvider));
    this.videosSitesDatabaseProvider = DoubleCheck.provider(VideosSitesDatabase_Factory.create(provideApplicationProvider));
  }

  /**
   * BrowserApp gets no fields from this component; calling this has no effect.
   */
  @Override
  public void inject(BrowserApp browserApp) {
  }

  /**
   * Each inject method forwards to a private helper that fills the instance's fields and returns
   * it; the return value is discarded here.
   */
  @Override
  public void inject(BrowserActivity activity) {
    injectBrowserActivity(activity);
  }

  /**
   * SearchBoxModel gets no members from this method; it is only built through
   * searchBoxModelProvider.
   */
  @Override
  public void inject(SearchBoxModel searchBoxModel) {
  }

  @Override
  public void inject(BookmarksFragment fragment) {
    injectBookmarksFragment(fragment);
  }

  @Override
  public void inject(TabsFragment tabsFragment) {
    injectTabsFragment(tabsFragment);
  }

  @Override
  public void inject(LightningView lightningView) {
    injectLightningView(lightningView);
  }

  @Override
  public void inject(ThemableBrowserActivity themableBrowserActivity) {
    injectThemableBrowserActivity(themableBrowserActivity);
  }

  @Override
  public void inject(AdvancedSettingsFragment advancedSettingsFragment) {
    injectAdvancedSettingsFragment(advancedSettingsFragment);
  }

  @Override
  public void inject(LightningWebClient lightningWebClient) {
    injectLightningWebClient(lightningWebClient);
  }

  @Override
  public void inject(ThemableSettingsActivity themableSettingsActivity) {
    injectThemableSettingsActivity(themableSettingsActivity);
  }

  @Override
  public void inject(LightningDownloadListener lightningDownloadListener) {
    injectLightningDownloadListener(lightningDownloadListener);
  }

  @Override
  public void inject(BookmarkSettingsFragment bookmarkSettingsFragment) {
    injectBookmarkSettingsFragment(bookmarkSettingsFragment);
  }

  @Override
  public void inject(PrivacySettingsFragment privacySettingsFragment) {
    injectPrivacySettingsFragment(privacySettingsFragment);
  }

  @Override
  public void inject(DebugSettingsFragment debugSettingsFragment) {
    injectDebugSettingsFragment(debugSettingsFragment);
  }

  @Override
  public void inject(SuggestionsAdapter suggestionsAdapter) {
    injectSuggestionsAdapter(suggestionsAdapter);
  }

  @Override
  public void inject(LightningChromeClient lightningChromeClient) {
    injectLightningChromeClient(lightningChromeClient);
  }

  /**
   * LightningDialogBuilder gets no members here; it is built through getLightningDialogBuilder or
   * lightningDialogBuilderProvider instead.
   */
  @Override
  public void inject(LightningDialogBuilder lightningDialogBuilder) {
  }

  /**
   * Fills an existing DownloadHandler's fields; handlers from downloadHandlerProvider are a
   * separate, cached instance.
   */
  @Override
  public void inject(DownloadHandler downloadHandler) {
    injectDownloadHandler(downloadHandler);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
  }

  @Override
  public void inject(GeneralSettingsFragment generalSettingsFragment) {
    injectGeneralSettingsFragment(generalSettingsFragment);
  }

  @Override
  public void inject(DisplaySettingsFragment displaySettingsFragment) {
    injectDisplaySettingsFragment(displaySettingsFragment);
  }

  @Override
  public void inject(NotificationSettingsFragment notificationSettingsFragment) {
    injectNotificationSettingsFragment(notificationSettingsFragment);
  }

  /**
   * Returns the cached assets-based ad blocker, creating it on the first call.
   */
  @Override
  public AssetsAdBlocker provideAssetsAdBlocker() {
    return assetsAdBlockerProvider.get();
  }

  /**
   * Returns the cached no-op ad blocker; both blocker types can exist side by side in one
   * component.
   */
  @Override
  public NoOpAdBlocker provideNoOpAdBlocker() {
    return noOpAdBlockerProvider.get();
  }

  /**
   * Hands out the suggestions HTTP client singleton, the same instance WeatherService receives.
   */
  @Override
  public OkHttpClient provideOkHttpClient() {
    return providesSuggestionsHttpClientProvider.get();
  }

  /**
   * Audio, downloads, junk, photos, screenshots, video gallery and weather menu fragments,
   * VideoManager and the start page SuggestionsAdapter get no fields from this component; their
   * inject methods do nothing.
   */
  @Override
  public void inject(AudioMenuFragment audioMenuFragment) {
  }

  @Override
  public void inject(VideoMenuFragment videoMenuFragment) {
    injectVideoMenuFragment(videoMenuFragment);
  }

  @Override
  public void inject(ClearMenuFragment clearMenuFragment) {
    injectClearMenuFragment(clearMenuFragment);
  }

  @Override
  public void inject(DownloadsMenuFragment downloadsMenuFragment) {
  }

  @Override
  public void inject(FilesMenuFragment filesMenuFragment) {
    injectFilesMenuFragment(filesMenuFragment);
  }

  @Override
  public void inject(JunksMenuFragment junksMenuFragment) {
  }

  @Override
  public void inject(PhotosMenuFragment photosMenuFragment) {
  }

  @Override
  public void inject(PremiumFragment premiumFragment) {
    injectPremiumFragment(premiumFragment);
  }

  @Override
  public void inject(LockMenuFragment lockMenuFragment) {
    injectLockMenuFragment(lockMenuFragment);
  }

  @Override
  public void inject(ScreenshotsMenuFragment screenshotsMenuFragment) {
  }

  @Override
  public void inject(VideoGalleryFragment videoGalleryFragment) {
  }

  @Override
  public void inject(PowerConnectedReceiver powerConnectedReceiver) {
    injectPowerConnectedReceiver(powerConnectedReceiver);
  }

  @Override
  public void inject(InstallAppReceiver installAppReceiver) {
    injectInstallAppReceiver(installAppReceiver);
  }

  @Override
  public void inject(UninstallAppReceiver uninstallAppReceiver) {
    injectUninstallAppReceiver(uninstallAppReceiver);
  }

  @Override
  public void inject(InfoService infoService) {
    injectInfoService(infoService);
  }

  @Override
  public void inject(AlarmWorker alarmWorker) {
    injectAlarmWorker(alarmWorker);
  }

  @Override
  public void inject(ProxyListFragment proxyListFragment) {
    injectProxyListFragment(proxyListFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(HistoryMenuFragment historyMenuFragment) {
    injectHistoryMenuFragment(historyMenuFragment);
  }

  @Override
  public void inject(ProxyMenuFragment proxyMenuFragment) {
    injectProxyMenuFragment(proxyMenuFragment);
  }

  @Override
  public void inject(VideosPageFragment videosPageFragment) {
    injectVideosPageFragment(videosPageFragment);
  }

  @Override
  public void inject(GamesPageFragment gamesPageFragment) {
    injectGamesPageFragment(gamesPageFragment);
  }

  @Override
  public void inject(NewsPageFragment newsPageFragment) {
    injectNewsPageFragment(newsPageFragment);
  }

  @Override
  public void inject(VideoManager videoManager) {
  }

  /**
   * This targets the start page SearchFragment, spelled out in full because the imported simple
   * name SearchFragment refers to the widgets class.
   */
  @Override
  public void inject(vpn.video.downloader.startpage.search.SearchFragment searchFragment) {
    injectSearchFragment2(searchFragment);
  }

  @Override
  public void inject(WeatherService weatherService) {
    injectWeatherService(weatherService);
  }

  @Override
  public void inject(StartPageVariant3Fragment startPageVariant3Fragment) {
    injectStartPageVariant3Fragment(startPageVariant3Fragment);
  }

  @Override
  public void inject(StartPageVariant4Fragment startPageVariant4Fragment) {
    injectStartPageVariant4Fragment(startPageVariant4Fragment);
  }

  @Override
  public void inject(WeatherMenuFragment weatherMenuFragment) {
  }

  /**
   * Injected inline rather than through a helper: the context comes from an unscoped module
   * factory each time, while UserPreferences is the shared singleton.
   */
  @Override
  public void inject(WeatherSettingsFragment weatherSettingsFragment) {
    WeatherSettingsFragment_MembersInjector.injectContext(weatherSettingsFragment, provideContextProvider.get());
    WeatherSettingsFragment_MembersInjector.injectUserPreferences(weatherSettingsFragment, userPreferencesProvider.get());
  }

  @Override
  public void inject(vpn.video.downloader.startpage.search.adapter.SuggestionsAdapter suggestionsAdapter) {
  }

  /**
   * Fills the preferences field through ThemableBrowserActivity's injector first, as
   * injectThemableBrowserActivity does, then hands every other dependency as a DoubleCheck Lazy so
   * nothing is built until the activity first calls get. A Lazy over a cached provider yields that
   * singleton; a Lazy over an unscoped factory such as searchBoxModelProvider builds one object on
   * its first get and returns that object afterwards, so two injected activities each end up with
   * their own SearchBoxModel but the same BookmarkDatabase.
   */
  private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    ThemableBrowserActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    // The raw Provider casts here let the concrete database providers fill fields whose declared
    // repository types differ from the provider's type parameter.
    BrowserActivity_MembersInjector.injectBookmarkManager(instance, DoubleCheck.lazy((Provider) bookmarkDatabaseProvider));
    BrowserActivity_MembersInjector.injectVideoManager(instance, DoubleCheck.lazy(provideVideoManagerProvider));
    BrowserActivity_MembersInjector.injectVideoActionManager(instance, DoubleCheck.lazy(videoActionManagerProvider));
    BrowserActivity_MembersInjector.injectHistoryModel(instance, DoubleCheck.lazy((Provider) historyDatabaseProvider));
    BrowserActivity_MembersInjector.injectFavouritesModel(instance, DoubleCheck.lazy((Provider) favouritesDatabaseProvider));
    BrowserActivity_MembersInjector.injectBookmarksDialogBuilder(instance, DoubleCheck.lazy(lightningDialogBuilderProvider));
    BrowserActivity_MembersInjector.injectSearchBoxModel(instance, DoubleCheck.lazy(searchBoxModelProvider));
    BrowserActivity_MembersInjector.injectSearchEngineProvider(instance, DoubleCheck.lazy(searchEngineProvider));
    BrowserActivity_MembersInjector.injectNetworkConnectivityModel(instance, DoubleCheck.lazy(networkConnectivityModelProvider));
    BrowserActivity_MembersInjector.injectFaviconModel(instance, DoubleCheck.lazy(faviconModelProvider));
    BrowserActivity_MembersInjector.injectInputMethodManager(instance, DoubleCheck.lazy(providesInputMethodManagerProvider));
    BrowserActivity_MembersInjector.injectClipboardManager(instance, DoubleCheck.lazy(providesClipboardManagerProvider));
    BrowserActivity_MembersInjector.injectNotificationManager(instance, DoubleCheck.lazy(providesNotificationManagerProvider));
    // The database scheduler is filled from the io thread provider, not a separate database
    // scheduler.
    BrowserActivity_MembersInjector.injectDatabaseScheduler(instance, DoubleCheck.lazy(providesIoThreadProvider));
    // History is handed over twice, as historyModel and historyRepository; both Lazies resolve to
    // the same cached HistoryDatabase.
    BrowserActivity_MembersInjector.injectHistoryRepository(instance, DoubleCheck.lazy((Provider) historyDatabaseProvider));
    BrowserActivity_MembersInjector.injectBaseSitesRepository(instance, DoubleCheck.lazy((Provider) sitesDatabaseProvider));
    BrowserActivity_MembersInjector.injectNetworkScheduler(instance, DoubleCheck.lazy(providesNetworkThreadProvider));
    BrowserActivity_MembersInjector.injectMainScheduler(instance, DoubleCheck.lazy(providesMainThreadProvider));
    // TabsManager is built on the first get of this Lazy from the unscoped factory and kept by
    // that Lazy.
    BrowserActivity_MembersInjector.injectTabsManager(instance, DoubleCheck.lazy(tabsManagerProvider));
    BrowserActivity_MembersInjector.injectHomePageFactory(instance, DoubleCheck.lazy(homePageFactoryProvider));
    BrowserActivity_MembersInjector.injectBookmarkPageFactory(instance, DoubleCheck.lazy(bookmarkPageFactoryProvider));
    BrowserActivity_MembersInjector.injectHistoryPageFactory(instance, DoubleCheck.lazy(historyPageFactoryProvider));
    BrowserActivity_MembersInjector.injectHistoryPageInitializer(instance, DoubleCheck.lazy(historyPageInitializerProvider));
    BrowserActivity_MembersInjector.injectDownloadPageInitializer(instance, DoubleCheck.lazy(downloadPageInitializerProvider));
    BrowserActivity_MembersInjector.injectHomePageInitializer(instance, DoubleCheck.lazy(homePageInitializerProvider));
    BrowserActivity_MembersInjector.injectProxyFetcher(instance, DoubleCheck.lazy(provideProxyFetcherProvider));
    BrowserActivity_MembersInjector.injectMediaDetector(instance, DoubleCheck.lazy(provideMediaDetectorProvider));
    BrowserActivity_MembersInjector.injectProxyModel(instance, DoubleCheck.lazy(provideProxyModelProvider));
    BrowserActivity_MembersInjector.injectPremiumModel(instance, DoubleCheck.lazy(providePremiumModelProvider));
    BrowserActivity_MembersInjector.injectBrowserProtectionModel(instance, DoubleCheck.lazy(provideProtectionModelProvider));
    return instance;
  }

  /**
   * Receives a newly built LightningDialogBuilder on each injection, unlike BrowserActivity's
   * Lazy, while the favicon model and three schedulers are the shared singletons resolved
   * immediately.
   */
  private BookmarksFragment injectBookmarksFragment(BookmarksFragment instance) {
    BookmarksFragment_MembersInjector.injectBookmarksDialogBuilder(instance, getLightningDialogBuilder());
    BookmarksFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    BookmarksFragment_MembersInjector.injectFaviconModel(instance, faviconModelProvider.get());
    BookmarksFragment_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    BookmarksFragment_MembersInjector.injectNetworkScheduler(instance, providesNetworkThreadProvider.get());
    BookmarksFragment_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    return instance;
  }

  /**
   * The application is taken straight from the module's proxy method rather than through
   * provideApplicationProvider.
   */
  private BookmarkSettingsFragment injectBookmarkSettingsFragment(BookmarkSettingsFragment instance) {
    BookmarkSettingsFragment_MembersInjector.injectBookmarkRepository(instance, bookmarkDatabaseProvider.get());
    BookmarkSettingsFragment_MembersInjector.injectApplication(instance, AppModule_ProvideApplicationFactory.proxyProvideApplication(appModule));
    BookmarkSettingsFragment_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    BookmarkSettingsFragment_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    return instance;
  }

  private TabsFragment injectTabsFragment(TabsFragment instance) {
    TabsFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * Gets its own new LightningDialogBuilder per view, so each LightningView's dialogs are separate
   * objects over the same shared databases.
   */
  private LightningView injectLightningView(LightningView instance) {
    LightningView_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    LightningView_MembersInjector.injectDialogBuilder(instance, getLightningDialogBuilder());
    LightningView_MembersInjector.injectProxyFetcher(instance, provideProxyFetcherProvider.get());
    LightningView_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    LightningView_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    return instance;
  }

  private ThemableBrowserActivity injectThemableBrowserActivity(ThemableBrowserActivity instance) {
    ThemableBrowserActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  private AdvancedSettingsFragment injectAdvancedSettingsFragment(AdvancedSettingsFragment instance) {
    AdvancedSettingsFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * All five web client dependencies are DoubleCheck singletons, so every LightningWebClient
   * shares the same SSL warning choices, whitelist, media detector and availability checker.
   */
  private LightningWebClient injectLightningWebClient(LightningWebClient instance) {
    LightningWebClient_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    LightningWebClient_MembersInjector.injectSslWarningPreferences(instance, sessionSslWarningPreferencesProvider.get());
    LightningWebClient_MembersInjector.injectWhitelistModel(instance, sessionWhitelistModelProvider.get());
    LightningWebClient_MembersInjector.injectMediaDetector(instance, provideMediaDetectorProvider.get());
    LightningWebClient_MembersInjector.injectUrlAvailabilityChecker(instance, urlAvailabilityCheckerProvider.get());
    return instance;
  }

  private ThemableSettingsActivity injectThemableSettingsActivity(ThemableSettingsActivity instance) {
    ThemableSettingsActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * Field names such as injectMUserPreferences and injectDownloadsRespository are used as the
   * listener's injector defines them; the download handler is the cached one from
   * downloadHandlerProvider.
   */
  private LightningDownloadListener injectLightningDownloadListener(LightningDownloadListener instance) {
    LightningDownloadListener_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    LightningDownloadListener_MembersInjector.injectMDownloadHandler(instance, downloadHandlerProvider.get());
    LightningDownloadListener_MembersInjector.injectDownloadsRespository(instance, downloadsDatabaseProvider.get());
    return instance;
  }

  private PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment instance) {
    PrivacySettingsFragment_MembersInjector.injectHistoryRepository(instance, historyDatabaseProvider.get());
    PrivacySettingsFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    PrivacySettingsFragment_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    PrivacySettingsFragment_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    return instance;
  }

  /**
   * DeveloperPreferences here is the instance built from the module's debug preferences as set up
   * in initialize.
   */
  private DebugSettingsFragment injectDebugSettingsFragment(DebugSettingsFragment instance) {
    DebugSettingsFragment_MembersInjector.injectDeveloperPreferences(instance, developerPreferencesProvider.get());
    return instance;
  }

  /**
   * Repositories and schedulers are shared singletons resolved right away; the search engine
   * provider is newly built by getSearchEngineProvider for each adapter.
   */
  private SuggestionsAdapter injectSuggestionsAdapter(SuggestionsAdapter instance) {
    SuggestionsAdapter_MembersInjector.injectBookmarkManager(instance, bookmarkDatabaseProvider.get());
    SuggestionsAdapter_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    SuggestionsAdapter_MembersInjector.injectHistoryModel(instance, historyDatabaseProvider.get());
    SuggestionsAdapter_MembersInjector.injectApplication(instance, AppModule_ProvideApplicationFactory.proxyProvideApplication(appModule));
    SuggestionsAdapter_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    SuggestionsAdapter_MembersInjector.injectNetworkScheduler(instance, providesNetworkThreadProvider.get());
    SuggestionsAdapter_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    SuggestionsAdapter_MembersInjector.injectSearchEngineProvider(instance, getSearchEngineProvider());
    return instance;
  }

  private LightningChromeClient injectLightningChromeClient(LightningChromeClient instance) {
    LightningChromeClient_MembersInjector.injectFaviconModel(instance, faviconModelProvider.get());
    LightningChromeClient_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    LightningChromeClient_MembersInjector.injectWebRtcPermissionsModel(instance, webRtcPermissionsModelProvider.get());
    LightningChromeClient_MembersInjector.injectDiskScheduler(instance, providesDiskThreadProvider.get());
    return instance;
  }

  /**
   * The download manager comes from the module method on each injection, while the repository and
   * three schedulers are cached instances.
   */
  private DownloadHandler injectDownloadHandler(DownloadHandler instance) {
    DownloadHandler_MembersInjector.injectDownloadsRepository(instance, downloadsDatabaseProvider.get());
    DownloadHandler_MembersInjector.injectDownloadManager(instance, AppModule_ProvidesDownloadManagerFactory.proxyProvidesDownloadManager(appModule));
    DownloadHandler_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    DownloadHandler_MembersInjector.injectNetworkScheduler(instance, providesNetworkThreadProvider.get());
    DownloadHandler_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    return instance;
  }

  /**
   * Gets a fresh SearchEngineProvider along with the shared preferences, so changes it makes
   * through preferences are seen elsewhere.
   */
  private GeneralSettingsFragment injectGeneralSettingsFragment(GeneralSettingsFragment instance) {
    GeneralSettingsFragment_MembersInjector.injectSearchEngineProvider(instance, getSearchEngineProvider());
    GeneralSettingsFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  private DisplaySettingsFragment injectDisplaySettingsFragment(DisplaySettingsFragment instance) {
    DisplaySettingsFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
    NotificationSettingsFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * Video and files menus receive the same cached video menu model, so both work on the same media
   * state.
   */
  private VideoMenuFragment injectVideoMenuFragment(VideoMenuFragment instance) {
    VideoMenuFragment_MembersInjector.injectVideoMenuModel(instance, provideVideoMenuModelProvider.get());
    return instance;
  }

  private ClearMenuFragment injectClearMenuFragment(ClearMenuFragment instance) {
    ClearMenuFragment_MembersInjector.injectFaviconModel(instance, faviconModelProvider.get());
    return instance;
  }

  /**
   * Files menu also gets the folder password manager shared with LockMenuFragment.
   */
  private FilesMenuFragment injectFilesMenuFragment(FilesMenuFragment instance) {
    FilesMenuFragment_MembersInjector.injectVideoMenuModel(instance, provideVideoMenuModelProvider.get());
    FilesMenuFragment_MembersInjector.injectFolderPasswordManager(instance, provideFolderPasswordManagerProvider.get());
    return instance;
  }

  private PremiumFragment injectPremiumFragment(PremiumFragment instance) {
    PremiumFragment_MembersInjector.injectPremiumModel(instance, providePremiumModelProvider.get());
    return instance;
  }

  private LockMenuFragment injectLockMenuFragment(LockMenuFragment instance) {
    LockMenuFragment_MembersInjector.injectFolderPasswordManager(instance, provideFolderPasswordManagerProvider.get());
    return instance;
  }

  /**
   * The power, install and uninstall receivers, InfoService and AlarmWorker each receive only the
   * shared UserPreferences.
   */
  private PowerConnectedReceiver injectPowerConnectedReceiver(PowerConnectedReceiver instance) {
    PowerConnectedReceiver_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  private InstallAppReceiver injectInstallAppReceiver(InstallAppReceiver instance) {
    InstallAppReceiver_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  private UninstallAppReceiver injectUninstallAppReceiver(UninstallAppReceiver instance) {
    UninstallAppReceiver_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  private InfoService injectInfoService(InfoService instance) {
    InfoService_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  private AlarmWorker injectAlarmWorker(AlarmWorker instance) {
    AlarmWorker_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * Both dependencies are handed as Lazy, so the fragment resolves preferences and the proxy
   * fetcher only when it first calls get; each resolves to the existing singleton.
   */
  private ProxyListFragment injectProxyListFragment(ProxyListFragment instance) {
    ProxyListFragment_MembersInjector.injectUserPreferences(instance, DoubleCheck.lazy(userPreferencesProvider));
    ProxyListFragment_MembersInjector.injectProxyFetcher(instance, DoubleCheck.lazy(provideProxyFetcherProvider));
    return instance;
  }

  /**
   * The widgets SearchFragment receives preferences lazily, unlike the start page SearchFragment
   * below, which receives schedulers and a search engine provider directly.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectUserPreferences(instance, DoubleCheck.lazy(userPreferencesProvider));
    return instance;
  }

  /**
   * Passes historyDatabaseProvider to lazy without the raw cast used in injectBrowserActivity,
   * because this field's type matches the provider directly.
   */
  private HistoryMenuFragment injectHistoryMenuFragment(HistoryMenuFragment instance) {
    HistoryMenuFragment_MembersInjector.injectFaviconModel(instance, DoubleCheck.lazy(faviconModelProvider));
    HistoryMenuFragment_MembersInjector.injectHistoryRepository(instance, DoubleCheck.lazy(historyDatabaseProvider));
    return instance;
  }

  private ProxyMenuFragment injectProxyMenuFragment(ProxyMenuFragment instance) {
    ProxyMenuFragment_MembersInjector.injectProxyFetcher(instance, provideProxyFetcherProvider.get());
    return instance;
  }

  /**
   * The videos page gets network and io schedulers but no main scheduler, while the games page
   * gets network and main.
   */
  private VideosPageFragment injectVideosPageFragment(VideosPageFragment instance) {
    VideosPageFragment_MembersInjector.injectNetworkScheduler(instance, providesNetworkThreadProvider.get());
    VideosPageFragment_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    return instance;
  }

  private GamesPageFragment injectGamesPageFragment(GamesPageFragment instance) {
    GamesPageFragment_MembersInjector.injectNetworkScheduler(instance, providesNetworkThreadProvider.get());
    GamesPageFragment_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    return instance;
  }

  private NewsPageFragment injectNewsPageFragment(NewsPageFragment instance) {
    NewsPageFragment_MembersInjector.injectFaviconModel(instance, faviconModelProvider.get());
    return instance;
  }

  /**
   * Start page search gets all three schedulers resolved immediately and a newly built
   * SearchEngineProvider, like SuggestionsAdapter.
   */
  private vpn.video.downloader.startpage.search.SearchFragment injectSearchFragment2(vpn.video.downloader.startpage.search.SearchFragment instance) {
    vpn.video.downloader.startpage.search.SearchFragment_MembersInjector.injectNetworkScheduler(instance, providesNetworkThreadProvider.get());
    vpn.video.downloader.startpage.search.SearchFragment_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    vpn.video.downloader.startpage.search.SearchFragment_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    vpn.video.downloader.startpage.search.SearchFragment_MembersInjector.injectSearchEngineProvider(instance, getSearchEngineProvider());
    return instance;
  }

  /**
   * WeatherService uses the same OkHttpClient singleton that provideOkHttpClient returns and the
   * suggestion requests use.
   */
  private WeatherService injectWeatherService(WeatherService instance) {
    WeatherService_MembersInjector.injectOkHttpClient(instance, providesSuggestionsHttpClientProvider.get());
    WeatherService_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * Both start page variants receive the same seven singletons: proxy, premium and protection
   * models, network, io and main schedulers, and the videos sites repository.
   */
  private StartPageVariant3Fragment injectStartPageVariant3Fragment(StartPageVariant3Fragment instance) {
    StartPageVariant3Fragment_MembersInjector.injectProxyModel(instance, provideProxyModelProvider.get());
    StartPageVariant3Fragment_MembersInjector.injectPremiumModel(instance, providePremiumModelProvider.get());
    StartPageVariant3Fragment_MembersInjector.injectBrowserProtectionModel(instance, provideProtectionModelProvider.get());
    StartPageVariant3Fragment_MembersInjector.injectNetworkScheduler(instance, providesNetworkThreadProvider.get());
    StartPageVariant3Fragment_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    StartPageVariant3Fragment_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    StartPageVariant3Fragment_MembersInjector.injectVideosSitesRepository(instance, videosSitesDatabaseProvider.get());
    return instance;
  }

  private StartPageVariant4Fragment injectStartPageVariant4Fragment(StartPageVariant4Fragment instance) {
    StartPageVariant4Fragment_MembersInjector.injectProxyModel(instance, provideProxyModelProvider.get());
    StartPageVariant4Fragment_MembersInjector.injectPremiumModel(instance, providePremiumModelProvider.get());
    StartPageVariant4Fragment_MembersInjector.injectBrowserProtectionModel(instance, provideProtectionModelProvider.get());
    StartPageVariant4Fragment_MembersInjector.injectNetworkScheduler(instance, providesNetworkThreadProvider.get());
    StartPageVariant4Fragment_MembersInjector.injectDatabaseScheduler(instance, providesIoThreadProvider.get());
    StartPageVariant4Fragment_MembersInjector.injectMainScheduler(instance, providesMainThreadProvider.get());
    StartPageVariant4Fragment_MembersInjector.injectVideosSitesRepository(instance, videosSitesDatabaseProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before the component is built; it has a private constructor,
   * so it is only obtained through DaggerAppComponent.builder.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppModule if appModule was never called, so the
     * component is never built without a module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module, so a null never
     * reaches the field; returns this to allow chaining into build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
