/*
 * Collects downloadable video URLs for each page and reports them to registered listeners through
 * a main-thread handler. Videos come from intercepted .mp4 or .m3u8 requests, from myvideo page
 * URLs rewritten to CDN links, and from the Instagram extractor. All of them pass through
 * addNewVideoUrl, which drops blocked sites and duplicates and stores the rest under the page URL
 * without a trailing slash. Page lifecycle calls replay the stored list for the current page, so
 * listeners show only that page's videos. Blacklist entries apply only to videos added after they
 * are set.
 */
package vpn.video.downloader.media_detector

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.core.os.HandlerCompat
import java.net.URL
import vpn.video.downloader.favicon.FaviconUtils
import vpn.video.downloader.media_detector.extractors.Extractor
import vpn.video.downloader.media_detector.extractors.InstagramExtractor

class MediaDetector {

    private val mapMediaByUrl: HashMap<String, MutableList<DownloadableVideo>> = hashMapOf()
    private val updateMediaListCallbacks: MutableList<UpdateMediaListCallback> = mutableListOf()
    private val mainThreadHandler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())
    private val blackList: MutableList<String> = mutableListOf()

    /**
     * Replaces the whole list. isAllowedSite matches each entry as a substring of the host.
     */
    fun setBlackListUrl(hostList: List<String>) {
        blackList.clear()
        blackList.addAll(hostList)
    }

    fun addCallback(callback: UpdateMediaListCallback) {
        updateMediaListCallbacks.add(callback)
    }

    fun removeCallbacks() {
        updateMediaListCallbacks.clear()
    }

    /**
     * myvideo pages are skipped here; onPageChanged and onUpdateVisitedHistory handle them.
     */
    fun onPageStarted(url: String) {
        if (!isMyVideoUrl(url)) {
            notifyListUpdated(getMediaByUrl(url))
        }
    }

    fun onPageChanged(url: String) {
        if(isMyVideoUrl(url)) {
            handleMyVideoUrl(url)
        } else {
            Log.d(TAG, "onPageChanged: url=$url")
            notifyListUpdated(getMediaByUrl(url))
        }
    }

    fun onPageFinished(webView: WebView, url: String) {
    }

    fun onInterceptorRequest(interceptorRequest: InterceptorRequest, currentUrl: String) {
        val interceptUrl = interceptorRequest.requestUrl
        // Requests made while a myvideo page is showing are ignored, because that page's video is
        // built from its own URL.
        if (isMyVideoUrl(currentUrl)) return
        if (interceptUrl.contains(".mp4") || interceptUrl.contains(".m3u8")) {
           Log.d(TAG, "video: interceptor=> ${interceptUrl}")
            try {
                // Constructing URL throws for malformed strings, so a bad URL is only printed and
                // never posted.
                Log.d(TAG, "host: ${URL(interceptUrl).host}")
                // The add runs later on the main looper, after this method has returned.
                mainThreadHandler.post {
                    addNewVideoUrl(
                        DownloadableVideo(
                            originalUrl = currentUrl,
                            downloadUrl = interceptUrl,
                            thumbnailUrl = interceptUrl
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun addNewVideoUrl(downloadableVideo: DownloadableVideo) {
        //prevent adding url to not allowed sites
        if (!isAllowedSite(downloadableVideo.originalUrl)) return
        // On a duplicate, listeners still receive the page's current list, but no new-video event.
        if (isExist(downloadableVideo)) {
            notifyListUpdated(getMediaByUrl(downloadableVideo.originalUrl))
            return
        }
        // Uses the same trimming as getMediaByUrl; if the two differ, lookups stop finding stored
        // videos.
        val pageBaseUrl = downloadableVideo.originalUrl.substring(
            0,
            downloadableVideo.originalUrl.length - if (downloadableVideo.originalUrl.endsWith("/")) 1 else 0
        )
        val urlList = mapMediaByUrl[pageBaseUrl]
        if (urlList != null) {
            urlList.add(downloadableVideo)
        } else {
            mapMediaByUrl[pageBaseUrl] = mutableListOf(downloadableVideo)
        }
        Log.d(TAG, "addNewVideoUrl: $downloadableVideo")
        notifyNewVideoFound(downloadableVideo)
    }

    /**
     * Two videos count as duplicates when they share a download URL under the same page key; the
     * thumbnail is not compared.
     */
    private fun isExist(downloadableVideo: DownloadableVideo): Boolean {
        val listOfVideos = getMediaByUrl(downloadableVideo.originalUrl)
        return listOfVideos.find { it.downloadUrl == downloadableVideo.downloadUrl } != null
    }

    private fun getMediaByUrl(originalUrl: String): List<DownloadableVideo> {
        val pageBaseUrl = originalUrl.substring(
            0,
            originalUrl.length - if (originalUrl.endsWith("/")) 1 else 0
        )
        return mapMediaByUrl[pageBaseUrl] ?: emptyList()
    }

    private fun notifyListUpdated(list: List<DownloadableVideo>) {
        Log.d(TAG, "notifyListUpdated: list=${list.size}")
        // Each listener gets its own post, so delivery happens after the caller returns, in
        // registration order.
        updateMediaListCallbacks.forEach {
            mainThreadHandler.post {
                it.onListUpdated(list)
            }
        }
    }

    private fun notifyNewVideoFound(downloadableVideo: DownloadableVideo) {
        updateMediaListCallbacks.forEach {
            mainThreadHandler.post {
                it.onNewVideoFound(downloadableVideo = downloadableVideo)
            }
        }
    }

    private fun isAllowedSite(url: String): Boolean {
        // YouTube pages are refused before the blacklist is checked, and a URL with no host is
        // refused as well.
        if (isYoutubeUrl(url)) return false
        val host = Uri.parse(url).host ?: return false
        blackList.forEach {
            // Substring match: an entry "ample.com" also blocks "example.com".
            if (host.contains(it)) {
                Log.d(TAG, "$url is not allowed")
                return false
            }
        }
        return true
    }

    private fun isYoutubeUrl(url: String): Boolean {
        val regex = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+".toRegex()
        val isYoutube = url.isNotEmpty() && regex.matches(url)
        Log.d(TAG, "$url is youtube => $isYoutube")
        return isYoutube
    }

    // https://myvideo.fun/watch?name=a0zOmHejXD.mp4
    // https://cdn.myvideo.fun/videos/a0zOmHejXD.mp4
    // https://video.myvideo.fun/videos/a0zOmHejXD.jpg(thumbnail)
    private fun isMyVideoUrl(url:String): Boolean {
        // Any parse or lookup exception is treated as not a myvideo URL.
        return try {
            val uri = Uri.parse(url)
            FaviconUtils.hostIn(uri,"myvideo.fun") || FaviconUtils.hostIn(uri, "myvideo.lol")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun isInstagram(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            FaviconUtils.hostIn(uri, "instagram.com")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun onUpdateVisitedHistory(webView: WebView?, url: String?) {
        // Null URLs are ignored, and sites other than myvideo and Instagram trigger nothing here.
        if(url == null) return
        if(isMyVideoUrl(url)) {
            handleMyVideoUrl(url)
        } else if(isInstagram(url)) {
            handleInstagramUrl(webView, url)
        }
    }

    private fun handleMyVideoUrl(url: String) {
        // Listeners are cleared first, so they show an empty list even when the name parameter is
        // missing and the method returns early.
        notifyListUpdated(emptyList())
        val name = Uri.parse(url).getQueryParameter("name") ?: return
        Log.d(TAG, "myvideo.fun => $url; name => $name")
        val videoUrl = "$MY_VIDEO_CDN_URL/$MY_VIDEO_VIDEOS_PATH/$name"
        val thumbUrl = "$MY_VIDEO_THUMBNAIL_URL/$MY_VIDEO_THUMBNAIL_PATH/" + name.replace(".mp4", ".jpg")
        addNewVideoUrl(
            DownloadableVideo(
                originalUrl = url,
                downloadUrl = videoUrl,
                thumbnailUrl = thumbUrl
            )
        )
    }

    private fun handleInstagramUrl(webView: WebView?, url: String) {
        // The list is cleared before extraction. Extractor errors are only printed, so a failure
        // leaves listeners with the empty list.
        notifyListUpdated(emptyList())
        InstagramExtractor.extract(webView, url, object : Extractor.Callback {
            override fun onSuccess(downloadableVideo: DownloadableVideo) {
                // Posted so the add runs on the main looper, as intercepted videos do.
                mainThreadHandler.post {
                    addNewVideoUrl(downloadableVideo)
                }
            }

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
            }
        })
    }

    companion object {
        private const val MY_VIDEO_CDN_URL = "https://cdn.myvideo.fun"
        private const val MY_VIDEO_VIDEOS_PATH = "videos"
        private const val MY_VIDEO_THUMBNAIL_URL = "https://video.myvideo.fun"
        private const val MY_VIDEO_THUMBNAIL_PATH = "videos"
        private const val TAG = "MediaDetector"
    }
}
