/*
 * Tests SearchBoxModel.getDisplayContent(url, title, loading) against a UserPreferences built on a
 * private SharedPreferences file, so that a test can change the homepage setting.
 */
package vpn.video.downloader.browser

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vpn.video.downloader.device.ScreenSize
import vpn.video.downloader.preference.UserPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchBoxModelTest {

    private val application = RuntimeEnvironment.getApplication()
    private val preferences = UserPreferences(
        application.getSharedPreferences("search_box_model_test", Context.MODE_PRIVATE),
        ScreenSize(application)
    )
    private val model = SearchBoxModel(preferences, application)

    @Test
    fun startPagesShowNothing() {
        // With the loading flag false, the app's homepage file and about:home both give empty
        // text, whatever their title.
        assertEquals("", model.getDisplayContent("file:///data/user/0/app/files/homepage.html", "Start", false))
        assertEquals("", model.getDisplayContent("about:home", "Home", false))
        // An empty url with a null title gives empty text even while loading.
        assertEquals("", model.getDisplayContent("", null, true))
    }

    @Test
    fun homePageSetToANonWebUrlShowsNothing() {
        // With the homepage set to about:blank, that url counts as a start page even though its
        // title equals the url.
        preferences.homepage = "about:blank"
        assertEquals("", model.getDisplayContent("about:blank", "about:blank", false))
    }

    @Test
    fun webPagesShowTheirUrlEvenWithATitle() {
        assertEquals("https://example.com/a", model.getDisplayContent("https://example.com/a", "Example", false))
    }

    @Test
    fun loadingPagesShowTheirUrl() {
        // While loading, the url is shown instead of the "History" title.
        assertEquals("file:///data/app/files/history.html", model.getDisplayContent("file:///data/app/files/history.html", "History", true))
    }

    @Test
    fun appPagesShowTheirTitleOrElseTheUrl() {
        assertEquals("Bookmarks", model.getDisplayContent("file:///data/app/files/bookmarks.html", "Bookmarks", false))
        // A title of only a space counts as blank, so the url is shown instead.
        assertEquals("file:///data/app/files/bookmarks.html", model.getDisplayContent("file:///data/app/files/bookmarks.html", " ", false))
    }
}
