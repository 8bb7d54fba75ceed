/*
 * Binds SuggestionsAdapter and HistoryAdapter rows directly, with no RecyclerView, and checks what
 * each row shows and what its click hands to the listener. Rows are created with
 * onCreateViewHolder on a bare FrameLayout and bound by position, so the order of the list given
 * to updateList decides which item lands in which row.
 */
package vpn.video.downloader.startpage.search.adapter

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.video.downloader.startpage.search.SuggestionData

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchAdaptersTest {

    /**
     * Serves only as the parent passed to onCreateViewHolder when the row layouts are inflated.
     */
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun historyRowsShowTheirUrlAndSearchRowsOnlyThePhrase() {
        val history = SuggestionData("Example", "https://example.com/", SuggestionData.Type.HISTORY)
        val search = SuggestionData("example words", "https://www.google.com/search?q=example+words", SuggestionData.Type.SEARCH)
        val clicked = mutableListOf<SuggestionData>()
        val adapter = SuggestionsAdapter()
        adapter.setOnItemClickListener { clicked.add(it) }
        adapter.updateList(listOf(history, search))

        val historyRow = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        // Both rows are made with view type 0. One layout serves both kinds, and they are told
        // apart at bind time by SuggestionData.Type.
        val searchRow = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }

        assertEquals("https://example.com/", historyRow.binding.url.text.toString())
        assertEquals(View.VISIBLE, historyRow.binding.url.visibility)
        assertEquals("example words", searchRow.binding.title.text.toString())
        assertEquals(View.GONE, searchRow.binding.url.visibility)
        searchRow.binding.root.performClick()
        // Only the search row was clicked, so the listener received exactly that one item.
        assertEquals(listOf(search), clicked)
    }

    @Test
    fun aTappedHistoryTitleIsPassedOn() {
        val clicked = mutableListOf<String>()
        val adapter = HistoryAdapter()
        adapter.setOnItemClickListener { clicked.add(it) }
        adapter.updateList(listOf("Kotlin docs", "Cats"))

        // Binding position 1 puts the second title, Cats, into this row.
        val row = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }
        row.binding.root.performClick()

        assertEquals(2, adapter.itemCount)
        assertEquals(listOf("Cats"), clicked)
    }
}
