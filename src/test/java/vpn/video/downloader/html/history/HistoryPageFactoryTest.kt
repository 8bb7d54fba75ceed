/*
 * Builds the history page from a real history database and the app's assets, then reads the
 * written file. It checks that titles and URLs are HTML-escaped and that no template placeholder
 * is left. Deleting the page must remove the file.
 */
package vpn.video.downloader.html.history

import android.app.Application
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.video.downloader.database.history.HistoryDatabase
import vpn.video.downloader.html.ListPageReaderImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryPageFactoryTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    /**
     * Opened on the application context and closed after each test, so no test reuses another's
     * connection.
     */
    private val history = HistoryDatabase(application)

    private val factory = HistoryPageFactory(ListPageReaderImpl(application.assets), application, history)

    @After
    fun close() = history.close()

    @Test
    fun theHistoryPageListsTheEntriesEscaped() {
        // Both the title and the URL carry characters that must be escaped. A raw tag or a bare
        // ampersand in the page would show that escaping was skipped.
        history.visitHistoryEntry("https://example.com/?a=1&b=2", "<b>Tom & Jerry</b>").blockingAwait()

        val url = factory.buildPage().blockingGet()
        val page = File(url.removePrefix("file://"))
        val html = page.readText()

        assertTrue(url.startsWith("file://"))
        assertTrue(html.contains("&lt;b&gt;Tom &amp; Jerry&lt;/b&gt;"))
        assertTrue(html.contains("href=\"https://example.com/?a=1&amp;b=2\""))
        assertFalse(html.contains("<b>Tom"))
        assertFalse(html.contains("{{"))

        factory.deleteHistoryPage().blockingAwait()
        assertFalse(page.exists())
    }
}
