/*
 * Reads the install referrer once and keeps its campaign source. initialize returns at once if the
 * checked flag is already stored. Otherwise it connects to the install referrer service, and on an
 * OK response passes the referrer to saveReferrer and then stores the flag. After any other
 * response or an exception the flag stays unset, so the next initialize tries again.
 */
package vpn.video.downloader.utils

import android.net.Uri
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import vpn.video.downloader.BrowserApp

/**
 * Reads the install referrer once, on the first start, and keeps its campaign source for the
 * remote-config flags that depend on it.
 */
object InstallHelper {

    private const val TAG = "InstallHelper"
    private const val SP_REFERRER_CHECKED = "install_referrer_checked"
    private const val ORGANIC_SOURCE = "google-play"

    fun initialize(app: BrowserApp) {
        val preferences = app.getSharedPreferences(BrowserApp.SP_PROXY_BROWSER, 0)
        if (preferences.getBoolean(SP_REFERRER_CHECKED, false)) return
        val client = InstallReferrerClient.newBuilder(app).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        saveReferrer(app, client.installReferrer.installReferrer)
                        // Written only after saveReferrer returns without throwing.
                        preferences.edit().putBoolean(SP_REFERRER_CHECKED, true).apply()
                    } catch (e: Exception) {
                        Log.e(TAG, "install referrer", e)
                    }
                }
                // Ends the connection whatever the response code was.
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() = Unit
        })
    }

    /**
     * referrer is the campaign query, e.g. "utm_source=site&utm_medium=clean".
     */
    fun saveReferrer(app: BrowserApp, referrer: String) {
        // The leading "?" makes the referrer parse as a query. For example,
        // "utm_source=site&utm_medium=clean" gives source "site" and medium "clean".
        val query = Uri.parse("?$referrer")
        val source = query.getQueryParameter("utm_source").orEmpty()
        val medium = query.getQueryParameter("utm_medium").orEmpty()
        BrowserApp.saveUtmSource(app, source)
        // Valid only for a non-empty source other than "google-play". The example above gives
        // true.
        BrowserApp.setValidUtmSource(app, source.isNotEmpty() && source != ORGANIC_SOURCE)
        // A substring test, so any medium containing "clean" counts.
        BrowserApp.setIstUtmMediumClean(app, medium.contains("clean"))
    }
}
