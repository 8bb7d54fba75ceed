/*
 * Each property is delegated to one SharedPreferences entry, keyed by the private constants below
 * and given the default written beside it, so reads and writes go through the delegate rather than
 * through fields of this class. Most settings are read-write vars. The video folder password and
 * lock type are vals with separate setter functions that write the same keys. Only the
 * showTabsInDrawer default depends on a constructor argument: the screen size, which is used
 * during construction and not kept.
 */
package vpn.video.downloader.preference

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.device.ScreenSize
import vpn.video.downloader.di.UserPrefs
import vpn.video.downloader.preference.delegates.booleanPreference
import vpn.video.downloader.preference.delegates.intPreference
import vpn.video.downloader.preference.delegates.stringPreference

/**
 * The user's settings, each stored under its own key.
 */
@Singleton
class UserPreferences @Inject constructor(
    @UserPrefs private val preferences: SharedPreferences,
    screenSize: ScreenSize
) {

    var javaScriptEnabled by preferences.booleanPreference(JAVASCRIPT, true)

    var blockAdsEnabled by preferences.booleanPreference(BLOCK_ADS, true)

    var cookiesEnabled by preferences.booleanPreference(COOKIES, true)

    var incognitoCookiesEnabled by preferences.booleanPreference(INCOGNITO_COOKIES, false)

    var restoreLostTabsEnabled by preferences.booleanPreference(RESTORE_LOST_TABS, true)

    var homepage by preferences.stringPreference(HOMEPAGE, HOMEPAGE_DEFAULT)

    /**
     * An index into SearchEngineProvider.provideAllSearchEngines: the default 1 selects
     * GoogleSearch, 0 selects CustomSearch built from searchUrl, and an index outside the list
     * also falls back to GoogleSearch.
     */
    var searchChoice by preferences.intPreference(SEARCH, 1)

    /**
     * Used as the url of CustomSearch, which SearchEngineProvider builds anew on each call.
     */
    var searchUrl by preferences.stringPreference(SEARCH_URL, "https://www.google.com/search?q=")

    /**
     * Converted by Suggestions.from in SearchEngineProvider to choose the suggestion source; the
     * default is 1.
     */
    var searchSuggestionChoice by preferences.intPreference(SEARCH_SUGGESTIONS, 1)

    /**
     * The default is evaluated once, when this singleton is built, and is true unless ScreenSize
     * reports a tablet; a value already saved under the key takes precedence over it.
     */
    var showTabsInDrawer by preferences.booleanPreference(SHOW_TABS_IN_DRAWER, !screenSize.isTablet())

    var textSize by preferences.intPreference(TEXT_SIZE, 3)

    var downloadDirectory by preferences.stringPreference(DOWNLOAD_DIRECTORY, DOWNLOAD_DIRECTORY_DEFAULT)

    var clearCacheExit by preferences.booleanPreference(CLEAR_CACHE_EXIT, false)

    var clearHistoryExitEnabled by preferences.booleanPreference(CLEAR_HISTORY_EXIT, false)

    var clearCookiesExitEnabled by preferences.booleanPreference(CLEAR_COOKIES_EXIT, false)

    var clearWebStorageExitEnabled by preferences.booleanPreference(CLEAR_WEB_STORAGE_EXIT, false)

    var proxyChoice by preferences.intPreference(PROXY_CHOICE, 0)

    /**
     * Until set, host, login and pass read as empty strings and proxyPort reads as 0.
     */
    var proxyHost by preferences.stringPreference(PROXY_HOST, "")

    var proxyPort by preferences.intPreference(PROXY_PORT, 0)

    var proxyLogin by preferences.stringPreference(PROXY_LOGIN, "")

    var proxyPass by preferences.stringPreference(PROXY_PASS, "")

    var weatherNotificationEnabled by preferences.booleanPreference(WEATHER_NOTIFICATION, false)

    var enableForegroundService by preferences.booleanPreference(FOREGROUND_SERVICE, true)

    var enableNotificationBattery by preferences.booleanPreference(NOTIFICATION_BATTERY, true)

    var enableNotificationInstallApp by preferences.booleanPreference(NOTIFICATION_INSTALL_APP, true)

    var enableNotificationUninstallApp by preferences.booleanPreference(NOTIFICATION_UNINSTALL_APP, true)

    var appRemovingInProcess by preferences.booleanPreference(APP_REMOVING_IN_PROCESS, false)

    /**
     * A val, so it has no property setter; setVideoFolderPassword writes this key, and later reads
     * see the new value.
     */
    val videoFolderPassword by preferences.stringPreference(VIDEO_FOLDER_PASSWORD, "")

    /**
     * apply changes the in-memory preferences at once and saves to disk in the background, so a
     * read right after this returns the new password before the write finishes.
     */
    fun setVideoFolderPassword(password: String) = preferences.edit().putString(VIDEO_FOLDER_PASSWORD, password).apply()

    val videoFolderLockType by preferences.stringPreference(VIDEO_FOLDER_LOCK_TYPE, "")

    /**
     * Same pattern as setVideoFolderPassword, for the lock type key.
     */
    fun setVideoFolderLockType(lockType: String) = preferences.edit().putString(VIDEO_FOLDER_LOCK_TYPE, lockType).apply()

    companion object {
        const val HOMEPAGE_DEFAULT = "about:home"
        const val DOWNLOAD_DIRECTORY_DEFAULT = "Download"
    }
}

/**
 * Stored preference keys; renaming one leaves earlier saved values unread under the old key.
 */
private const val JAVASCRIPT = "java"
private const val BLOCK_ADS = "AdBlock"
private const val COOKIES = "cookies"
private const val INCOGNITO_COOKIES = "incognitocookies"
private const val RESTORE_LOST_TABS = "restoreclosed"
private const val HOMEPAGE = "home"
private const val SEARCH = "search"
private const val SEARCH_URL = "searchurl"
private const val SEARCH_SUGGESTIONS = "searchSuggestionsChoice"
private const val SHOW_TABS_IN_DRAWER = "showTabsInDrawer"
private const val TEXT_SIZE = "textsize"
private const val DOWNLOAD_DIRECTORY = "downloadLocation"
private const val CLEAR_CACHE_EXIT = "cache"
private const val CLEAR_HISTORY_EXIT = "clearHistoryExit"
private const val CLEAR_COOKIES_EXIT = "clearCookiesExit"
private const val CLEAR_WEB_STORAGE_EXIT = "clearWebStorageExit"
private const val PROXY_CHOICE = "proxyChoice"
private const val PROXY_HOST = "useProxyHost"
private const val PROXY_PORT = "useProxyPort"
private const val PROXY_LOGIN = "useProxyLogin"
private const val PROXY_PASS = "useProxyPass"
private const val WEATHER_NOTIFICATION = "weatherNotification"
private const val FOREGROUND_SERVICE = "enableForegroundService"
private const val NOTIFICATION_BATTERY = "enableNotificationBattery"
private const val NOTIFICATION_INSTALL_APP = "enableNotificationInstallApp"
private const val NOTIFICATION_UNINSTALL_APP = "enableNotificationUninstallApp"
private const val APP_REMOVING_IN_PROCESS = "appRemovingInProcess"
private const val VIDEO_FOLDER_PASSWORD = "videoFolderPassword"
private const val VIDEO_FOLDER_LOCK_TYPE = "videoFolderLockType"
