/*
 * Seeds a Firestore video document with one like and one view, has VideoActionManager record a
 * view of the same URL, and checks the new view count and the recomputed rank.
 */
package vpn.video.downloader.video

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.BrowserApp

/**
 * Views and likes kept in the shared video documents, and the rank they give.
 */
@RunWith(RobolectricTestRunner::class)
class VideoActionManagerTest {

    @Test
    fun aViewRanksAVideoByTheWilsonLowerBoundOfItsLikes() {
        val url = "https://coub.com/view/rank-test"
        // The document id is the lowercase hex MD5 of the URL's UTF-8 bytes. %02x gives two digits
        // for every byte, negative ones included. The id must match the manager's own lookup for
        // the assertions to see its update.
        val id = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        val document = FirebaseFirestore.getInstance().collection(BrowserApp.collectionVideoPath).document(id)
        // rank_percent starts at 0.2, so the final assertion shows the rank was rewritten rather
        // than kept.
        document.set(mapOf(
            "original_url" to url, "like_count" to 1L, "view_count" to 1L,
            "thumbnail" to "", "rank_percent" to 0.2, "created_at" to 0L
        ))

        var viewed: VideoActionManager.VideoData? = null
        VideoActionManager(RuntimeEnvironment.getApplication())
            .viewVideo(VideoInfo("clip", "clip", url, null, null), onSuccess = { viewed = it })
        // Runs the main looper's pending work, which is what delivers onSuccess.
        shadowOf(Looper.getMainLooper()).idle()

        // The stored view count of 1 has gone up by one.
        assertEquals(2L, viewed!!.viewCount)
        // one like in two views: (1.4604 - 1.96 * sqrt(0.5 + 0.9604) / 2) / 2.9208
        assertEquals(0.0945, document.get().result.getDouble("rank_percent")!!, 0.0005)
    }
}
