/*
 * Supplies the browser start page with shortcut links, a list of videos and trending search
 * queries. Links and videos are read from Firestore through callbacks wrapped in RxJava Singles.
 * When a read fails or returns nothing, most of these methods emit a hardcoded list instead of an
 * error, so subscribers still get data. getPopularVideos chooses between a ranked video collection
 * and a plain popular-video collection, and both paths cut the fallback list to the requested
 * count. Trending queries come from a Google Trends HTTP endpoint, fetched on the IO dispatcher
 * and parsed with Gson into the nested data classes declared here.
 */
package vpn.video.downloader.sitecategory

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.gson.Gson

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.video.VideoActionManager

object StartPageFetcher {

    /**
     * Collection that holds the site links; getAdditionalSite reads one fixed document from it,
     * while getSiteList reads every document in it.
     */
    private const val COLLECTION_URLS = "start_page_urls"
    private const val COLLECTION_POPULAR_VIDEOS = "start_page_popular_videos"

    /**
     * All fields are nullable because Firestore may leave any of them unset, and the no-argument
     * constructor is what Firestore's toObject mapping needs to build an instance before filling
     * it.
     */
    data class Link(val title: String?, val url: String?, val icon: String?) {
        constructor() : this("", "", "")
    }

    /**
     * Reads one fixed document and, unlike getSiteList, has no hardcoded fallback, so a missing or
     * unmappable document reaches the subscriber as an error.
     */
    fun getAdditionalSite(): Single<Link> {
        return Single.create { emitter ->
            val db = FirebaseFirestore.getInstance()
            db.collection(COLLECTION_URLS)
                .document("8_ref_new")
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        val link = task.result?.toObject(Link::class.java)
                        // toObject yields null when the document does not exist, so a successful
                        // read can still end in an error here.
                        if (link == null) {
                            emitter.onError(Throwable("Object is null"))
                            return@addOnCompleteListener
                        }
                        emitter.onSuccess(link)
                        return@addOnCompleteListener
                    }
                    emitter.onError(Throwable("Object is null"))
                }
                .addOnFailureListener { exception ->
                    exception.printStackTrace()
                    // The complete listener also runs for a failed task and has already signalled
                    // an error, so tryOnError is used, because it does not route a second error to
                    // the global RxJava handler once the Single has terminated.
                    emitter.tryOnError(exception)
                }
        }
    }

    /**
     * The result map is keyed by Firestore document id. An empty collection or a failed read emits
     * getLinkMap instead, so this Single succeeds on both the success and failure paths shown
     * here.
     */
    fun getSiteList(context: Context): Single<Map<String, Link>> {
        return Single.create { emitter ->
            val db = FirebaseFirestore.getInstance()
            db.collection(COLLECTION_URLS)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                        val links = mutableMapOf<String, Link>()
                        task.result?.forEach {
                            // Documents from a query result always exist, so toObject here returns
                            // a non-null Link; a later document with the same id key would
                            // overwrite an earlier one.
                            links[it.id] = it.toObject(Link::class.java)
                        }
                        emitter.onSuccess(links)
                        return@addOnCompleteListener
                    }
                    // Handles both a failed task and a successful but empty one, because the
                    // complete listener runs in either case.
                    emitter.onSuccess(getLinkMap())
                }
                .addOnFailureListener { exception ->
                    exception.printStackTrace()
                    // On failure the complete listener has already emitted the fallback map, so
                    // this second onSuccess is ignored by the emitter.
                    emitter.onSuccess(getLinkMap())
                }
        }
    }

    /**
     * Keys "1" to "8" are strings so they match the shape of document-id keys from getSiteList,
     * and every icon is null.
     */
    private fun getLinkMap(): MutableMap<String, Link> {
        val linksMap = mutableMapOf<String, Link>()
        linksMap["1"] = Link(
            "9gag",
            "https://9gag.com/gag/apgqWo5",
            null
        )
        linksMap["2"] = Link(
            "Facebook",
            "https://www.facebook.com/videotrendsoffiziell/videos/301546504809184/",
            null
        )
        linksMap["3"] = Link(
            "Trends",
            "https://gfycat.com/alarmingmajestichusky-sneakers-inkigayo-yeji-itzy-kpop",
            null
        )
        linksMap["4"] = Link(
            "Coub",
            "https://coub.com/view/2x7oze",
            null
        )
        linksMap["5"] = Link(
            "Instagram",
            "https://instagram.com/funnyvideos?utm_medium=copy_link",
            null
        )
        linksMap["6"] = Link(
            "TED",
            "https://www.ted.com/talks/julian_burschka_what_your_breath_could_reveal_about_your_health",
            null
        )
        linksMap["7"] = Link(
            "IMBD",
            "https://www.imdb.com",
            null
        )
        linksMap["8"] = Link(
            "Lifehacker",
            "https://lifehacker.com/",
            null
        )
        return linksMap
    }

    /**
     * likes and views are display strings with a suffix, such as "1.2kk", not numbers. isLiked is
     * the only mutable field. The no-argument constructor lets Firestore's toObjects build
     * instances, with "0k" as the default for both counts.
     */
    data class PopularVideo(
        val id: Int?,
        val title: String?,
        val subtitle: String?,
        val thumbnail: String?,
        val url: String?,
        val like: String?,
        var isLiked: Boolean?,
        val views: String?,
    ) {
        constructor() : this(0, "", "", "", "", "0k", false, "0k")
    }

    val client = OkHttpClient()

    /**
     * Takes the count highest documents by rank_percent, parses each with
     * VideoActionManager.parseVideoData, and maps the result to PopularVideo. The id is set to -1,
     * originalUrl serves as both title and url, subtitle is empty, and the counts are converted to
     * strings.
     */
    private fun getTrendVideoList(count: Long): Single<List<PopularVideo>> {
        return Single.create { emitter ->
            val db = FirebaseFirestore.getInstance()
            db.collection(BrowserApp.collectionVideoPath)
                .orderBy("rank_percent", Query.Direction.DESCENDING)
                .limit(count)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                        val sizeList = task.result?.let { query ->
                            query.map {
                                VideoActionManager.parseVideoData(it)
                            }
                        }
                        sizeList?.let { ls ->
                            emitter.onSuccess(ls.map { video ->
                                PopularVideo(
                                    -1,
                                    video.originalUrl,
                                    "",
                                    video.thumbnail,
                                    video.originalUrl,
                                    video.likeCount.toString(),
                                    false,
                                    video.viewCount.toString()
                                )
                            })
                        }
                        return@addOnCompleteListener
                    }
                    // The fallback list is trimmed to count. For example, count 5 against the 10
                    // built-in videos emits items 0 to 4, while count 20 emits all 10. The toInt
                    // conversion only runs when count is already below the list size, so it cannot
                    // overflow.
                    val sizeList = getPopularVideoList()
                    if (count < sizeList.size) emitter.onSuccess(
                        sizeList.subList(
                            0,
                            count.toInt()
                        )
                    )
                    else
                        emitter.onSuccess(sizeList)
                }
                .addOnFailureListener {
                    // The complete listener has already emitted the trimmed fallback for this
                    // failed task, so this onSuccess is ignored by the emitter.
                    it.printStackTrace()
                    val sizeList = getPopularVideoList()
                    if (count < sizeList.size) emitter.onSuccess(
                        sizeList.subList(
                            0,
                            count.toInt()
                        )
                    )
                    else
                        emitter.onSuccess(sizeList)
                }
        }
    }

    /**
     * Reads up to count documents from the popular-videos collection with no ordering and maps
     * them directly with toObjects, which relies on PopularVideo's no-argument constructor. It
     * uses the same trimmed fallback as getTrendVideoList.
     */
    private fun getPopularVideoList(count: Long): Single<List<PopularVideo>> {
        return Single.create { emitter ->
            val db = FirebaseFirestore.getInstance()
            db.collection(COLLECTION_POPULAR_VIDEOS)
                .limit(count)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                        val videos = task.result?.toObjects(PopularVideo::class.java)
                        videos?.let { popularVideos ->
                            emitter.onSuccess(popularVideos)
                        }
                        return@addOnCompleteListener
                    }
                    // Reached for a failed task or an empty result. The same count trimming
                    // applies: count 3 gives the first three built-in videos.
                    val sizeList = getPopularVideoList()
                    if (count < sizeList.size) emitter.onSuccess(
                        sizeList.subList(
                            0,
                            count.toInt()
                        )
                    )
                    else
                        emitter.onSuccess(sizeList)
                }
                .addOnFailureListener {
                    it.printStackTrace()
                    val sizeList = getPopularVideoList()
                    if (count < sizeList.size) emitter.onSuccess(
                        sizeList.subList(
                            0,
                            count.toInt()
                        )
                    )
                    else
                        emitter.onSuccess(sizeList)
                }
        }
    }

    /**
     * Uses the ranked trend source only when the application object exists and its switch is true.
     * A null application or a false switch falls through to the popular-videos collection. count
     * defaults to 10, which matches the size of the built-in fallback list.
     */
    fun getPopularVideos(context: Context, count: Long = 10L): Single<List<PopularVideo>> {
        if (BrowserApp.get()?.mSwitchStartPageTrendVideo == true) return getTrendVideoList(count)
        return getPopularVideoList(count)
    }

    /**
     * Root, Default, TrendingDay, TrendingSearch, Article and QueryData mirror the response shape
     * default.trendingSearchesDays[].trendingSearches[].relatedQueries[].query. Every parameter
     * has a default, so Gson can use the generated no-argument constructor, and fields absent from
     * the JSON keep their empty defaults.
     */
    data class Root(
        var default: Default? = null
    )

    data class Default(
        var trendingSearchesDays: List<TrendingDay> = emptyList(),
        var endDateForNextRequest: String? = ""
    )

    data class TrendingDay(
        var trendingSearches: List<TrendingSearch> = emptyList()
    )

    data class TrendingSearch(
        var articles: List<Article> = emptyList(),
        var relatedQueries: List<QueryData> = emptyList(),
    )

    data class Article(
        var title: String = "",
        var timeAgo: String = "",
        var url: String = "",
        var snippet: String = ""
    )

    data class QueryData(
        var query: String = ""
    )

    /**
     * Picks a region, fetches the daily trends for it, and flattens every related query from every
     * day and every search into one list. A missing body, a missing "default" object or any
     * exception gives an empty list rather than a failure.
     */
    suspend fun getTrendQueriesSync(context: Context): List<QueryData> {
        return withContext(Dispatchers.IO) {
            val systemService =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // The network country ISO is empty when no carrier network is available, and the
            // device locale's country is used in that case.
            val geo: String = systemService.networkCountryIso.uppercase()
            val region =
                if (geo.isEmpty()) {
                    // configuration.locales exists from API 24. Older versions expose only the
                    // single locale field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0].country
                    else context.resources.configuration.locale.country
                } else geo

            try {
                var request = Request.Builder()
                    .url("https://trends.google.com/trends/api/dailytrends?geo=$region")
                    .build()
                // execute blocks the calling thread until the response arrives, which is why the
                // whole body of this method runs inside withContext(Dispatchers.IO).
                val response = OkHttpClient().newCall(request).execute()
                val b = response.body
                if (b == null) {
                    return@withContext emptyList()
                }
                // string() reads and closes the body, so it can be consumed only once.
                var body = b.string()
                // The response starts with a non-JSON guard line that must be dropped before parsing
                body = body.removePrefix(")]}',\n")
                Log.d("StartPageFetcher", "onResponse: body => $body")
                // Malformed JSON makes fromJson throw, and the catch below turns that into an
                // empty list.
                val root = Gson().fromJson(body, Root::class.java)
                val def = root.default
                def?.let { de ->

                    val list = mutableListOf<QueryData>()
                    // Queries keep response order, first by day and then by search, and duplicates
                    // are not removed. For example, 2 days with 3 searches each and 2 related
                    // queries per search yield 12 entries.
                    if (de.trendingSearchesDays.isNotEmpty()) {

                        de.trendingSearchesDays.forEach { searchesDays ->

                            searchesDays?.trendingSearches?.let { trendingSearches ->

                                if (trendingSearches.isNotEmpty()) {

                                    trendingSearches.forEach { trendingSearch ->

                                        list.addAll(trendingSearch.relatedQueries)
                                    }
                                }
                            }
                        }
                    }
                    return@withContext list
                }
                return@withContext emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext emptyList()
        }
    }

    /**
     * Built-in list of 10 videos with ids 1 to 10, emitted when Firestore returns nothing or
     * fails. Callers trim it to their count.
     */
    private fun getPopularVideoList(): List<PopularVideo> {
        val videos: MutableList<PopularVideo> = ArrayList()
        videos.add(
            PopularVideo(
                1,
                "Start your day with this!",
                "https://www.facebook.com/watch/?ref=search&v=1579008759065595",
                "https://static.example/vd/jan22/push12.png",
                "https://www.facebook.com/watch/?ref=search&v=1579008759065595",
                "1.2kk",
                false,
                "58kk"
            )
        )
        videos.add(
            PopularVideo(
                2,
                "Wow! \uD83E\uDD29",
                "https://myvideo.fun/...",
                "https://static.example/vd/feb22/push103.png",
                "https://myvideo.fun/?id=2840",
                "990k",
                false,
                "6kk"
            )
        )
        videos.add(
            PopularVideo(
                3,
                "OMG! He is dancing! \uD83E\uDD29",
                "https://www.facebook.com/watch/?v=670472883919886",
                "https://static.example/vd/jan22/push5.png",
                "https://www.facebook.com/watch/?v=670472883919886",
                "740k",
                false,
                "4kk"
            )
        )
        videos.add(
            PopularVideo(
                4,
                "Do you wanna summer vibes?",
                "https://www.tiktok.com/@jenselter/video/7001210971515571462",
                "https://static.example/vd/jan22/push3.png",
                "https://www.tiktok.com/@jenselter/video/7001210971515571462",
                "9k",
                false,
                "399k"
            )
        )
        videos.add(
            PopularVideo(
                5,
                "Who wants to battle us?!\uD83D\uDE1C",
                "https://www.tiktok.com/@laurensnipzhalil/video/7023383205428481282",
                "https://static.example/vd/feb22/push80v2.png",
                "https://www.tiktok.com/@laurensnipzhalil/video/7023383205428481282",
                "8k",
                false,
                "400k"
            )
        )
        videos.add(
            PopularVideo(
                6,
                "Fake or real?!",
                "https://www.tiktok.com/@elsarca/video/7051914375673826561",
                "https://static.example/vd/feb22/push92.png",
                "https://www.tiktok.com/@elsarca/video/7051914375673826561",
                "18.2k",
                false,
                "481k"
            )
        )
        videos.add(
            PopularVideo(
                7,
                "You'll love it!\uD83D\uDE0D Just look!",
                "https://myvideo.fun/?id...",
                "https://static.example/vd/feb22/push94.png",
                "https://myvideo.fun/?id=9",
                "17k",
                false,
                "458k"
            )
        )
        videos.add(
            PopularVideo(
                8,
                "It's unbelievable!",
                "https://myvideo.fun/?id...",
                "https://static.example/vd/feb22/push111.png",
                "https://myvideo.fun/?id=4382",
                "3.9k",
                false,
                "349k"
            )
        )
        videos.add(
            PopularVideo(
                9,
                "OMG! That's too much!",
                "https://myvideo.fun/?id...",
                "https://static.example/vd/feb22/push95.png",
                "https://myvideo.fun/?id=17",
                "10.1k",
                false,
                "702k"
            )
        )
        videos.add(
            PopularVideo(
                10,
                "When he see\u2019s the photo!",
                "https://fb.watch/bbaPLJgON0/",
                "https://static.example/vd/feb22/push91.png",
                "https://fb.watch/bbaPLJgON0/",
                "8.1k",
                false,
                "420k"
            )
        )
        return videos
    }
}
