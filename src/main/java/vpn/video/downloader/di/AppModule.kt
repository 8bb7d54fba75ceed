/*
 * Supplies the bindings that need the running application or an Android system service, or that
 * are built by hand. Methods marked Singleton run once per component and their result is reused.
 * Unscoped methods run again for every consumer that asks. Schedulers and SharedPreferences share
 * a type, so the qualifiers decide which one a consumer receives. The suggestion bindings fit
 * together: the request factory attaches the cache policy to every request, and the client stores
 * responses on disk so that policy can be met from the cache.
 */
package vpn.video.downloader.di

import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import net.i2p.android.ui.I2PAndroidHelper
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.MediaItemStorage
import vpn.video.downloader.cleaner_utils.lock.FolderPasswordManager
import vpn.video.downloader.html.ListPageReader
import vpn.video.downloader.html.ListPageReaderImpl
import vpn.video.downloader.html.bookmark.BookmarkPageReader
import vpn.video.downloader.html.bookmark.BookmarkPageReaderImpl
import vpn.video.downloader.html.homepage.HomePageReader
import vpn.video.downloader.html.homepage.HomePageReaderImpl
import vpn.video.downloader.media_detector.MediaDetector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.premium.PremiumModel
import vpn.video.downloader.proxy.ProxyFetcher
import vpn.video.downloader.proxy.ProxyModel
import vpn.video.downloader.search.suggestions.RequestFactory
import vpn.video.downloader.startpage.BrowserProtectionModel
import vpn.video.downloader.video.menu.IVideoMenuModel
import vpn.video.downloader.video.menu.VideoManager
import vpn.video.downloader.video.menu.VideoMenuModel

/**
 * What the object graph cannot build by constructor injection alone.
 */
@Module
class AppModule(private val browserApp: BrowserApp) {

    /**
     * The Application binding is the same BrowserApp object the module was built with.
     */
    @Provides
    fun provideApplication(): Application = browserApp

    @Provides
    fun provideContext(): Context = browserApp.applicationContext

    /**
     * Mode 0 is Context.MODE_PRIVATE. The method is unscoped, but Android returns the same
     * SharedPreferences object for the same file name, so every consumer shares one in-memory copy
     * of "settings".
     */
    @Provides
    @UserPrefs
    fun provideUserPreferences(): SharedPreferences = browserApp.getSharedPreferences("settings", 0)

    /**
     * This is kept in a separate "developer_settings" file, so clearing one set of preferences
     * leaves the other untouched.
     */
    @Provides
    @DevPrefs
    fun provideDebugPreferences(): SharedPreferences = browserApp.getSharedPreferences("developer_settings", 0)

    /**
     * This is a single instance, so VideoManager and VideoMenuModel below both work on the same
     * storage.
     */
    @Provides
    @Singleton
    fun provideMediaItemStorage(): MediaItemStorage = MediaItemStorage(browserApp)

    @Provides
    @Singleton
    fun provideVideoManager(userPreferences: UserPreferences, mediaItemStorage: MediaItemStorage): VideoManager =
        VideoManager(browserApp, userPreferences, mediaItemStorage)

    /**
     * Binds the IVideoMenuModel interface to VideoMenuModel, which is built over the shared
     * storage and the singleton VideoManager.
     */
    @Provides
    @Singleton
    fun provideVideoMenuModel(mediaItemStorage: MediaItemStorage, videoManager: VideoManager): IVideoMenuModel =
        VideoMenuModel(browserApp, mediaItemStorage, videoManager)

    @Provides
    @Singleton
    fun provideFolderPasswordManager(userPreferences: UserPreferences): FolderPasswordManager =
        FolderPasswordManager(userPreferences)

    @Provides
    @Singleton
    fun providePremiumModel(context: Context): PremiumModel = PremiumModel(context)

    @Provides
    @Singleton
    fun provideProtectionModel(): BrowserProtectionModel = BrowserProtectionModel()

    @Provides
    @Singleton
    fun provideProxyFetcher(): ProxyFetcher = ProxyFetcher()

    @Provides
    @Singleton
    fun provideProxyModel(): ProxyModel = ProxyModel()

    @Provides
    @Singleton
    fun provideMediaDetector(): MediaDetector = MediaDetector()

    /**
     * This is unscoped, so each consumer gets a new helper.
     */
    @Provides
    fun provideI2PAndroidHelper(): I2PAndroidHelper = I2PAndroidHelper(browserApp)

    /**
     * One thread runs database work one task at a time, in the order it was queued, so a write
     * scheduled before a read finishes before that read starts.
     */
    @Provides
    @Singleton
    @DatabaseScheduler
    fun providesIoThread(): Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    @Provides
    @Singleton
    @DiskScheduler
    fun providesDiskThread(): Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Up to four network tasks run at once, and a fifth waits for a free thread.
     */
    @Provides
    @Singleton
    @NetworkScheduler
    fun providesNetworkThread(): Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))

    /**
     * Consumers use this with observeOn to bring results back to the UI thread.
     */
    @Provides
    @Singleton
    @MainScheduler
    fun providesMainThread(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * The return type comes from the cast. The method is unscoped, so each request asks the
     * application for the service again.
     */
    @Provides
    fun providesDownloadManager() = browserApp.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Provides
    fun providesClipboardManager() = browserApp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Provides
    fun providesConnectivityManager() = browserApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    fun providesInputMethodManager() = browserApp.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    fun providesNotificationManager() = browserApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The HTML page readers are unscoped and each one reads from the app's bundled assets.
     */
    @Provides
    fun providesHomePageReader(): HomePageReader = HomePageReaderImpl(browserApp.assets)

    @Provides
    fun providesBookmarkPageReader(): BookmarkPageReader = BookmarkPageReaderImpl(browserApp.assets)

    @Provides
    fun providesListPageReader(): ListPageReader = ListPageReaderImpl(browserApp.assets)

    /**
     * The responses are kept in "suggestion_responses" under the app cache dir, capped at 5 × 1024
     * × 1024 = 5,242,880 bytes.
     */
    @Provides
    @Singleton
    fun providesSuggestionsHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(browserApp.cacheDir, "suggestion_responses"), 5L * 1024 * 1024))
        .build()

    /**
     * The cache may still answer with a stored response up to one day after that response has
     * expired.
     */
    @Provides
    @Singleton
    fun providesSuggestionsCacheControl(): CacheControl = CacheControl.Builder().maxStale(1, TimeUnit.DAYS).build()

    /**
     * Every request built here gets the caller's url, an Accept-Charset header set to the given
     * encoding, and the shared cache policy. For example, encoding "UTF-8" sends "Accept-Charset:
     * UTF-8".
     */
    @Provides
    @Singleton
    fun providesSuggestionsRequestFactory(cacheControl: CacheControl): RequestFactory = object : RequestFactory {
        override fun createSuggestionsRequest(httpUrl: HttpUrl, encoding: String): Request =
            Request.Builder().url(httpUrl)
                .header("Accept-Charset", encoding)
                .cacheControl(cacheControl)
                .build()
    }
}
