/*
 * Keeps per-video view counts, like counts and a rank score in Firestore, and remembers on the
 * device which videos this user has viewed or liked. viewVideo, likeVideo and unlikeVideo first
 * check the app-wide switch and the host list. They then run a Firestore transaction on a document
 * keyed by the MD5 hex of the video URL, which reads the stored counts and then either updates
 * them with a new Wilson lower-bound rank or creates the document. Local SharedPreferences flags
 * change only after a transaction succeeds, so a failed call can be repeated. likeVideo and
 * unlikeVideo share pendingLikes, so only one of them is in flight per URL at a time.
 */
package vpn.video.downloader.video

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.security.MessageDigest
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.sqrt
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.favicon.FaviconUtils

/**
 * One shared instance, built from the Application so the three preference files are opened once
 * for the whole app.
 */
@Singleton
class VideoActionManager @Inject constructor(application: Application) {

    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Holds one boolean per original URL, set true after a successful like and false after a
     * successful unlike.
     */
    private val likePreferences: SharedPreferences
    /**
     * Holds one boolean per original URL, set after a successful viewVideo, so this device adds at
     * most one view per URL.
     */
    private val viewPreferences: SharedPreferences
    private val tipsPreferences: SharedPreferences
    /**
     * Holds URLs whose like or unlike transaction has started but not finished; add returns false
     * for a URL already here, which makes a second call return early, and the set is synchronized
     * so add and remove from different callers do not race.
     */
    private val pendingLikes: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())


    /**
     * Only URLs whose host FaviconUtils.hostIn accepts against this list reach Firestore;
     * viewVideo answers the rest with a local placeholder, and likeVideo and unlikeVideo ignore
     * them.
     */
    private val trustList = listOf(
        "myvideo.lol",
        "myvideo.fun",
        "coub.com",
        "twitter.com",
        "vk.com",
        "story.snapchat.com",
        "facebook.com",
        "m.facebook.com",
        "instagram.com",
        "pinterest.com",
        "ted.com",
    )

    init {
        likePreferences = application.getSharedPreferences(SP_VIDEO_LIKE, Context.MODE_PRIVATE)
        viewPreferences = application.getSharedPreferences(SP_VIDEO_VIEW, Context.MODE_PRIVATE)
        tipsPreferences = application.getSharedPreferences(SP_VIDEO_TIPS, Context.MODE_PRIVATE)
    }

    /**
     * Reads only the local flag, defaulting to false, so it reflects likes confirmed on this
     * device, not the shared like_count.
     */
    fun isLikedVideo(originalUrl: String): Boolean {
        return likePreferences.getBoolean(originalUrl, false)
    }

    /**
     * Any exception from parsing or from the host check makes the URL count as not accepted.
     */
    fun isValidUrl(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            FaviconUtils.hostIn(uri, trustList)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Defaults to true until something stores false; the setter writes asynchronously through
     * apply.
     */
    var isNeedShowTips: Boolean
        get() {
            return tipsPreferences.getBoolean(KEY_NEED_SHOW_TIPS, true)
        }
        set(value) {
            tipsPreferences.edit().putBoolean(KEY_NEED_SHOW_TIPS, value).apply()
        }


    /**
     * Fields are var so viewVideo can bump viewCount on the object it returns after queueing the
     * matching update.
     */
    data class VideoData(
        val originalUrl: String,
        var likeCount: Long,
        var viewCount: Long,
        var thumbnail: String,
        var rankPercent: Double,
        var createdAtMillis: Long,
    ) {
        /**
         * Fills every field with empty strings or zeros.
         */
        constructor() : this("", 0, 0, "", 0.0, 0)
    }


    fun viewVideo(
        videoInfo: VideoInfo,
        onSuccess: ((VideoData) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null,
    ) {
        Log.d("VideoActionManager", "viewVideo: $videoInfo")

        val originalUrl = videoInfo.originalUrl
        // A null URL fails at once, without any Firestore or preference access.
        if (originalUrl == null) {
            onFailure?.invoke(Exception("Invalid url"))
            return
        }

        // With the switch off or an untrusted host, callers get an unsaved placeholder: 0 likes, 1
        // view, rank 0.0, created now; the view flag stays unset. A null BrowserApp.get() makes
        // the first test false, so the call proceeds.
        if (BrowserApp.get()?.mSwitchVideoAction == false || !isValidUrl(originalUrl)) {
            onSuccess?.invoke(
                VideoData(
                    videoInfo.originalUrl ?: "error url",
                    0,
                    1,
                    videoInfo.thumbnail ?: "error url",
                    0.0,
                    System.currentTimeMillis()
                )
            )
            return
        }

        // Hashing gives a fixed 32-character lowercase hex ID, so a URL maps to the same document
        // every time and slashes in the URL never reach the document path.
        val videoDocument = firestore.collection(BrowserApp.collectionVideoPath)
            .document(originalUrl.toMD5())

        // Firestore may rerun this block on contention, so it reads only through the transaction,
        // and its returned VideoData is what the success listener receives.
        firestore.runTransaction { transaction ->
            val snapshot = transaction.get(videoDocument)

            if (snapshot.exists()) {
//                Counting the total number of video views
//                update existing video -> increment view count and recalculate rank
                val videoData = parseVideoData(snapshot)
                Log.d("VideoActionManager", "viewVideo exists: $videoData")
                // On a device that already counted this URL, the stored data is returned unchanged
                // and nothing is written.
                if (viewPreferences.getBoolean(videoInfo.originalUrl, false)) {
//                    sp included - not increase view count
                } else {
                    // The rank uses the incremented count: stored 9 views and 2 likes are scored
                    // as 10 views and 2 likes.
                    val rank =
                        calculateWilsonScore(
                            videoData.viewCount + 1L,
                            videoData.likeCount,
                            videoData.createdAtMillis
                        )
                    val changeRank = calculateChangeRank(videoData.rankPercent, rank)
                    transaction.update(
                        videoDocument, mapOf(
                            "view_count" to videoData.viewCount + 1L,
                            "rank_percent" to rank,
                        )
                    )
                    // Keeps the returned object in step with the view_count just written.
                    videoData.viewCount++
                }

                videoData
            } else {
                Log.d("VideoActionManager", "viewVideo not exists")
                // A first view creates the document with 1 view and 0 likes;
                // calculateWilsonScore(1, 0, 0) gives (1.9208 - 0.98 * 1.96) / 4.8416 = 0.0.
                transaction.set(
                    videoDocument, mapOf(
                        "original_url" to (videoInfo.originalUrl ?: "error url"),
                        "like_count" to 0,
                        "view_count" to 1,
                        "thumbnail" to (videoInfo.thumbnail ?: "error url"),
                        "rank_percent" to calculateWilsonScore(1, 0, 0),
                        "created_at" to System.currentTimeMillis()
                    )
                )

                VideoData(
                    videoInfo.originalUrl ?: "error url",
                    0,
                    1,
                    videoInfo.thumbnail ?: "error url",
                    calculateWilsonScore(1, 0, 0),
                    System.currentTimeMillis()
                )
            }
        }.addOnSuccessListener { videoData ->
            Log.d("VideoActionManager", "viewVideo success: $videoData")

            // Setting the flag only on success means a failed transaction lets the next viewVideo
            // try to count the view again.
            viewPreferences.edit().putBoolean(videoInfo.originalUrl, true).apply()
            onSuccess?.invoke(videoData)
        }.addOnFailureListener { e ->
            e.printStackTrace()
            onFailure?.invoke(e)
        }
    }


    /**
     * The guards run in order: an already-liked URL, the switch or the host list, then a like or
     * unlike already in flight.
     */
    fun likeVideo(videoData: VideoData) {
        if (likePreferences.getBoolean(videoData.originalUrl, false)) return  //already include
        if (BrowserApp.get()?.mSwitchVideoAction == false || !isValidUrl(videoData.originalUrl)) return
        if (!pendingLikes.add(videoData.originalUrl)) return
        val videoDocument = firestore.collection(BrowserApp.collectionVideoPath)
            .document(videoData.originalUrl.toMD5())

        firestore.runTransaction { transaction ->
            val snapshot = transaction.get(videoDocument)

            if (snapshot.exists()) {
                val videoData2 = parseVideoData(snapshot)
                // The rank is scored with the like included: 10 views and 2 stored likes are
                // scored as 10 views and 3 likes.
                val rank =
                    calculateWilsonScore(
                        videoData2.viewCount,
                        videoData2.likeCount + 1L,
                        videoData2.createdAtMillis
                    )
                val changeRank = calculateChangeRank(videoData2.rankPercent, rank)

                transaction.update(
                    videoDocument, mapOf(
                        "like_count" to videoData2.likeCount + 1L,
                        "rank_percent" to rank
                    )
                )
            } else {
                // Создаем запись для нового видео
                transaction.set(
                    videoDocument, mapOf(
                        "original_url" to videoData.originalUrl,
                        "like_count" to 1,
                        "view_count" to 1,
                        "thumbnail" to videoData.thumbnail,
                        "rank_percent" to calculateWilsonScore(1, 1, 0),
                        "created_at" to System.currentTimeMillis()
                    )
                )
            }
        }.addOnSuccessListener { videoData2 ->
            likePreferences.edit().putBoolean(videoData.originalUrl, true).apply()
            // The liked flag is written before the URL leaves pendingLikes, so a later call sees
            // it in the first guard.
            pendingLikes.remove(videoData.originalUrl)
        }.addOnFailureListener { e ->
            pendingLikes.remove(videoData.originalUrl)
            e.printStackTrace()
        }
    }

    fun unlikeVideo(videoData: VideoData) {
        // Proceeds only when this device has a confirmed like for the URL.
        if (!likePreferences.getBoolean(videoData.originalUrl, false)) return //not like yet
        if (BrowserApp.get()?.mSwitchVideoAction == false || !isValidUrl(videoData.originalUrl)) return
        if (!pendingLikes.add(videoData.originalUrl)) return

        val videoDocument = firestore.collection(BrowserApp.collectionVideoPath)
            .document(videoData.originalUrl.toMD5())

        firestore.runTransaction { transaction ->
            val snapshot = transaction.get(videoDocument)

            if (snapshot.exists()) {
                val videoData2 = parseVideoData(snapshot)
                val rank =
                    calculateWilsonScore(
                        videoData2.viewCount,
                        videoData2.likeCount - 1L,
                        videoData2.createdAtMillis
                    )
                val changeRank = calculateChangeRank(videoData2.rankPercent, rank)

                transaction.update(
                    videoDocument, mapOf(
                        "like_count" to (if (videoData2.likeCount - 1L < 0) return@runTransaction else videoData2.likeCount - 1L),
                        "rank_percent" to rank
                    )
                )
            } else {
                // Создаем запись для нового видео
                transaction.set(
                    videoDocument, mapOf(
                        "original_url" to videoData.originalUrl,
                        "like_count" to 0,
                        "view_count" to 1,
                        "thumbnail" to videoData.thumbnail,
                        "rank_percent" to calculateWilsonScore(1, 0, 0),
                        "created_at" to System.currentTimeMillis()
                    )
                )
            }
            // The early return above yields Unit, so both branches end in Unit to give the block
            // one result type.
            Unit
        }.addOnSuccessListener { videoData2 ->
            likePreferences.edit().putBoolean(videoData.originalUrl, false).apply()
            pendingLikes.remove(videoData.originalUrl)
        }.addOnFailureListener { e ->
            pendingLikes.remove(videoData.originalUrl)
            e.printStackTrace()
        }
    }


    /**
     * Zero views give 0.0, and the exact first-view case (1 view, 0 likes, created 0) gives 0.999.
     * Otherwise the score is like ratio × 50 plus createdAt/now × 50: 10 views, 2 likes, created
     * at half of now gives 10 + 25 = 35.
     */
    private fun calculateCustomScore(viewCount: Long, likeCount: Long, createdAtMillis: Long): Double {
        val nowDate = System.currentTimeMillis().toDouble()

        return if (viewCount == 0L) {
            0.0
        } else {
            val likeRate = (likeCount.toDouble() / viewCount)
            val createdRate = (createdAtMillis / nowDate)

            if (createdAtMillis == 0L && likeCount == 0L && viewCount == 1L) {
                0.999 //first view
            } else {
                (likeRate * 50) + (createdRate * 50)
            }
        }
    }

    /**
     * Lower bound of the 95% interval for the like share, with each view as a trial and each like
     * as a success. For 10 views and 2 likes: (0.39208 - sqrt(2.5604) × 0.196) / 1.38416 ≈ 0.057.
     */
    private fun calculateWilsonScore(viewCount: Long, likeCount: Long, createdAtMillis: Long): Double {
        if (viewCount == 0L) {
            return 0.0
        }

        val poz = likeCount
        val neg = viewCount - likeCount
        // n always equals viewCount; poz * neg is multiplied as Long before the division turns it
        // into Double.
        val n = poz + neg

        // Wilson score lower bound, z = 1.96 (95% confidence)
        return ((poz + 1.9208) / n - sqrt(poz * neg / n.toDouble() + 0.9604) * 1.96 / n) / (1 + 3.8416 / n)
    }


    /**
     * Returns the percentage change: a rank going from 0.05 to 0.06 gives +20, and a previous rank
     * of 0.0 yields a fixed 20.0.
     */
    private fun calculateChangeRank(prevRank: Double, newRank: Double): Double {
        return if (prevRank == 0.0) {
            20.0 //first rank
        } else
            newRank / prevRank * 100 - 100
    }


    private fun String.toMD5(): String {
        // toByteArray encodes UTF-8, so equal URLs always hash to equal 16-byte digests.
        val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
        return bytes.toHex()
    }


    private fun ByteArray.toHex(): String {
        // %02x pads each byte to two lowercase digits, and a negative Byte is formatted unsigned,
        // so 16 bytes give exactly 32 characters.
        return joinToString("") { "%02x".format(it) }
    }


    companion object {
        private const val MIN_COUNT_VIEWS = 10.0
        private const val AVERAGE_RATING = 0.3
        private const val DEFAULT_RANK_BY_FIRST_VIEW = 0.0

        /**
         * Names of the three preference files opened in init.
         */
        private const val SP_VIDEO_LIKE = "users_video_like"
        private const val SP_VIDEO_VIEW = "users_video_view"
        private const val SP_VIDEO_TIPS = "users_video_tips"

        private const val KEY_NEED_SHOW_TIPS = "need_show_tips"

        /**
         * Missing or wrongly typed fields fall back to empty strings or zeros, so a document
         * without created_at parses with createdAtMillis 0.
         */
        fun parseVideoData(snapshot: DocumentSnapshot): VideoData {
            return VideoData(
                snapshot.getString("original_url") ?: "",
                snapshot.getLong("like_count") ?: 0L,
                snapshot.getLong("view_count") ?: 0L,
                snapshot.getString("thumbnail") ?: "",
                snapshot.getDouble("rank_percent") ?: 0.0,
                snapshot.getLong("created_at") ?: 0L
            )
        }
    }
}
