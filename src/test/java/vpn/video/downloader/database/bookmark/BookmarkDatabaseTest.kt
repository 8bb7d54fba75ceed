/*
 * Exercises BookmarkDatabase on Robolectric's application context with a plain Application, so
 * BrowserApp's setup is not run. The tests cover adds that are unique by url, edits that replace a
 * bookmark even onto a url already taken, delete results, the sort order and delete-all. Each
 * RxJava result is read with blockingGet or blockingAwait, so every write has finished before it
 * is checked. The database is closed after each test.
 */
package vpn.video.downloader.database.bookmark

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.video.downloader.database.Bookmark

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkDatabaseTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets its own
     * BookmarkDatabase instance.
     */
    private val bookmarks = BookmarkDatabase(RuntimeEnvironment.getApplication())

    private val example = Bookmark("https://example.com/", "Example")

    @After
    fun close() = bookmarks.close()

    @Test
    fun aUrlIsAddedOnlyOnce() {
        assertTrue(bookmarks.addBookmarkIfNotExists(example).blockingGet())
        // The same url under another title is refused, so uniqueness is by url and the count stays
        // at 1.
        assertFalse(bookmarks.addBookmarkIfNotExists(example.copy(title = "Again")).blockingGet())
        assertEquals(1L, bookmarks.count())
        assertTrue(bookmarks.isBookmark(example.url).blockingGet())
    }

    @Test
    fun anEditReplacesTheBookmark() {
        bookmarks.addBookmarkIfNotExists(example).blockingGet()
        val edited = Bookmark("https://example.org/", "Renamed", folder = "Work")
        bookmarks.editBookmark(example, edited).blockingAwait()
        // One edit can change url, title and folder together, and afterwards the old url finds
        // nothing.
        assertEquals(edited, bookmarks.findBookmarkForUrl(edited.url).blockingGet())
        assertNull(bookmarks.findBookmarkForUrl(example.url).blockingGet())
    }

    @Test
    fun anEditOntoABookmarkedUrlLeavesOneBookmarkThere() {
        val other = Bookmark("https://example.org/", "Other")
        bookmarks.addBookmarkList(listOf(example, other)).blockingAwait()
        // edited takes the url already held by other, and after the edit only edited remains
        // there, so the clash leaves a single bookmark at that url.
        val edited = example.copy(url = other.url)
        bookmarks.editBookmark(example, edited).blockingAwait()
        assertEquals(listOf(edited), bookmarks.getAllBookmarksSorted().blockingGet())
    }

    @Test
    fun aDeleteReportsWhetherThereWasSuchABookmark() {
        bookmarks.addBookmarkIfNotExists(example).blockingGet()
        assertTrue(bookmarks.deleteBookmark(example).blockingGet())
        // A second delete of the same bookmark returns false because nothing matched.
        assertFalse(bookmarks.deleteBookmark(example).blockingGet())
        assertEquals(0L, bookmarks.count())
    }

    @Test
    fun theListIsSortedByFolderThenPosition() {
        val inFolder = Bookmark("https://c.example/", "C", folder = "News", position = 0)
        val second = Bookmark("https://b.example/", "B", position = 1)
        val first = Bookmark("https://a.example/", "A", position = 0)
        // first is passed twice and inFolder goes in first, yet three entries come back in sorted
        // order, so the duplicate url is dropped and insertion order does not matter.
        bookmarks.addBookmarkList(listOf(inFolder, second, first, first)).blockingAwait()
        // Bookmarks with no folder come before the News folder, and within one folder position 0
        // comes before position 1.
        assertEquals(listOf(first, second, inFolder), bookmarks.getAllBookmarksSorted().blockingGet())
        bookmarks.deleteAllBookmarks().blockingAwait()
        assertEquals(emptyList<Bookmark>(), bookmarks.getAllBookmarksSorted().blockingGet())
    }
}
