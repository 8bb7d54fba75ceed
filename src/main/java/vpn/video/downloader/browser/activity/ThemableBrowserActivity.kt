package vpn.video.downloader.browser.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences

/**
 * The browser window's base: the user's settings, injected before anything else.
 */
abstract class ThemableBrowserActivity : AppCompatActivity() {

    @Inject lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        injector.inject(this)
        super.onCreate(savedInstanceState)
    }
}
