/*
 * Reads UserPreferences out of a Dagger AppComponent by injecting a new WeatherSettingsFragment
 * that is never attached. Two injections from BrowserApp.appComponent are compared for identity. A
 * second component is then built on the same BrowserApp, and its instance must differ while still
 * seeing the value written through the first.
 */
package vpn.video.downloader.di

import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.settings.fragment.WeatherSettingsFragment

/**
 * The object graph that BrowserApp builds: one UserPreferences, whose values outlive a new graph.
 */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    /**
     * inject only fills the fragment's fields, so this returns whatever UserPreferences the given
     * component provides.
     */
    private fun preferencesFrom(component: AppComponent) =
        WeatherSettingsFragment().also { component.inject(it) }.userPreferences

    @Test
    fun userPreferencesAreOneInstanceAndKeptAcrossANewComponent() {
        val first = preferencesFrom(BrowserApp.appComponent)
        assertSame(first, preferencesFrom(BrowserApp.appComponent))
        // A value written through the first instance that reads back through a different instance
        // must come from shared storage, not from the object.
        first.javaScriptEnabled = false

        val app = RuntimeEnvironment.getApplication() as BrowserApp
        // A separate component from the generated builder, given a new AppModule around the same
        // application.
        val again = preferencesFrom(DaggerAppComponent.builder().appModule(AppModule(app)).build())
        assertFalse(again === first)
        assertFalse(again.javaScriptEnabled)
    }
}
