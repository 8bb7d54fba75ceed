/*
 * Binds the privacy screen. Seven checkboxes write their new state straight to UserPreferences,
 * and one entry clears the history after a confirmation. Clearing calls
 * historyRepository.deleteHistory on databaseScheduler and reports on mainScheduler. Success shows
 * a toast, and failure is only logged. The subscription is held in compositeDisposable, which
 * onDestroy clears.
 */
package vpn.video.downloader.settings.fragment

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.database.history.HistoryRepository
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences

/**
 * JavaScript, cookies, what is cleared when the browser exits, and clearing the history now.
 */
@Suppress("DEPRECATION")
class PrivacySettingsFragment : AbstractSettingsFragment() {

    companion object {
        private const val TAG = "PrivacySettingsFragment"

        private const val SETTINGS_JAVASCRIPT = "javascript"
        private const val SETTINGS_COOKIES = "cookies"
        private const val SETTINGS_INCOGNITO_COOKIES = "incognito_cookies"
        private const val SETTINGS_CLEAR_CACHE_EXIT = "clear_cache_exit"
        private const val SETTINGS_CLEAR_HISTORY_EXIT = "clear_history_exit"
        private const val SETTINGS_CLEAR_COOKIES_EXIT = "clear_cookies_exit"
        private const val SETTINGS_CLEAR_WEB_STORAGE_EXIT = "clear_web_storage_exit"
        private const val SETTINGS_CLEAR_HISTORY = "clear_history"
    }

    @Inject internal lateinit var historyRepository: HistoryRepository
    @Inject internal lateinit var userPreferences: UserPreferences
    @Inject @DatabaseScheduler internal lateinit var databaseScheduler: Scheduler
    @Inject @MainScheduler internal lateinit var mainScheduler: Scheduler

    /**
     * Holds each clear-history subscription. A second confirmation adds another, and all of them
     * are disposed together in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun providePreferencesXmlResource() = R.xml.preference_privacy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.injector.inject(this)

        // Each checkbox only saves its value, and nothing else runs on change here.
        checkBoxPreference(SETTINGS_JAVASCRIPT, userPreferences.javaScriptEnabled) {
            userPreferences.javaScriptEnabled = it
        }
        checkBoxPreference(SETTINGS_COOKIES, userPreferences.cookiesEnabled) {
            userPreferences.cookiesEnabled = it
        }
        checkBoxPreference(SETTINGS_INCOGNITO_COOKIES, userPreferences.incognitoCookiesEnabled) {
            userPreferences.incognitoCookiesEnabled = it
        }
        checkBoxPreference(SETTINGS_CLEAR_CACHE_EXIT, userPreferences.clearCacheExit) {
            userPreferences.clearCacheExit = it
        }
        checkBoxPreference(SETTINGS_CLEAR_HISTORY_EXIT, userPreferences.clearHistoryExitEnabled) {
            userPreferences.clearHistoryExitEnabled = it
        }
        checkBoxPreference(SETTINGS_CLEAR_COOKIES_EXIT, userPreferences.clearCookiesExitEnabled) {
            userPreferences.clearCookiesExitEnabled = it
        }
        checkBoxPreference(SETTINGS_CLEAR_WEB_STORAGE_EXIT, userPreferences.clearWebStorageExitEnabled) {
            userPreferences.clearWebStorageExitEnabled = it
        }
        // deleteHistory is reached only through the confirmation's callback, never directly on the
        // click.
        clickablePreference(SETTINGS_CLEAR_HISTORY) {
            showConfirmation(R.string.settings_clear_history, R.string.settings_clear_history_message) {
                clearHistory()
            }
        }
    }

    private fun clearHistory() {
        // The success toast uses the fragment's activity. Clearing compositeDisposable in
        // onDestroy stops a late result from reaching it after the fragment is destroyed.
        compositeDisposable.add(
            historyRepository.deleteHistory()
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { Toast.makeText(activity, R.string.settings_history_cleared, Toast.LENGTH_SHORT).show() },
                    { Log.e(TAG, "Could not clear the history", it) }
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. Disposed chains deliver neither the toast nor the log line.
        compositeDisposable.clear()
    }
}
