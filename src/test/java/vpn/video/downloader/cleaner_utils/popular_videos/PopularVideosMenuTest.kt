/*
 * Checks the popular videos menu against two documents written to a Firestore collection. It
 * covers the listed rows, the filled heart after a like, the share intent, and opening a row as a
 * page in the current tab. The documents are written before MainActivity opens and deleted after
 * each test. The application's start page trend video switch is turned off before the activity is
 * built.
 */
package vpn.video.downloader.cleaner_utils.popular_videos

import android.content.Intent
import android.widget.ImageView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.*

@RunWith(RobolectricTestRunner::class)
class PopularVideosMenuTest {

    @get:Rule
    val work = WorkInPlace()

    // A getter, so each use asks FirebaseFirestore.getInstance() for the collection again instead
    // of keeping a reference in the test.
    private val videos get() = FirebaseFirestore.getInstance().collection("start_page_popular_videos")

    /** The stand-in keeps what is written for the whole run, so the videos leave with the test. */
    @After
    fun removeVideos() = listOf("cats", "dogs").forEach { videos.document(it).delete() }

    @Test
    fun popularVideosAreListedLikedSharedAndOpened() {
        // ids start at 1 and each title equals its name, so a row's title later maps straight back
        // to its URL path.
        listOf("cats", "dogs").forEachIndexed { i, name ->
            videos.document(name).set(mapOf("id" to i + 1, "title" to name, "url" to "https://videos.example/$name",
                "thumbnail" to "", "like" to "5k", "views" to "9k", "isLiked" to false))
        }
        BrowserApp.get()!!.mSwitchStartPageTrendVideo = false
        val main = openMain()
        main.showPopularVideosMenu()
        idle()
        val view = main.menu<PopularVideosMenuFragment>().requireView()
        assertEquals(2, view.rows(R.id.rvPopularVideos))
        // The stored like text "5k" is shown with " likes" appended to it.
        assertEquals("5k likes", view.row(R.id.rvPopularVideos, 0).text(R.id.tvLikes))

        view.clickRow(R.id.rvPopularVideos, 0, R.id.ivLike)
        val like = view.row(R.id.rvPopularVideos, 0).findViewById<ImageView>(R.id.ivLike)
        // createdFromResId names the resource the drawable was loaded from, so this checks that
        // the heart switched to the filled one.
        assertEquals(R.drawable.ic_heart_fill, shadowOf(like.drawable).createdFromResId)

        view.clickRow(R.id.rvPopularVideos, 0, R.id.ivShare)
        // The started activity wraps the real share intent in EXTRA_INTENT, and that intent's text
        // is a share link rather than the video's own URL.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://share-links.example/"))

        val title = view.row(R.id.rvPopularVideos, 1).text(R.id.tvTitle)
        // Tapping a row's root closes the menu and loads that video's URL in the current tab.
        view.clickRow(R.id.rvPopularVideos, 1, R.id.root)
        assertTrue(main.supportFragmentManager.fragments.none { it is PopularVideosMenuFragment })
        assertEquals("https://videos.example/$title", main.tabsManager.get().currentTab!!.url)
    }
}
