/*
 * A private-browsing variant of the browser screen that reuses BrowserActivity and overrides its
 * hooks. It applies the incognito cookie setting, never records history, repaints the bottom bar
 * dark, and closes the browser outright on exit. Other screens open it through createIntent.
 */
package vpn.video.downloader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.webkit.CookieManager
import android.widget.LinearLayout

import io.reactivex.Completable

import vpn.video.downloader.browser.activity.BrowserActivity

class IncognitoActivity : BrowserActivity() {

    /**
     * Reads the incognito cookie setting, which is separate from the normal cookiesEnabled used by
     * MainActivity, and applies it to the process-wide CookieManager when the Completable runs.
     */
    override fun updateCookiePreference(): Completable = Completable.fromAction {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(userPreferences.incognitoCookiesEnabled)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.incognito, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            handleNewIntent(intent)
        }
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs after the base start-tab setup so the dark incognito colours replace whatever the base
     * class applied to these bars.
     */
    override fun showStartTab() {
        super.showStartTab()
        val llBottomBar = findViewById<LinearLayout>(R.id.llBottomBar)
        llBottomBar.setBackgroundColor(resources.getColor(R.color.incognito_main_dark_2_color))
        val llBottomSettings = findViewById<LinearLayout>(R.id.ll_bottom_settings)
        llBottomSettings.background = resources.getDrawable(R.drawable.tabs_bg_dark)
    }

    /**
     * Unlike MainActivity, this closes the browser itself after the drawers shut, with no exit
     * clean-up and no move to the back.
     */
    override fun closeActivity() {
        closeDrawers { closeBrowser() }
    }

    override fun isIncognito(): Boolean = true

    /**
     * Intentionally a no-op, so pages visited here are never added to history.
     */
    override fun updateHistory(title: String?, url: String) = Unit

    companion object {
        fun createIntent(context: Context, uri: Uri? = null): Intent =
            Intent(context, IncognitoActivity::class.java).apply {
                // REORDER_TO_FRONT brings an already running instance forward instead of stacking
                // a new one; a null uri leaves the intent without data.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                data = uri
            }
    }
}
