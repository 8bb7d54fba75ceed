/*
 * Checks that start page lists come from Firestore when it holds entries and fall back to built-in
 * lists when it holds none. The fourth pinned site comes from one document, and popular videos
 * come from a collection ordered by rank. The await extension subscribes a TestObserver, idles
 * until a value or an error arrives, then takes the single value. Firestore documents written here
 * are deleted in finally blocks, so later runs see the empty case again.
 */
package vpn.video.downloader.sitecategory

import android.app.Application
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.database.sites.SiteEntry
import vpn.video.downloader.database.sites.videos.VideosSitesDatabase
import vpn.video.downloader.startpage.idleUntil

/** The start page's remote lists: what Firestore holds, and the built-in lists when it holds nothing. */
@RunWith(RobolectricTestRunner::class)
class StartPageFetcherTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * single() throws when the Single ended in an error instead of a value, so a failed fetch
     * fails the calling assertion right here.
     */
    private fun <T : Any> Single<T>.await(): T = test().also { o -> idleUntil { o.valueCount() + o.errorCount() > 0 } }.values().single()

    @Test
    fun theFourthSiteComesFromFirestoreAndThePresetsStandWhenItHasNone() {
        val sites = VideosSitesDatabase(app)
        // Deleting the document first makes the opening assertion see the four presets whatever an
        // earlier run left behind.
        val extra = firestore.collection("start_page_urls").document("8_ref_new").also { it.delete() }
        assertEquals(listOf("Instagram", "Facebook", "Games", "Booking"), sites.allSiteEntries(true).await().map { it.title })

        // Stored sites are cleared so the next read cannot simply return the rows that the first
        // read may have kept.
        sites.deleteSites().blockingAwait()
        extra.set(mapOf("title" to "News", "url" to "https://news.example/", "icon" to "drawable://ic_site_yandex"))
        try {
            // The Firestore entry is expected last, with 3 as its first value, so it takes the
            // place Booking held rather than being added as a fifth entry.
            assertEquals(SiteEntry(3, "News", "https://news.example/", "drawable://ic_site_yandex"), sites.allSiteEntries(true).await().last())
            // A later read with false also ends with News, so the fetched entry was kept where a
            // read without fetching finds it.
            assertEquals("News", sites.allSiteEntries(false).await().last().title)
        } finally {
            extra.delete()
        }
    }

    @Test
    fun popularVideosComeByRankFromFirestoreAndTheBuiltInListStandsWhenItHasNone() {
        val videos = firestore.collection(BrowserApp.collectionVideoPath)
        videos.get().result.forEach { it.reference.delete() }
        // With the collection emptied, a limit of 3 yields the built-in list with ids 1, 2 and 3.
        assertEquals(listOf(1, 2, 3), StartPageFetcher.getPopularVideos(app, 3).await().map { it.id })

        val low = videos.document("low").also { it.set(mapOf("original_url" to "https://v.example/low", "rank_percent" to 0.2, "like_count" to 3L)) }
        val top = videos.document("top").also { it.set(mapOf("original_url" to "https://v.example/top", "rank_percent" to 0.9, "like_count" to 7L)) }
        try {
            val list = StartPageFetcher.getPopularVideos(app, 3).await()
            // top has the higher rank_percent (0.9 against 0.2) and comes first; the like_count
            // longs come back as their decimal text.
            assertEquals(listOf("https://v.example/top", "https://v.example/low"), list.map { it.url })
            assertEquals(listOf("7", "3"), list.map { it.like })
        } finally {
            low.delete()
            top.delete()
        }
    }
}
