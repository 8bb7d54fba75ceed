/*
 * Checks SessionWhitelistModel against a real AdBlockWhitelistDatabase. Whitelisting works by
 * host, it lasts in the database across model instances, and removal takes effect in the live
 * model and in new ones. Each model uses Schedulers.trampoline, so scheduled work runs on the test
 * thread before the next assertion. All models of a test share one database, which is closed after
 * each test.
 */
package vpn.video.downloader.adblock.whitelist

import android.app.Application
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.video.downloader.database.whitelist.AdBlockWhitelistDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionWhitelistModelTest {

    private val database = AdBlockWhitelistDatabase(RuntimeEnvironment.getApplication())

    private fun newModel() = SessionWhitelistModel(database, Schedulers.trampoline())

    @After
    fun close() = database.close()

    @Test
    fun aWhitelistedHostCoversItsPagesOnly() {
        val model = newModel()
        model.addUrlToWhitelist("https://www.example.com/page")
        assertTrue(model.isUrlWhitelisted("http://www.example.com/other?q=1"))
        assertFalse(model.isUrlWhitelisted("https://example.com/"))
        assertFalse(model.isUrlWhitelisted("not a url"))
    }

    @Test
    fun theWhitelistOutlivesTheModel() {
        newModel().addUrlToWhitelist("https://www.example.com/page")
        newModel().addUrlToWhitelist("https://www.example.com/again")
        // Two pages of one host leave a single stored row, so entries are kept per host rather
        // than per URL.
        assertEquals(1, database.allWhitelistItems().blockingGet().size)
        assertTrue(newModel().isUrlWhitelisted("https://www.example.com/"))
    }

    @Test
    fun aRemovedHostIsNoLongerWhitelisted() {
        newModel().addUrlToWhitelist("https://www.example.com/page")
        val model = newModel()
        // Removing through a different URL of the same host drops the entry from this model, and a
        // fresh model shows it is gone from the database too.
        model.removeUrlFromWhitelist("https://www.example.com/")
        assertFalse(model.isUrlWhitelisted("https://www.example.com/page"))
        assertFalse(newModel().isUrlWhitelisted("https://www.example.com/page"))
    }
}
