/*
 * Collects the app's analytics calls in one object: event-name constants, a sendEvent entry point,
 * and revenue handlers for AdMob and AppLovin MAX ad impressions. sendEvent tags each event with a
 * stored session counter and forwards it to AppMetrica and, on request, to Firebase. Every revenue
 * path turns one amount into a decimal value and into micros, then passes it to Firebase
 * impression events, an accumulating 0.01 revenue event, AppMetrica ad revenue, a Firestore record
 * and one-time lifetime-value threshold events. The session number, last-use time, running totals,
 * threshold flags and AppMetrica device id all live in one private SharedPreferences file. Session
 * numbering depends on tryUpdateAppSessionId running before updateAppLastTime.
 */
package vpn.video.downloader.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.yandex.metrica.AdRevenue
import com.yandex.metrica.AdType
import com.yandex.metrica.YandexMetrica
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import vpn.video.downloader.BrowserApp

/**
 * Holds no mutable fields of its own. Each method reopens the preferences file by the same name,
 * so calls made with different Context objects of the app read and write the same stored values.
 */
object AnalyticUtils {

    private const val TAG = "AnalyticUtils"

    /**
     * Stores the session counter as a Long. setSessionId is the only writer, and
     * tryUpdateAppSessionId is the only caller of setSessionId.
     */
    private const val KEY_SESSION_NUMBER = "id"
    /**
     * Epoch milliseconds of the last recorded use. A value of 0 means it was never set, which
     * tryUpdateAppSessionId treats as a first run.
     */
    private const val KEY_LAST_UPDATE = "last_update"
    /**
     * Holds the id given to saveAppMetricaDeviceId. logAppMetricaInFirestore falls back to the
     * text "error" when this key is absent.
     */
    private const val KEY_APPMETRICA_DEVICE_ID = "appmetrica_DEVICE_ID"
    /**
     * Name of the single preferences file that every getter and setter here opens. The keys above
     * and the threshold flags therefore share one namespace.
     */
    private const val SP_NAME = "AnalyticUtils"

    // firebase ad ltv 0.01
    private const val KEY_VALUE_MICROS = "value_micros"

    // firebase ad ltv
    private const val KEY_VALUE_LTV = "value_ltv"
    /**
     * Each threshold name is used twice: as the Firebase event that logLtv logs and as the boolean
     * preference key marking that event as sent. In logLtv, 003 pairs with 0.03, 01 with 0.1 and 1
     * with 1.0.
     */
    private const val AD_LTV_003 = "ad_ltv_003"
    private const val AD_LTV_005 = "ad_ltv_005"
    private const val AD_LTV_008 = "ad_ltv_008"
    private const val AD_LTV_01 = "ad_ltv_01"
    private const val AD_LTV_02 = "ad_ltv_02"
    private const val AD_LTV_03 = "ad_ltv_03"
    private const val AD_LTV_04 = "ad_ltv_04"
    private const val AD_LTV_05 = "ad_ltv_05"
    private const val AD_LTV_06 = "ad_ltv_06"
    private const val AD_LTV_07 = "ad_ltv_07"
    private const val AD_LTV_08 = "ad_ltv_08"
    private const val AD_LTV_09 = "ad_ltv_09"
    private const val AD_LTV_1 = "ad_ltv_1"

    // time interval before new session, in ms
    private const val TIMEOUT = (1000 * 60).toLong()

    // Constant values for firebase events
    const val E_AD_REVENUE = "ad_revenue"
    const val E_ONBOARDING_VARIANT = "OnboardingVariant"
    const val E_RC_START_PAGE_CATEGORY_VARIANT = "startPageCategoryVariant"

    /**
     * These names, spaces and colons included, are passed to sendEvent unchanged. Nothing in this
     * object maps or validates event names.
     */
    const val E_RESULT_TRIGGER_HISTORY = "Trigger: open history"
    const val E_RESULT_TRIGGER_BOOSTER = "Trigger: open booster"
    const val E_RESULT_TRIGGER_THREAT = "Trigger: open threat"
    const val E_RESULT_TRIGGER_BATTERY = "Trigger: open battery"
    const val E_RESULT_TRIGGER_JUNK = "Trigger: open junk"

    const val E_SWITCH_PAYWALL = "SwitchPaywall"
    const val E_SWITCH_ONBOARDING = "SwitchOnboarding"
    const val E_SWITCH_DISCLAIMER = "SwitchDisclaimer"
    const val E_SWITCH_START_PAGE_NATIVE = "SwitchStartPageNative"
    const val E_START_PAGE_NATIVE_AD_ENABLED = "StartPageNativeAdEnabled"
    const val E_START_PAGE_NATIVE_AD_DISABLED = "StartPageNativeAdDisabled"
    const val E_SWITCH_START_PAGE_MOST_VISITED = "SwitchStartPageMostVisited"
    const val E_SETTINGS_MOST_VISITED_ENABLE = "SettingsMostVisitedEnable"
    const val E_SETTINGS_MOST_VISITED_DISABLE = "SettingsMostVisitedDisable"
    const val E_SWITCH_START_PAGE_TREND_NEWS = "SwitchStartPageTrendNews"
    const val E_SETTINGS_TREND_NEWS_ENABLE = "SettingsTrendNewsEnable"
    const val E_SETTINGS_TREND_NEWS_DISABLE = "SettingsTrendNewsDisable"
    const val E_START_FREE_TRIAL_SUCCESS = "Banner screen: start free trial success"
    const val E_START_FREE_TRIAL = "Banner screen: start free trial click"

    // Firebase events. Advertisements
    const val E_INTERSTITIAL_INTERVAL = "InterstitialInterval"
    const val E_USER_WITH_REFERRER = "UserWithReferrer"
    const val E_FIRST_START = "FirstStart"

    // Default browser events
    const val E_DEFAULT_BROWSER_ONBOARDING_SHOW_FEATURES = "OnboardingFeaturesShow"
    const val E_DEFAULT_BROWSER_ONBOARDING_CONFIRM = "OnboardingFeaturesConfirm"
    const val E_DEFAULT_BROWSER_ONBOARDING_SHOW_TIPS = "OnboardingTipsShow"
    const val E_DEFAULT_BROWSER_ONBOARDING_TIPS_OK = "OnboardingTipsOk"
    const val E_DEFAULT_BROWSER_ONBOARDING_TIPS_NO = "OnboardingTipsNo"
    const val E_DEFAULT_BROWSER_ONBOARDING_SHOW_DIALOG_1 = "OnboardingSetupShowDialog1"
    const val E_DEFAULT_BROWSER_ONBOARDING_SHOW_DIALOG_2 = "OnboardingSetupShowDialog2"
    const val E_DEFAULT_BROWSER_ONBOARDING_SUCCESS = "DefaultBrowserSuccess"
    const val E_DEFAULT_BROWSER_START_PAGE_SHOW_DIALOG = "StartPageShowDefaultBrowserDialog"
    const val E_DEFAULT_BROWSER_START_PAGE_SUCCESS = "StartPageDefaultBrowserSuccess"
    const val E_POPULAR_VIDEOS_ON_BACK_CLICK = "HistoryOnBackClick"
    const val E_POPULAR_VIDEOS_ON_ITEM_CLICK = "PopularVideosOpen"

    // Video folder screen events
    const val E_VIDEO_FOLDER_ON_BACK_CLICK = "VideoFolderOnBackClick"
    const val E_VIDEO_FOLDER_ON_LOCK_MENU_CLICK = "VideoFolderOnLockMenuClick"
    const val E_VIDEO_FOLDER_REMOVE_VIDEO_CLICK = "VideoFolderOnVideoRemoveClick"

    // Screenshots screen events
    const val E_SCREENSHOTS_ON_BACK_CLICK = "ScreenshotsOnBackClick"

    // Proxy screen events
    const val E_PROXY_PAGE_ON_BACK_CLICK = "ProxyPageOnBackClick"
    const val E_PROXY_PAGE_CONNECT_CLICK = "ProxyPageConnectClick"
    const val E_PROXY_PAGE_DISCONNECT_CLICK = "ProxyPageDisconnectClick"

    // Lock menu screen events
    const val E_LOCK_MENU_ON_BACK_CLICK = "LockMenuOnBackClick"

    // Main page events
    const val E_MAIN_PAGE_MENU_MENU_CLICK = "MainPageMenuMenuClick"
    const val E_MAIN_PAGE_MENU_HOME_CLICK = "MainPageMenuHomeClick"
    const val E_MAIN_PAGE_MENU_TABS_CLICK = "MainPageMenuTabsClick"
    const val E_MAIN_PAGE_MENU_VIDEO_DOWNLOAD_ACTIVE_CLICK = "MainPageMenuVideoDownloadActiveClick"
    const val E_MAIN_PAGE_MENU_CURRENT_PROXY_CLICK = "MainPageMenuCurrentProxyClick"
    const val E_MAIN_PAGE_MENU_SHARE_CLICK = "MainPageMenuShareClick"
    const val E_MAIN_PAGE_MENU_CLEAR_HISTORY_CLICK = "MainPageMenuClearHistoryClick"
    const val E_MAIN_PAGE_BACK_CLICK_FROM_MENU = "MainPageBackClick_FromMenu"
    const val E_MAIN_PAGE_BACK_CLICK_FROM_DOWNLOAD_LIST = "MainPageBackClick_FromDownloadList"
    const val E_MAIN_PAGE_BACK_CLICK_FROM_LINK = "MainPageBackClick_FromLink"
    const val E_MAIN_PAGE_BACK_CLICK_TO_BROWSER = "MainPageBackClick_ToBrowser"
    const val E_MAIN_PAGE_DIAMOND_CLICK = "MainPageDiamondClick"
    const val E_MAIN_PAGE_INNER_MENU_DESKTOP_CLICK = "MainPageInnerMenuDesktopClick"
    const val E_MAIN_PAGE_INNER_MENU_DOWNLOAD_CLICK = "MainPageInnerMenuDownloadClick"
    const val E_MAIN_PAGE_INNER_MENU_FORWARD_CLICK = "MainPageInnerMenuForwardClick"
    const val E_MAIN_PAGE_INNER_MENU_HISTORY_CLICK = "MainPageInnerMenuHistoryClick"
    const val E_MAIN_PAGE_INNER_MENU_INCOGNITO_CLICK = "MainPageInnerMenuIncognitoClick"
    const val E_MAIN_PAGE_INNER_MENU_SEARCH_CLICK = "MainPageInnerMenuSearchClick"
    const val E_MAIN_PAGE_INNER_MENU_SETTINGS_CLICK = "MainPageInnerMenuSettingsClick"
    const val E_MAIN_SCREEN_WATCH_VIDEO_CLICK = "Main screen: watch video click"
    const val E_MAIN_SCREEN_SWITCH_PROXY_CLICK = "Main screen: switch proxy click"
    const val E_MAIN_SCREEN_MENU_BUY_PREMIUM_CLICK = "Main screen: buy premium click from menu"
    const val E_MAIN_SCREEN_MENU_BUY_PREMIUM_CLICK_FROM_DIALOG = "Main screen: buy premium click from dialog"
    const val E_MAIN_SCREEN_BUY_PREMIUM_SHOW = "Main screen: buy premium show"
    const val E_CHANGE_URL = "Change Url"
    const val E_BROWSER_VIEW_URL = "browser open: view url"

    // Start page
    const val E_START_PAGE_SHOW_WIDGET_TIPS = "Start Page: show widget tips"
    const val E_START_PAGE_HIDE_WIDGET_TIPS = "Start Page: hide widget tips"
    const val E_START_PAGE_CLOSE_WIDGET_TIPS = "Start Page: close widget tips"
    const val E_START_PAGE_CLICK_ADD_WIDGET = "Start Page: click add widget"
    const val E_START_PAGE_NEW_SITE_ADDED = "Start Page: new site added"
    const val E_START_PAGE_NEW_SITE_ADD_CLICK = "Start Page: new site add click"
    const val E_START_PAGE_SITE_REMOVED = "Start Page: site removed"
    const val E_START_PAGE_SITE_EDITED = "Start Page: site edited"
    const val E_START_PAGE_SITE_OPEN = "Start Page: site open"
    const val E_START_PAGE_SITE_OPEN_NEW_TAB = "Start Page: site open in new tab"
    const val E_START_PAGE_OPEN_SEARCH_ENGINES = "Start Page: open search engines"
    const val E_START_PAGE_CLOSE_SEARCH_ENGINES = "Start Page: close search engines"
    const val E_START_PAGE_SELECT_NEW_SEARCH_ENGINE = "Start Page: select new search engine"
    const val E_START_PAGE_SELECT_CUSTOM_SEARCH_ENGINE = "Start Page: select custom search engine"
    const val E_START_PAGE_PREMIUM1 = "StartPagePremium1Click"
    const val E_START_PAGE_PREMIUM2 = "StartPagePremium2Click"
    const val E_START_PAGE_MOST_VISITED_OPEN = "StartPageMostVisitedOpen"
    const val E_START_PAGE_MOST_VISITED_MORE = "StartPageMostVisitedMore"
    const val E_START_PAGE_MOST_VISITED_MENU_CLEAR = "StartPageMostVisitedMenuClear"
    const val E_START_PAGE_MOST_VISITED_MENU_HIDE_BLOCK = "StartPageMostVisitedMenuHideBlock"
    const val E_START_PAGE_TREND_NEWS_OPEN = "StartPageTrendNewsOpen"
    const val E_START_PAGE_TREND_NEWS_MENU_HIDE_BLOCK = "StartPageTrendNewsMenuHideBlock"
    const val E_START_PAGE_DIAMOND_CLICK = "StartPageDiamondClick"
    const val E_START_PAGE_POPULAR_VIDEO_VERTICAL = "StartPagePopularVideoVertical"
    const val E_START_PAGE_POPULAR_VIDEO_HORIZONTAL = "StartPagePopularVideoHorizontal"
    const val E_START_PAGE_POPULAR_VIDEOS_MORE_CLICK = "StartPagePopularVideosMore"
    const val E_START_PAGE_OPEN_VIDEO = "StartPageOpenVideo"
    const val E_START_PAGE_OPEN_VPN_LIST = "Start Page: open vpn list"
    const val E_START_PAGE_TREND_NEWS_SHOW_MORE_CLICK = "StartPageTrendNewsShowMoreClick"
    const val E_START_PAGE_CLICK_SEARCH_VIEW = "Start Page: click search view"

    const val E_VIDEO_ACTION_SHOW = "Video action: show"
    const val E_VIDEO_ACTION_SHARE = "Video action: share"
    const val E_VIDEO_ACTION_LIKE = "Video action: like"
    const val E_VIDEO_ACTION_UNLIKE = "Video action: unlike"
    const val E_VIDEO_ACTION_MENU = "Video action: menu"
    const val E_VIDEO_ACTION_CLOSE = "Video action: close"

    // Cleaner screens
    const val E_CLEAR_PAGE_ON_BACK_CLICK = "FilesOnBackClick"
    const val E_CLEAR_PAGE_CLEANER_CARD_CLICK = "Clear page: cleaner card click"
    const val E_CLEAR_PAGE_JUNK_CARD_CLICK = "Clear page: junk card click"
    const val E_CLEAR_PAGE_BROWSING_DATA_CARD_CLICK = "Clear page: browsing data card click"
    const val E_CLEAR_PAGE_BATTERY_CARD_CLICK = "Clear page: battery card click"
    const val E_CLEAR_PAGE_BOOSTER_CARD_CLICK = "Clear page: booster card click"
    const val E_CLEAR_PAGE_THREATS_CARD_CLICK = "Clear page: threats card click"
    const val E_CLEAR_PAGE_VIEW_VARIANT_1 = "Clear page: view variant 1"
    const val E_CLEAR_PAGE_VIEW_VARIANT_2 = "Clear page: view variant 2"
    const val E_CLEAR_PAGE_BACK_CLICK = "Clear page: backclick"
    const val E_CLEAR_PAGE_OPEN_VIDEO_GALLERY = "Clear page: open video gallery"
    const val E_CLEAR_PAGE_OPEN_PHOTO_GALLERY = "Clear page: open photo gallery"
    const val E_CLEAR_PAGE_OPEN_AUDIO_GALLERY = "Clear page: open audio gallery"
    const val E_CLEAR_PAGE_OPEN_SCREENSHOTS_GALLERY = "Clear page: open screenshots gallery"
    const val E_CLEAR_PAGE_OPEN_DOWNLOADS = "Clear page: open downloads"
    const val E_CLEAR_PAGE_OPEN_JUNK = "Clear page: open_junk"
    const val E_CLEAR_PAGE_OPEN_PHONE_BOOSTER = "Clear page: open_phoneboost"
    const val E_CLEAR_PAGE_OPEN_BATTERY = "Clear page: open_battery"
    const val E_CLEAR_PAGE_OPEN_BROWSING_DATA = "Clear page: open_browsingdata"
    const val E_CLEAR_PAGE_OPEN_THREATS = "Clear page: open_threats"
    const val E_CLEAR_PAGE_OPEN_EXPLORE = "Clear page: open explore"
    const val E_CLEAR_PAGE_BACK_CLICK_JUNK = "Clear page: backclickfrom_junk"
    const val E_CLEAR_PAGE_BACK_CLICK_PHONE_BOOSTER = "Clear page: backclickfrom_phoneboost"
    const val E_CLEAR_PAGE_BACK_CLICK_BATTERY = "Clear page: backclickfrom_battery"
    const val E_CLEAR_PAGE_BACK_CLICK_COOLER = "Clear page: backclickfrom_cpucooler"
    const val E_CLEAR_PAGE_BACK_CLICK_THREATS = "Clear page: backclickfrom_threats"
    const val E_CLEAR_PAGE_BACK_CLICK_THREATS_DETAIL = "Clear page: backclickfrom_threats_detail"
    const val E_CLEAR_PAGE_CLEAN_VIDEO = "Clear page: clean_video"
    const val E_CLEAR_PAGE_CLEAN_PHOTOS = "Clear page: clean_photos"
    const val E_CLEAR_PAGE_CLEAN_AUDIO = "Clear page: clean_audio"
    const val E_CLEAR_PAGE_CLEAN_SCREENSHOTS = "Clear page: clean_screenshots"
    const val E_CLEAR_PAGE_CLEAN_DOWNLOADS = "Clear page: clean_downloads"
    const val E_CLEAR_PAGE_CLEAN_JUNK = "Clear page: clean_junk"
    const val E_CLEAR_PAGE_CLEAN_PHONE_BOOSTER = "Clear page: clean_phoneboost"
    const val E_CLEAR_PAGE_CLEAN_COOLER = "Clear page: clean_cpucooler"
    const val E_CLEAR_PAGE_CLEAN_BATTERY = "Clear page: clean_battery"
    const val E_CLEAR_PAGE_BACK_CLICK_THREATS_RESULT = "Clear page: backclickfromresult_threats"
    const val E_CLEAR_PAGE_BACK_CLICK_THREATS_DETAIL_RESULT = "Clear page: backclickfromresult_threats_detail"
    const val E_CLEAR_PAGE_BACK_CLICK_VIDEO_GALLERY = "Cleaner: backclickfrom_video gallery"
    const val E_CLEAR_PAGE_BACK_CLICK_PHOTO_GALLERY = "Cleaner: backclickfrom_photo gallery"
    const val E_CLEAR_PAGE_BACK_CLICK_AUDIO_GALLERY = "Cleaner: backclickfrom_audio gallery"
    const val E_CLEAR_PAGE_BACK_CLICK_SCREENSHOTS_GALLERY = "Cleaner: backclickfrom_screenshots gallery"
    const val E_CLEAR_PAGE_BACK_CLICK_DOWNLOADS = "Cleaner: backclickfrom_downloads"
    const val E_CLEAR_PAGE_HISTORY_SELECT_ALL = "Clear page: history_selectall"
    const val E_CLEAR_PAGE_HISTORY_DESELECT_ALL = "Clear page: history_deselectall"
    const val E_CLEAR_PAGE_HISTORY_CLEAR_ALL = "Clear page: history_clearall"
    const val E_CLEAR_PAGE_HISTORY_SHOW_MORE = "Clear page: history_showmore"

    // Files screens
    const val E_FILES_PAGE_BACK = "Files Page: back"
    const val E_FILES_PAGE_OPTIMISE_DEVICE = "Files Page: optimise device"
    const val E_FILES_PAGE_OPEN_VIDEO_GALLERY = "Files Page: open video gallery"
    const val E_FILES_PAGE_OPEN_PHOTO_GALLERY = "Files Page: open photo gallery"
    const val E_FILES_PAGE_OPEN_AUDIO = "Files Page: open audio gallery"
    const val E_FILES_PAGE_OPEN_SCREENSHOTS = "Files Page: open screenshots gallery"
    const val E_FILES_BACK_CLICK_VIDEO_GALLERY = "Files page: backclickfrom_video gallery"
    const val E_FILES_BACK_CLICK_PHOTO_GALLERY = "Files page: backclickfrom_photo gallery"
    const val E_FILES_BACK_CLICK_AUDIO_GALLERY = "Files page: backclickfrom_audio gallery"
    const val E_FILES_BACK_CLICK_SCREENSHOTS_GALLERY = "Files page: backclickfrom_screenshots gallery"
    const val E_FILES_PAGE_CLICK_EXPLORE_VIDEO = "Files Page: click explore video"
    const val E_FILES_PAGE_OPEN_MANAGE_VIDEO = "Files Page: open manage video"

    // Notifications Events
    const val E_NOTIFICATION_CLEAN = "Perm_notif: open clean"
    const val E_NOTIFICATION_PROXY = "Perm_notif: open proxy"
    const val E_NOTIFICATION_VIDEOS = "Perm_notif: open videos"
    const val E_NOTIFICATION_SEARCH = "Perm_notif: open search"
    const val E_NOTIFICATION_MY_VIDEO_SHARE = "notif: my video share"
    const val E_NOTIFICATION_MY_VIDEO_PUSH = "notif: my video push"
    const val E_TO_CLEAR_HISTORY = "Out: open clear history"

    // Proxy widget
    const val E_WIDGET_PROXY_PAGE_CONNECT_CLICK = "Search widget: proxy list connect click"
    const val E_WIDGET_PROXY_PAGE_DISCONNECT_CLICK = "Search widget: proxy list disconnect click"

    // Viewers
    const val E_VIEWER_VIDEO_SHOW = "Viewer video: show"
    const val E_VIEWER_VIDEO_BACK_CLICK = "Viewer video: back click"
    const val E_VIEWER_AUDIO_SHOW = "Viewer audio: show"
    const val E_VIEWER_AUDIO_BACK_CLICK = "Viewer audio: back click"
    const val E_VIEWER_IMAGE_SHOW = "Viewer image: show"
    const val E_VIEWER_IMAGE_BACK_CLICK = "Viewer image: back click"
    const val E_VIEWER_IMAGE_BACK_BUTTON_CLICK = "Viewer image: back button click"
    const val E_VIEWER_PDF_SHOW = "Viewer pdf: show"
    const val E_VIEWER_PDF_BACK_CLICK = "Viewer pdf: back click"
    const val E_VIEWER_PDF_CHANGE_PAGE = "Viewer pdf: change page"
    const val E_VIEWER_EPUB_SHOW = "Viewer epub: show"
    const val E_VIEWER_EPUB_BACK_CLICK = "Viewer epub: back click"
    const val E_VIEWER_EPUB_BACK_BUTTON_CLICK = "Viewer epub: back button click"
    const val E_VIEWER_EPUB_PREVIOUS_PAGE_CLICK = "Viewer epub: previous page click"
    const val E_VIEWER_EPUB_NEXT_PAGE_CLICK = "Viewer epub: next page click"
    const val E_VIEWER_EPUB_OPEN_BOOK = "Viewer epub: open book"
    const val E_VIEWER_FB2_BACK_CLICK = "Viewer fb2: back click"
    const val E_VIEWER_FB2_BACK_BUTTON_CLICK = "Viewer fb2: back button click"
    const val E_VIEWER_FB2_SHOW = "Viewer fb2: show"
    const val E_VIEWER_FB2_OPEN_BOOK = "Viewer fb2: open book"
    const val E_VIEWER_FB2_PREVIOUS_PAGE_CLICK = "Viewer fb2: previous page click"
    const val E_VIEWER_FB2_NEXT_PAGE_CLICK = "Viewer fb2: next page click"
    const val E_VIEWER_TEXT_SHOW = "Viewer text: show"
    const val E_VIEWER_TEXT_BACK_CLICK = "Viewer text: back click"
    const val E_VIEWER_TEXT_BACK_BUTTON_CLICK = "Viewer text: back button click"

    // Triggers screens
    const val E_TRIGGER_POWER_DIALOG_SHOW = "Trigger power: show dialog"
    const val E_TRIGGER_POWER_DIALOG_SETTINGS_CLICK = "Trigger power: dialog settings click"
    const val E_TRIGGER_POWER_DIALOG_OPTIMIZE_CLICK = "Trigger power: dialog optimize click"
    const val E_TRIGGER_POWER_DIALOG_CLOSE_CLICK = "Trigger power: dialog close click"
    const val E_TRIGGER_POWER_DIALOG_SHOW_FROM_NOTIFICATION = "Trigger power: show dialog from notification"

    const val E_TRIGGER_POWER_NOTIFICATION_SHOW = "Trigger power: show notification"
    const val E_TRIGGER_INSTALL_APP_DIALOG_SHOW = "Trigger install app: show dialog"
    const val E_TRIGGER_INSTALL_APP_DIALOG_SETTINGS_CLICK = "Trigger install app: dialog settings click"
    const val E_TRIGGER_INSTALL_APP_DIALOG_OPTIMIZE_CLICK = "Trigger install app: dialog optimize click"
    const val E_TRIGGER_INSTALL_APP_DIALOG_CLOSE_CLICK = "Trigger install app: dialog close click"
    const val E_TRIGGER_INSTALL_APP_NOTIFICATION_SHOW = "Trigger install app : show notification"

    const val E_TRIGGER_UNINSTALL_APP_DIALOG_SHOW = "Trigger uninstall app: show dialog"
    const val E_TRIGGER_UNINSTALL_APP_DIALOG_SETTINGS_CLICK = "Trigger uninstall app: dialog settings click"
    const val E_TRIGGER_UNINSTALL_APP_DIALOG_OPTIMIZE_CLICK = "Trigger uninstall app: dialog optimize click"
    const val E_TRIGGER_UNINSTALL_APP_DIALOG_CLOSE_CLICK = "Trigger uninstall app: dialog close click"
    const val E_TRIGGER_UNINSTALL_APP_NOTIFICATION_SHOW = "Trigger uninstall app : show notification"

    const val E_TRIGGER_BATTERY_SAVER_SHOW = "Trigger battery saver: show screen"
    const val E_TRIGGER_BATTERY_SAVER_SHOW_INTERSTITIAL = "Trigger battery saver: show interstitial"
    const val E_TRIGGER_BATTERY_SAVER_CLICK_INTERSTITIAL = "Trigger battery saver: click interstitial"
    const val E_TRIGGER_BATTERY_SAVER_BACK_CLICK = "Trigger battery saver: back click"
    const val E_TRIGGER_BATTERY_SAVER_BACK_BUTTON_CLICK = "Trigger battery saver: back button click"
    const val E_TRIGGER_BATTERY_SAVER_SHOW_NATIVE = "Trigger battery saver: show native"
    const val E_TRIGGER_BATTERY_SAVER_CLICK_NATIVE = "Trigger battery saver: click native"

    const val E_TRIGGER_THREAT_DETAILS_SHOW = "Trigger threat details: show screen"
    const val E_TRIGGER_THREAT_DETAILS_SHOW_INTERSTITIAL = "Trigger threat details: show interstitial"
    const val E_TRIGGER_THREAT_DETAILS_CLICK_NATIVE = "Trigger threat details: click native"
    const val E_TRIGGER_THREAT_DETAILS_BACK_CLICK = "Trigger threat details: back click"
    const val E_TRIGGER_THREAT_DETAILS_BACK_BUTTON_CLICK = "Trigger threat details: back button click"

    const val E_TRIGGER_JUNK_FILES_SHOW = "Trigger junk files: show screen"
    const val E_TRIGGER_JUNK_FILES_SHOW_INTERSTITIAL = "Trigger junk files: show interstitial"
    const val E_TRIGGER_JUNK_FILES_CLICK_INTERSTITIAL = "Trigger junk files: click interstitial"
    const val E_TRIGGER_JUNK_FILES_BACK_CLICK = "Trigger junk files: back click"
    const val E_TRIGGER_JUNK_FILES_BACK_BUTTON_CLICK = "Trigger junk files: back button click"
    const val E_TRIGGER_JUNK_FILES_SHOW_NATIVE = "Trigger junk files: show native"
    const val E_TRIGGER_JUNK_FILES_CLICK_NATIVE = "Trigger junk files: click native"

    const val E_TRIGGER_THREATS_SHOW_NATIVE = "Trigger threats: show native"
    const val E_TRIGGER_THREATS_DETAIL_SHOW_NATIVE = "Trigger threats detail: show native"

    /**
     * Builds one attribute map from params with null values dropped. When the app instance is
     * available it adds session_id and a session_<n> flag. For example, params {"a" to 1, "b" to
     * null} with session 7 become {a=1, session_id=7, session_7=true}. needFirebase defaults to
     * false, so a bare sendEvent(name) reaches only AppMetrica and the debug log.
     */
    fun sendEvent(event: String, needFirebase: Boolean = false, params: Map<String, Any?>? = null) {
        // filterValues runs before mapValues, so the !! only sees non-null values. toMutableMap
        // yields a new map, so adding session keys leaves the caller's map as it was.
        val map: MutableMap<String, Any> = params?.filterValues { it != null }?.mapValues { it.value!! }?.toMutableMap() ?: mutableMapOf()

        // If BrowserApp.get() returns null, no session keys are added and the event is still sent.
        BrowserApp.get()?.let {
            getSessionId(it)
                .also { sessionId ->
                    map["session_id"] = sessionId
                    // Adds a second key whose name embeds the number, such as session_7 = true,
                    // next to the numeric session_id.
                    map["session_$sessionId"] = true
                }
        }

        // Every value is stored with putString of its toString(). Numbers and booleans therefore
        // reach Firebase as text; for example, true becomes "true".
        if (needFirebase) {
            val data = Bundle()
            map.forEach { entry ->
                data.putString(entry.key, entry.value.toString())
            }
            Firebase.analytics.logEvent(event, data)
        }
        // Logs in the form "event: k1: v1, k2: v2", with the session keys already included.
        Log.d(TAG, "$event: ${map.map { "${it.key}: ${it.value}" }.joinToString()}")
        // When the caller passed null, AppMetrica gets no attributes, session keys included.
        // Otherwise it gets the map that was filled above.
        YandexMetrica.reportEvent(event, params?.let { map })
    }

    /**
     * Registers a paid-event listener on the AdMob interstitial; nothing is logged until the SDK
     * invokes it with an AdValue. Inside, micros are divided by 1,000,000 to get currency units,
     * so 12345 micros become 0.012345. The same five steps then run in the same order as in the
     * MAX handlers.
     */
    @SuppressLint("MissingPermission")
    fun logPaidAdImpressionInterstitial(context: Context, interstitialAd: InterstitialAd) {
        interstitialAd.setOnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            // The mediation adapter class name becomes the ad source. logAppMetrica later uses it
            // as the network name.
            val adSource = interstitialAd.responseInfo.mediationAdapterClassName
            // logRevenue and logLtv take currency units, while logAppMetrica and
            // logAppMetricaInFirestore take micros, so both forms are derived from one AdValue.
            logRevenue(context, valueMicros.toDouble() / 1000000, currencyCode)
            logPaidAdImpression(adSource, adValue, "interstitialAd", interstitialAd.adUnitId)
            logAppMetrica(
                valueMicros,
                currencyCode,
                adValue.precisionType.toString(),
                AdType.INTERSTITIAL,
                adSource
            )
            logAppMetricaInFirestore(context, valueMicros)
            logLtv(context, valueMicros.toDouble() / 1000000, currencyCode)
        }
    }

    /**
     * Handles an AppLovin MAX interstitial whose revenue arrives in currency units. Zero or
     * negative revenue stops here and emits a diagnostic event through sendEvent. With no params
     * and needFirebase false, that event reaches only AppMetrica, without attributes, and the
     * debug log. Otherwise revenue is turned into micros for AppMetrica and Firestore, while
     * logRevenue and logLtv get the original decimal.
     */
    fun logPaidAdImpressionInterstitial(context: Context, ad: MaxAd) {
        val revenue = ad.revenue

        if (revenue <= 0.0) {
            Log.d(TAG, "logPaidAdImpressionInterstitial: revenue <= 0")
            sendEvent("logPaidAdImpressionInterstitial: revenue <= 0")
            return
        }

        // toLong truncates toward zero, so a revenue of 0.0000015 gives 1 micro and a revenue of
        // 0.0025 gives about 2500.
        val revenueMicros = (1000000 * revenue).toLong()
        val adSource = ad.networkName
        val adUnitId = ad.adUnitId
        val revenuePrecision = ad.revenuePrecision
        // MAX amounts are always treated as US dollars, and this code is what Currency.getInstance
        // receives in logAppMetrica.
        val currencyCode = "USD"
        Log.d(
            TAG,
            "logPaidAdImpressionInterstitial: $revenueMicros, $revenue, $adSource, $adUnitId, $revenuePrecision, $currencyCode"
        )
        logRevenue(context, revenue, currencyCode)
        logPaidAdImpression(adSource, ad, adUnitId)
        // Apart from the diagnostic text, AdType is the only difference between the three MAX
        // handlers.
        logAppMetrica(revenueMicros, currencyCode, revenuePrecision, AdType.INTERSTITIAL, adSource)
        logAppMetricaInFirestore(context, revenueMicros)
        logLtv(context, revenue, currencyCode)
    }

    /**
     * Fills the same bundle keys as the AdValue overload, so both ad SDKs produce impression
     * events of one shape. ad_format comes from the MAX format label, and currency is fixed to
     * USD.
     */
    private fun logPaidAdImpression(adSource: String?, ad: MaxAd, adUnitId: String) {
        val data = Bundle()
        data.putString("ad_platform", "AdMob")
        data.putString("ad_source", adSource)
        data.putString("ad_format", ad.format.label)
        data.putString("ad_unit_name", adUnitId)
        data.putDouble("value", ad.revenue / 1000000)
        data.putString("valuemicros", ad.revenue.toString())
        data.putString("currency", "USD")
        data.putString("precision", ad.revenuePrecision.toString())
        Firebase.analytics.logEvent("ad_impression", data)
        Firebase.analytics.logEvent("paid_ad_impression", data)
    }

    /**
     * Same flow as the MAX interstitial handler, reported to AppMetrica with AdType.NATIVE.
     */
    @SuppressLint("MissingPermission")
    fun logPaidAdImpressionNative(context: Context, ad: MaxAd) {
        val revenue = ad.revenue

        if (revenue <= 0.0) {
            Log.d(TAG, "logPaidAdImpressionNative: revenue <= 0")
            sendEvent("logPaidAdImpressionNative: revenue <= 0")
            return
        }

        val revenueMicros = (1000000 * revenue).toLong()
        val adSource = ad.networkName
        val adUnitId = ad.adUnitId
        val revenuePrecision = ad.revenuePrecision
        val currencyCode = "USD"
        Log.d(
            TAG,
            "logPaidAdImpressionInterstitial: $revenueMicros, $revenue, $adSource, $adUnitId, $revenuePrecision, $currencyCode"
        )
        logRevenue(context, revenue, currencyCode)
        logPaidAdImpression(adSource, ad, adUnitId)
        logAppMetrica(revenueMicros, currencyCode, revenuePrecision, AdType.NATIVE, adSource)
        logAppMetricaInFirestore(context, revenueMicros)
        logLtv(context, revenue, currencyCode)
    }

    /**
     * Same flow as the other MAX handlers, with AdType.REWARDED. Zero or negative revenue also
     * returns early after the diagnostic event.
     */
    fun logPaidAdImpressionRewarded(context: Context, maxAd: MaxAd) {
        val revenue = maxAd.revenue
        if (revenue <= 0.0) {
            Log.d(TAG, "logPaidAdImpressionRewrded: revenue <= 0")
            sendEvent("logPaidAdImpressionRewrded: revenue <= 0")
            return
        }

        val revenueMicros = (1000000 * revenue).toLong()
        val adSource = maxAd.networkName
        val adUnitId = maxAd.adUnitId
        val revenuePrecision = maxAd.revenuePrecision
        val currencyCode = "USD"
        Log.d(
            TAG,
            "logPaidAdImpressionInterstitial: $revenueMicros, $revenue, $adSource, $adUnitId, $revenuePrecision, $currencyCode"
        )
        logRevenue(context, revenue, currencyCode)
        logPaidAdImpression(adSource, maxAd, adUnitId)
        logAppMetrica(revenueMicros, currencyCode, revenuePrecision, AdType.REWARDED, adSource)
        logAppMetricaInFirestore(context, revenueMicros)
        logLtv(context, revenue, currencyCode)
    }

    /**
     * The ad unit name is supplied by the caller and passed through as ad_unit_name. responseInfo
     * is read with a safe call, so a missing response gives a null source, which logAppMetrica
     * reports as "Admob".
     */
    @SuppressLint("MissingPermission")
    fun logPaidAdImpressionNative(context: Context, nativeAd: NativeAd, adUnitName: String) {
        nativeAd.setOnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            val adSource = nativeAd.responseInfo?.mediationAdapterClassName
            logRevenue(context, valueMicros.toDouble() / 1000000, currencyCode)
            logPaidAdImpression(adSource, adValue, "nativeAd", adUnitName)
            logAppMetrica(
                valueMicros,
                currencyCode,
                adValue.precisionType.toString(),
                AdType.NATIVE,
                adSource
            )
            logAppMetricaInFirestore(context, valueMicros)
            logLtv(context, valueMicros.toDouble() / 1000000, currencyCode)
        }
    }

    /**
     * Same listener flow as the AdMob interstitial handler, using the format label rewardedAd and
     * AdType.REWARDED.
     */
    @SuppressLint("MissingPermission")
    fun logPaidAdImpressionRewarded(context: Context, rewardedAd: RewardedAd) {
        rewardedAd.setOnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            val adSource = rewardedAd.responseInfo.mediationAdapterClassName
            logRevenue(context, valueMicros.toDouble() / 1000000, currencyCode)
            logPaidAdImpression(adSource, adValue, "rewardedAd", rewardedAd.adUnitId)
            logAppMetrica(
                valueMicros,
                currencyCode,
                adValue.precisionType.toString(),
                AdType.REWARDED,
                adSource
            )
            logAppMetricaInFirestore(context, valueMicros)
            logLtv(context, valueMicros.toDouble() / 1000000, currencyCode)
        }
    }

    /**
     * Builds one bundle from an AdMob AdValue and logs it under both ad_impression and
     * paid_ad_impression. For 12345 micros, value is 0.012345 and valuemicros is the text "12345".
     * ad_format is the label passed in by the caller, such as interstitialAd.
     */
    private fun logPaidAdImpression(
        adSource: String?,
        adValue: AdValue,
        ad_format: String,
        adUnitId: String
    ) {
        val data = Bundle()
        data.putString("ad_platform", "AdMob")
        data.putString("ad_source", adSource)
        data.putString("ad_format", ad_format)
        data.putString("ad_unit_name", adUnitId)
        data.putDouble("value", adValue.valueMicros.toDouble() / 1000000)
        data.putString("valuemicros", adValue.valueMicros.toString())
        data.putString("currency", adValue.currencyCode)
        data.putString("precision", adValue.precisionType.toString())
        Firebase.analytics.logEvent("ad_impression", data)
        Firebase.analytics.logEvent("paid_ad_impression", data)
    }

    /**
     * Adds each impression's revenue to a stored running total. Once the total reaches 0.01, it
     * emits ad_revenue_001 and resets the total to zero. For amounts 0.004, 0.004 and 0.003, the
     * first two calls only accumulate. The third sees 0.011, logs it to Firebase with that
     * impression's currency and to AppMetrica as a bare event, then clears the total, so the 0.001
     * above the threshold is not carried over.
     */
    private fun logRevenue(context: Context, revenue: Double, currencyCode: String) {
        Log.d(TAG, "logRevenue: valueMicros=$revenue")
        addValueMicros(context, revenue)

        // Reads back the value just written. apply updates the in-memory preferences at once, so
        // the new sum is already visible here.
        val currentValue = getValueMicros(context)
        if (currentValue >= 0.01) {
            val data = Bundle()
            data.putDouble("value", currentValue)
            data.putString("currency", currencyCode)
            Firebase.analytics.logEvent("ad_revenue_001", data)
            YandexMetrica.reportEvent("ad_revenue_001")
            // Writes the string "0.0", the same format that addValueMicros and getValueMicros
            // parse.
            resetValueMicros(context)
        }
    }

    /**
     * Keeps a lifetime revenue total that nothing in this object resets. Each threshold event
     * fires at most once while its stored flag remains. The checks run in ascending order and
     * independently, so one large impression can fire several events in one call. A total going
     * from 0.02 to 0.12 fires ad_ltv_003, ad_ltv_005, ad_ltv_008 and ad_ltv_01, each with value
     * 0.12.
     */
    private fun logLtv(context: Context, revenue: Double, currencyCode: String) {
        Log.d(TAG, "logLtv: valueMicros=$revenue")
        addValueLtv(context, revenue)
        val currentValue = getValueLtv(context)
        // The bundle is built once before the checks, so every event fired in this call reports
        // the same total and the current impression's currency.
        val data = Bundle()
        data.putDouble("value", currentValue)
        data.putString("currency", currencyCode)

        // Uses >=, so a total of exactly 0.03 already fires the event. The flag is set right after
        // logging, so later calls skip this threshold.
        if (currentValue >= 0.03 && !isValueLtvSend(context, AD_LTV_003)) {
            Firebase.analytics.logEvent(AD_LTV_003, data)
            setIsValueLtvSend(context, AD_LTV_003)
        }
        if (currentValue >= 0.05 && !isValueLtvSend(context, AD_LTV_005)) {
            Firebase.analytics.logEvent(AD_LTV_005, data)
            setIsValueLtvSend(context, AD_LTV_005)
        }
        if (currentValue >= 0.08 && !isValueLtvSend(context, AD_LTV_008)) {
            Firebase.analytics.logEvent(AD_LTV_008, data)
            setIsValueLtvSend(context, AD_LTV_008)
        }
        if (currentValue >= 0.1 && !isValueLtvSend(context, AD_LTV_01)) {
            Firebase.analytics.logEvent(AD_LTV_01, data)
            setIsValueLtvSend(context, AD_LTV_01)
        }
        if (currentValue >= 0.2 && !isValueLtvSend(context, AD_LTV_02)) {
            Firebase.analytics.logEvent(AD_LTV_02, data)
            setIsValueLtvSend(context, AD_LTV_02)
        }
        if (currentValue >= 0.3 && !isValueLtvSend(context, AD_LTV_03)) {
            Firebase.analytics.logEvent(AD_LTV_03, data)
            setIsValueLtvSend(context, AD_LTV_03)
        }
        if (currentValue >= 0.4 && !isValueLtvSend(context, AD_LTV_04)) {
            Firebase.analytics.logEvent(AD_LTV_04, data)
            setIsValueLtvSend(context, AD_LTV_04)
        }
        if (currentValue >= 0.5 && !isValueLtvSend(context, AD_LTV_05)) {
            Firebase.analytics.logEvent(AD_LTV_05, data)
            setIsValueLtvSend(context, AD_LTV_05)
        }
        if (currentValue >= 0.6 && !isValueLtvSend(context, AD_LTV_06)) {
            Firebase.analytics.logEvent(AD_LTV_06, data)
            setIsValueLtvSend(context, AD_LTV_06)
        }
        if (currentValue >= 0.7 && !isValueLtvSend(context, AD_LTV_07)) {
            Firebase.analytics.logEvent(AD_LTV_07, data)
            setIsValueLtvSend(context, AD_LTV_07)
        }
        if (currentValue >= 0.8 && !isValueLtvSend(context, AD_LTV_08)) {
            Firebase.analytics.logEvent(AD_LTV_08, data)
            setIsValueLtvSend(context, AD_LTV_08)
        }
        if (currentValue >= 0.9 && !isValueLtvSend(context, AD_LTV_09)) {
            Firebase.analytics.logEvent(AD_LTV_09, data)
            setIsValueLtvSend(context, AD_LTV_09)
        }
        // The last check. Once all thirteen flags are set, larger totals fire nothing further.
        if (currentValue >= 1.0 && !isValueLtvSend(context, AD_LTV_1)) {
            Firebase.analytics.logEvent(AD_LTV_1, data)
            setIsValueLtvSend(context, AD_LTV_1)
        }
    }

    /**
     * Stores the id with apply, which updates memory at once and writes to disk asynchronously.
     * logAppMetricaInFirestore reads this id on every revenue event.
     */
    fun saveAppMetricaDeviceId(context: Context, deviceId: String) {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().putString(KEY_APPMETRICA_DEVICE_ID, deviceId).apply()
    }

    /**
     * Returns true only for a non-empty stored id. A missing key falls back to an empty string and
     * gives false.
     */
    fun isSavedAppMetricaDeviceId(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return (sharedPreferences.getString(KEY_APPMETRICA_DEVICE_ID, "")?.length ?: 0) > 0
    }

    /**
     * Writes one Firestore document per paid impression, holding the stored device id, the local
     * time as text and the revenue in micros. The early return happens only when the app instance
     * exists and its flag is false. If BrowserApp.get() returns null, null == false is false and
     * the record is still written.
     */
    private fun logAppMetricaInFirestore(context: Context, valueMicros: Long) {
        if (BrowserApp.get()?.mSwitchSaveAppmetrica == false) {
            return
        }
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // An id that was never saved is recorded as the text "error".
        val deviceId = sharedPreferences.getString(KEY_APPMETRICA_DEVICE_ID, "error") ?: "error"
        val currentDate = Calendar.getInstance().time
        // SimpleDateFormat built from only a pattern uses the device's default locale and time
        // zone. Timestamps are therefore day/month/year with 24-hour time in each device's local
        // zone.
        val formattedDate = SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(currentDate)
        val firestore = FirebaseFirestore.getInstance()
        val data = hashMapOf(
            "appmetrica_device_id" to deviceId,
            "event_timestamp" to formattedDate,
            "ad_revenue" to valueMicros
        )

        // add creates a document with a generated id on each call, so repeated impressions give
        // separate documents. The write completes asynchronously after this method returns.
        val coll = firestore.collection("appmetrica_data")
        coll.add(data)
            .addOnSuccessListener {
            }
            .addOnFailureListener {
            }
    }

    /**
     * Reports one ad revenue to AppMetrica in micros, with its currency, ad type and precision
     * text. A null adSource is reported as the network "Admob". Currency.getInstance throws
     * IllegalArgumentException for a currency code it does not recognize. The MAX paths always
     * pass USD.
     */
    private fun logAppMetrica(
        valueMicros: Long,
        currencyCode: String,
        adValueType: String,
        adType: AdType,
        adSource: String?
    ) {
        val adRevenue = AdRevenue.newBuilder(valueMicros, Currency.getInstance(currencyCode))
            .withAdNetwork(adSource ?: "Admob")
            .withAdType(adType)
            .withPrecision(adValueType)
            .build()
        YandexMetrica.reportAdRevenue(adRevenue)
    }

    /**
     * Increments the stored session number on a first run, or when at least TIMEOUT has passed
     * since the stored last-use time. It writes the last-use time only on the first run;
     * afterwards only updateAppLastTime moves it. Calling updateAppLastTime first would therefore
     * make the gap near zero and suppress the increment. Example: last use 1,000,000 and now
     * 1,070,000 give a gap of 70,000 ms, at least 60,000, so session 4 becomes 5.
     */
    fun tryUpdateAppSessionId(appContext: Context) {
        Log.d(TAG, "tryUpdateAppSessionId")
        var sessionNumber = getSessionId(appContext)
        val lastUsedTime = getAppLastUsed(appContext)
        val timeNow = Date().time

        // The lastUsedTime == 0L test handles a fresh install directly: the counter goes from 0 to
        // 1.
        if (timeNow - lastUsedTime >= TIMEOUT || lastUsedTime == 0L) {
            sessionNumber++
            setSessionId(appContext, sessionNumber)
        }

        // Without this first-run write the stored time would stay 0, and every later call would
        // count as a new session until updateAppLastTime runs.
        if (lastUsedTime == 0L)
            setAppLastUsed(appContext, timeNow)
    }

    /**
     * Stamps the current time as the last use. The next tryUpdateAppSessionId measures its gap
     * from this value.
     */
    fun updateAppLastTime(appContext: Context) {
        Log.d(TAG, "updateAppLastTime")
        setAppLastUsed(appContext, Date().time)
    }

    /**
     * Returns 0 until the first tryUpdateAppSessionId call. sendEvent reads this value on every
     * event.
     */
    private fun getSessionId(appContext: Context): Long {
        val sessionNumber = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(KEY_SESSION_NUMBER, 0)
        Log.d(TAG, "getSessionId: $sessionNumber")
        return sessionNumber
    }

    /**
     * apply updates memory immediately, so a getSessionId that follows already sees the new
     * number.
     */
    private fun setSessionId(appContext: Context, sessionNumber: Long) {
        Log.d(TAG, "setSessionId: $sessionNumber")
        val sharedPreferences = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().putLong(KEY_SESSION_NUMBER, sessionNumber).apply()
    }

    /**
     * 0 is the default for a missing key, and tryUpdateAppSessionId treats it as a first run.
     */
    private fun getAppLastUsed(appContext: Context): Long {
        val sharedPreferences = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getLong(KEY_LAST_UPDATE, 0)
    }

    private fun setAppLastUsed(appContext: Context, lastUpdateTime: Long) {
        val sharedPreferences = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().putLong(KEY_LAST_UPDATE, lastUpdateTime).apply()
    }

    /**
     * Writes the zero in the same string format that the running total is kept in, rather than as
     * a float preference.
     */
    private fun resetValueMicros(context: Context) {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().putString(KEY_VALUE_MICROS, "0.0").apply()
    }

    /**
     * Reads the total as a string, parses it, adds value and writes the sum back with toString.
     * For example, a stored "0.004" plus 0.004 stores "0.008".
     */
    private fun addValueMicros(context: Context, value: Double) {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val currentValue = (sharedPreferences.getString(KEY_VALUE_MICROS, "0.0") ?: "").toDouble()
        val newValue = currentValue + value
        Log.d(TAG, "currentValue=$currentValue; newValue=$newValue")
        sharedPreferences.edit().putString(KEY_VALUE_MICROS, newValue.toString()).apply()
    }

    /**
     * A missing key gives 0.0. logRevenue compares the result against 0.01.
     */
    private fun getValueMicros(context: Context): Double {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return (sharedPreferences.getString(KEY_VALUE_MICROS, "0.0") ?: "0.0").toDouble()
    }

    /**
     * Same read-add-write as addValueMicros, but on the lifetime key. No method here resets this
     * key, so the total only grows with positive amounts.
     */
    private fun addValueLtv(context: Context, value: Double) {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val currentValue = (sharedPreferences.getString(KEY_VALUE_LTV, "0.0") ?: "0.0").toDouble()
        val newValue = currentValue + value
        Log.d(TAG, "currentValue=$currentValue; newValue=$newValue")
        sharedPreferences.edit().putString(KEY_VALUE_LTV, newValue.toString()).apply()
    }

    /**
     * Returns the lifetime total that logLtv compares against every threshold.
     */
    private fun getValueLtv(context: Context): Double {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return (sharedPreferences.getString(KEY_VALUE_LTV, "0.0") ?: "0.0").toDouble()
    }

    /**
     * name is one of the AD_LTV_* constants, stored as a boolean key in the same file. A missing
     * key means the event has not been sent yet.
     */
    private fun isValueLtvSend(context: Context, name: String): Boolean {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(name, false)
    }

    /**
     * Only ever writes true; nothing in this object clears a threshold flag.
     */
    private fun setIsValueLtvSend(context: Context, name: String) {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(name, true).apply()
    }
}
