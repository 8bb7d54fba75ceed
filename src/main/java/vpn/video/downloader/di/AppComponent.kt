/*
 * Declares the app's dependency graph, and Dagger generates its implementation from AppModule's
 * provider methods and from classes with injectable constructors. Each inject method fills the
 * injectable members of an object the graph cannot construct itself, such as an activity,
 * fragment, receiver, service or view. It must run before those members are read. The three
 * provide methods hand graph objects to code that asks for them directly. Because the component is
 * Singleton scoped, every binding the module marks Singleton is built once per component instance
 * and then shared.
 */
package vpn.video.downloader.di

import dagger.Component
import javax.inject.Singleton
import okhttp3.OkHttpClient
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.adblock.AssetsAdBlocker
import vpn.video.downloader.adblock.NoOpAdBlocker
import vpn.video.downloader.browser.SearchBoxModel
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.browser.activity.ThemableBrowserActivity
import vpn.video.downloader.browser.fragment.BookmarksFragment
import vpn.video.downloader.browser.fragment.TabsFragment
import vpn.video.downloader.cleaner_utils.AlarmWorker
import vpn.video.downloader.cleaner_utils.audio.AudioMenuFragment
import vpn.video.downloader.cleaner_utils.clear.ClearMenuFragment
import vpn.video.downloader.cleaner_utils.downloads.DownloadsMenuFragment
import vpn.video.downloader.cleaner_utils.history.HistoryMenuFragment
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver
import vpn.video.downloader.cleaner_utils.junk.JunksMenuFragment
import vpn.video.downloader.cleaner_utils.lock.LockMenuFragment
import vpn.video.downloader.cleaner_utils.photo.PhotosMenuFragment
import vpn.video.downloader.cleaner_utils.power.PowerConnectedReceiver
import vpn.video.downloader.cleaner_utils.screenshots.ScreenshotsMenuFragment
import vpn.video.downloader.cleaner_utils.service.WeatherService
import vpn.video.downloader.cleaner_utils.uninstall_app.UninstallAppReceiver
import vpn.video.downloader.cleaner_utils.video.VideoGalleryFragment
import vpn.video.downloader.cleaner_utils.weather.WeatherMenuFragment
import vpn.video.downloader.dialog.LightningDialogBuilder
import vpn.video.downloader.download.DownloadHandler
import vpn.video.downloader.download.LightningDownloadListener
import vpn.video.downloader.files.FilesMenuFragment
import vpn.video.downloader.premium.PremiumFragment
import vpn.video.downloader.proxy_menu.ProxyMenuFragment
import vpn.video.downloader.search.SuggestionsAdapter
import vpn.video.downloader.settings.activity.ThemableSettingsActivity
import vpn.video.downloader.settings.fragment.AdvancedSettingsFragment
import vpn.video.downloader.settings.fragment.BookmarkSettingsFragment
import vpn.video.downloader.settings.fragment.DebugSettingsFragment
import vpn.video.downloader.settings.fragment.DisplaySettingsFragment
import vpn.video.downloader.settings.fragment.GeneralSettingsFragment
import vpn.video.downloader.settings.fragment.NotificationSettingsFragment
import vpn.video.downloader.settings.fragment.PrivacySettingsFragment
import vpn.video.downloader.settings.fragment.WeatherSettingsFragment
import vpn.video.downloader.splash.SplashActivity
import vpn.video.downloader.startpage.StartPageVariant3Fragment
import vpn.video.downloader.startpage.StartPageVariant4Fragment
import vpn.video.downloader.startpage.games.GamesPageFragment
import vpn.video.downloader.startpage.news.NewsPageFragment
import vpn.video.downloader.startpage.videos.VideosPageFragment
import vpn.video.downloader.utils.InfoService
import vpn.video.downloader.video.menu.VideoManager
import vpn.video.downloader.video.menu.VideoMenuFragment
import vpn.video.downloader.view.LightningChromeClient
import vpn.video.downloader.view.LightningView
import vpn.video.downloader.view.LightningWebClient
import vpn.video.downloader.widgets.proxy.ProxyListFragment
import vpn.video.downloader.widgets.search_fragment.SearchFragment

/**
 * The app's object graph: what it injects and the few objects it hands out.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    /**
     * Dagger chooses the inject method by the parameter's declared type. An object passed to it
     * gets the members of that type and its supertypes filled, but not members declared only in a
     * subclass.
     */
    fun inject(browserApp: BrowserApp)

    fun inject(browserActivity: BrowserActivity)

    fun inject(searchBoxModel: SearchBoxModel)

    fun inject(bookmarksFragment: BookmarksFragment)

    fun inject(tabsFragment: TabsFragment)

    fun inject(lightningView: LightningView)

    /**
     * This type and BrowserActivity each have their own method, so each type's injectable members
     * are filled when an instance is passed as that exact type.
     */
    fun inject(themableBrowserActivity: ThemableBrowserActivity)

    fun inject(advancedSettingsFragment: AdvancedSettingsFragment)

    fun inject(lightningWebClient: LightningWebClient)

    fun inject(themableSettingsActivity: ThemableSettingsActivity)

    fun inject(lightningDownloadListener: LightningDownloadListener)

    fun inject(bookmarkSettingsFragment: BookmarkSettingsFragment)

    fun inject(privacySettingsFragment: PrivacySettingsFragment)

    fun inject(debugSettingsFragment: DebugSettingsFragment)

    fun inject(suggestionsAdapter: SuggestionsAdapter)

    fun inject(lightningChromeClient: LightningChromeClient)

    fun inject(lightningDialogBuilder: LightningDialogBuilder)

    fun inject(downloadHandler: DownloadHandler)

    fun inject(splashActivity: SplashActivity)

    fun inject(generalSettingsFragment: GeneralSettingsFragment)

    fun inject(displaySettingsFragment: DisplaySettingsFragment)

    fun inject(notificationSettingsFragment: NotificationSettingsFragment)

    /**
     * AppModule has no provider for this type, so it is built through its injectable constructor.
     */
    fun provideAssetsAdBlocker(): AssetsAdBlocker

    /**
     * This is built through its injectable constructor, like the assets blocker, so a caller can
     * take either blocker from the same graph.
     */
    fun provideNoOpAdBlocker(): NoOpAdBlocker

    /**
     * AppModule binds exactly one OkHttpClient, the Singleton suggestions client with its 5 MiB
     * disk cache. Callers of this method therefore share that client and its cache.
     */
    fun provideOkHttpClient(): OkHttpClient

    fun inject(audioMenuFragment: AudioMenuFragment)

    fun inject(videoMenuFragment: VideoMenuFragment)

    fun inject(clearMenuFragment: ClearMenuFragment)

    fun inject(downloadsMenuFragment: DownloadsMenuFragment)

    fun inject(filesMenuFragment: FilesMenuFragment)

    fun inject(junksMenuFragment: JunksMenuFragment)

    fun inject(photosMenuFragment: PhotosMenuFragment)

    fun inject(premiumFragment: PremiumFragment)

    fun inject(lockMenuFragment: LockMenuFragment)

    fun inject(screenshotsMenuFragment: ScreenshotsMenuFragment)

    fun inject(videoGalleryFragment: VideoGalleryFragment)

    fun inject(powerConnectedReceiver: PowerConnectedReceiver)

    fun inject(installAppReceiver: InstallAppReceiver)

    fun inject(uninstallAppReceiver: UninstallAppReceiver)

    /**
     * A service gets its members only through this call, since the graph does not create it.
     */
    fun inject(infoService: InfoService)

    fun inject(alarmWorker: AlarmWorker)

    fun inject(proxyListFragment: ProxyListFragment)

    fun inject(searchFragment: SearchFragment)

    fun inject(historyMenuFragment: HistoryMenuFragment)

    fun inject(proxyMenuFragment: ProxyMenuFragment)

    fun inject(videosPageFragment: VideosPageFragment)

    fun inject(gamesPageFragment: GamesPageFragment)

    fun inject(newsPageFragment: NewsPageFragment)

    fun inject(videoManager: VideoManager)

    /**
     * The fully qualified type keeps this overload apart from the widgets SearchFragment above.
     * The two methods share a name, and Dagger tells them apart by parameter type alone.
     */
    fun inject(searchFragment: vpn.video.downloader.startpage.search.SearchFragment)

    fun inject(weatherService: WeatherService)

    fun inject(startPageVariant3Fragment: StartPageVariant3Fragment)

    fun inject(startPageVariant4Fragment: StartPageVariant4Fragment)

    fun inject(weatherMenuFragment: WeatherMenuFragment)

    fun inject(weatherSettingsFragment: WeatherSettingsFragment)

    /**
     * The fully qualified type keeps this overload apart from the search package's
     * SuggestionsAdapter earlier in the list.
     */
    fun inject(suggestionsAdapter: vpn.video.downloader.startpage.search.adapter.SuggestionsAdapter)
}
