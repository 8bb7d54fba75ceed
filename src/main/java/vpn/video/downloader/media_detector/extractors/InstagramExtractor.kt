/*
 * Resolves Instagram post and reel page URLs into a DownloadableVideo. extract sorts a URL by its
 * prefix, and the matching handler pulls the shortcode out of the path. It then sends one
 * asynchronous OkHttp GET to a GraphQL endpoint, whose JSON reply Gson maps onto GraphRoot, Data
 * and Media. The response handler checks the status, the video flag and three fields in turn, and
 * reports the first failure or the finished result through the caller's Callback. Each request
 * builds its own client, so the object keeps no state between calls, and callbacks arrive on an
 * OkHttp worker thread rather than the main thread. The WebView argument and intercepted responses
 * are not used.
 */
package vpn.video.downloader.media_detector.extractors

import android.util.Log
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import vpn.video.downloader.media_detector.DownloadableVideo

object InstagramExtractor : Extractor {
    private const val TAG = "InstagramExtractor"

    // GraphQL query for a single media; the URL-encoded variables {"shortcode":"..."} are appended
    private const val MEDIA_QUERY =
        "https://www.instagram.com/graphql/query/?query_hash=b3055c01b4b222b8a47dc12b090e4e64&variables="


    /**
     * Outcome of the prefix test in isValidVideoUrl; UNKNOWN_URL leads to an immediate error.
     */
    enum class VideoType {
        POST,
        REEL,
        UNKNOWN_URL,
    }

    /**
     * Fields of shortcode_media read from the GraphQL reply; all are nullable because Gson leaves
     * absent keys null.
     */
    data class Media(
        @SerializedName("video_url") val videoUrl: String?,
        @SerializedName("is_video") val isVideo: Boolean?,
        @SerializedName("shortcode") val shortcode: String?,
        @SerializedName("thumbnail_src") val thumbnail: String?,
    )

    data class Data(@SerializedName("shortcode_media") val media: Media?)

    /**
     * Top level of the reply; status must equal "ok" before data is read.
     */
    data class GraphRoot(@SerializedName("data") val data: Data?, @SerializedName("status") val status: String?)


    private fun isValidVideoUrl(url: String): VideoType {
        return if (url.startsWith("https://www.instagram.com/p/")) {
            VideoType.POST
        } else if (url.startsWith("https://www.instagram.com/reel/")) {
            VideoType.REEL
        } else {
            VideoType.UNKNOWN_URL
        }
    }

    override fun extract(webView: WebView?, url: String, callback: Extractor.Callback) {
        when (isValidVideoUrl(url)) {
            VideoType.POST -> handlePostUrl(url, callback)
            VideoType.REEL -> handleReelUrl(url, callback)
            VideoType.UNKNOWN_URL -> callback.onError(Throwable("Unknown url: $url"))
        }
    }

    private fun handlePostUrl(url: String, callback: Extractor.Callback) {
        // the short code follows the "p" segment
        val urlParts = url.substringBefore("?").split("/").filter {
            it != ""
        }
        val shortCode = urlParts.getOrElse(urlParts.indexOf("p") + 1) { "" }
        if (shortCode.length <= 1) {
            return
        }
        val okHttpClient = OkHttpClient.Builder().build()
        // The variables JSON is URL-encoded so its quotes and braces survive as a single query
        // parameter.
        val mediaUrl =
            "$MEDIA_QUERY${URLEncoder.encode("{\"shortcode\":\"$shortCode\"}", "UTF-8")}"
        Log.d(TAG, "mediaUrl=$mediaUrl")
        val request = Request.Builder().apply {
            url(mediaUrl)
        }.build()

        val callV1 = okHttpClient.newCall(request)

        // enqueue returns at once; the result reaches the caller only from one of these two
        // methods.
        callV1.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                Log.d(TAG, "request error", e)
                callback.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // A response body can be read only once; a null body gives null json.
                val json = response.body?.string()

                Log.d(TAG, "onResponse: $json")

                val graphRootType = object : TypeToken<GraphRoot>() {}.type
                // Gson returns null for null or empty input, which the status check then treats as
                // a failure.
                val graphRoot: GraphRoot? = try {
                    Gson().fromJson(json, graphRootType)
                } catch (e: JsonParseException) {
                    return callback.onError(e)
                }

                // A null graphRoot also fails this test, so graphRoot is known to be non-null
                // below.
                if (graphRoot?.status != "ok") {
                    callback.onError(Throwable("status is not ok"))
                    return
                }

                // A missing is_video counts as not a video.
                val isVideo = graphRoot.data?.media?.isVideo == true

                if (!isVideo) {
                    callback.onError(Throwable("media is not video"))
                    return
                }

                // The page URL is rebuilt from the returned shortcode, not taken from the input
                // URL.
                val downloadTitle =
                    graphRoot.data?.media?.shortcode
                        ?: return callback.onError(Throwable("shortcode is null"))


                val downloadUrl = graphRoot.data?.media?.videoUrl
                    ?: return callback.onError(Throwable("videoUrl is null"))

                val thumbnailUrl = graphRoot.data?.media?.thumbnail
                    ?: return callback.onError(Throwable("thumbnail is null"))

                callback.onSuccess(
                    DownloadableVideo(
                        "https://www.instagram.com/p/$downloadTitle",
                        downloadUrl,
                        thumbnailUrl
                    )
                )
            }

        })
    }

    private fun handleReelUrl(url: String, callback: Extractor.Callback) {
        // the short code follows the "reel" segment
        val urlParts = url.substringBefore("?").split("/").filter {
            it != ""
        }
        val reelIndex = urlParts.indexOf("reel")
        val shortCodeIndex = reelIndex + 1
        if (reelIndex <= 0 || urlParts.size - 1 < shortCodeIndex) {
            callback.onError(Throwable("reel_id not found"))
            return
        }

        val shortCode = urlParts[shortCodeIndex]

        if (shortCode.length <= 1) {
            return
        }
        val okHttpClient = OkHttpClient.Builder().build()
        val mediaUrl =
            "$MEDIA_QUERY${URLEncoder.encode("{\"shortcode\":\"$shortCode\"}", "UTF-8")}"
        Log.d(TAG, "mediaUrl=$mediaUrl")
        val request = Request.Builder().apply {
            url(mediaUrl)
        }.build()

        val callV1 = okHttpClient.newCall(request)

        callV1.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                Log.d(TAG, "request error", e)
                callback.onError(e)
            }

            // Runs the same response checks as the post handler, differing only in the page URL
            // passed on.
            override fun onResponse(call: Call, response: Response) {
                val json = response.body?.string()

                Log.d(TAG, "onResponse: $json")

                val graphRootType = object : TypeToken<GraphRoot>() {}.type
                val graphRoot: GraphRoot? = try {
                    Gson().fromJson(json, graphRootType)
                } catch (e: JsonParseException) {
                    return callback.onError(e)
                }

                if (graphRoot?.status != "ok") {
                    callback.onError(Throwable("status is not ok"))
                    return
                }

                val isVideo = graphRoot.data?.media?.isVideo == true

                if (!isVideo) {
                    callback.onError(Throwable("media is not video"))
                    return
                }

                // The shortcode only has to be present; its value is not used.
                graphRoot.data?.media?.shortcode
                    ?: return callback.onError(Throwable("shortcode is null"))


                val downloadUrl = graphRoot.data?.media?.videoUrl
                    ?: return callback.onError(Throwable("videoUrl is null"))

                val thumbnailUrl = graphRoot.data?.media?.thumbnail
                    ?: return callback.onError(Throwable("thumbnail is null"))

                // Unlike posts, the page URL given to DownloadableVideo is the original reel URL,
                // query string included.
                callback.onSuccess(
                    DownloadableVideo(
                        url,
                        downloadUrl,
                        thumbnailUrl
                    )
                )
            }

        })
    }

    /**
     * Intercepted responses are only logged; callback is never invoked here.
     */
    override fun onInterceptorRequest(
        requestUrl: String,
        responseBody: String?,
        callback: Extractor.Callback
    ) {
        Log.d(TAG, "onInterceptorRequest")
    }
}
