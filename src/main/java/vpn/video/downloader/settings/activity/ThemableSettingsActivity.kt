package vpn.video.downloader.settings.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences

/**
 * Base of the settings activities: the app's theme (the manifest's) and the user's preferences.
 */
abstract class ThemableSettingsActivity : AppCompatActivity() {

    @Inject internal lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, which brings back the fragments of a saved state.
        injector.inject(this)
        super.onCreate(savedInstanceState)
    }
}
