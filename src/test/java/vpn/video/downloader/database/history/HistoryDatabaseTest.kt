/*
 * Checks HistoryDatabase on a plain Robolectric Application. A revisit updates the one row kept
 * per url, and search matches title or url regardless of case while treating a wildcard character
 * literally. Entries come newest first with a limit, and either one entry or all entries can be
 * deleted. The visit helper waits for each write and sleeps briefly, so visit times differ, which
 * the ordering checks rely on.
 */
package vpn.video.downloader.database.history

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.video.downloader.database.HistoryEntry

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryDatabaseTest {

    private val history = HistoryDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = history.close()

    private fun visit(url: String, title: String?) {
        // Blocks until the write completes, so the next visit or query sees it.
        history.visitHistoryEntry(url, title).blockingAwait()
        // visits a millisecond apart have distinct times
        Thread.sleep(2)
    }

    private fun urls(entries: List<HistoryEntry>) = entries.map { it.url }

    @Test
    fun aRevisitUpdatesTheEntryRatherThanAddingOne() {
        visit("https://example.com/", "Old")
        visit("https://example.com/", "New")
        assertEquals(1, history.count().blockingGet())
        // A count of 1 with the new title shows the revisit updated the existing row instead of
        // adding one.
        assertEquals("New", history.lastVisitedHistoryEntries(10).blockingGet().single().title)
        // a visit without a title keeps the known one
        visit("https://example.com/", null)
        assertEquals("New", history.lastVisitedHistoryEntries(10).blockingGet().single().title)
    }

    @Test
    fun searchFindsByTitleAndByUrl() {
        visit("https://one.example/", "Cute cats")
        visit("https://two.example/news", "Daily")
        // "CATS" finds "Cute cats", so title matching ignores case, while "news" matches only
        // through the url path.
        assertEquals(listOf("https://one.example/"), urls(history.findHistoryEntriesContaining("CATS").blockingGet()))
        assertEquals(listOf("https://two.example/news"), urls(history.findHistoryEntriesContaining("news").blockingGet()))
        // Both urls contain "example", so a url match alone is enough to return an entry.
        assertEquals(2, history.findHistoryEntriesContaining("example").blockingGet().size)
        // a wildcard in the query matches only itself
        assertEquals(emptyList<String>(), urls(history.findHistoryEntriesContaining("%").blockingGet()))
    }

    @Test
    fun entriesComeNewestFirstAndARevisitMovesOneToTheTop() {
        visit("https://a.example/", "A")
        visit("https://b.example/", "B")
        visit("https://c.example/", "C")
        // Revisiting a moves it above c and b, because entries are ordered by their last visit
        // time.
        visit("https://a.example/", "A")
        assertEquals(
            listOf("https://a.example/", "https://c.example/", "https://b.example/"),
            urls(history.lastVisitedHistoryEntries(10).blockingGet())
        )
        // A limit of 2 keeps the two newest entries, a and then c.
        assertEquals(listOf("https://a.example/", "https://c.example/"), urls(history.lastVisitedHistoryEntries(2).blockingGet()))
    }

    @Test
    fun oneEntryOrAllCanBeDeleted() {
        visit("https://a.example/", "A")
        visit("https://b.example/", "B")
        // Deleting by url removes only that entry and leaves b.
        history.deleteHistoryEntry("https://a.example/").blockingAwait()
        assertEquals(listOf("https://b.example/"), urls(history.lastVisitedHistoryEntries(10).blockingGet()))
        history.deleteHistory().blockingAwait()
        assertEquals(0, history.count().blockingGet())
    }
}
