package vpn.video.downloader.utils

import android.util.Log
import android.util.Patterns
import android.webkit.URLUtil
import java.util.regex.Pattern

/**
 * A collection of URL utility methods.
 */
@Suppress("ConstantConditionIf")
object UrlUtils {

    const val QUERY_PLACE_HOLDER = "%s"

    /**
     * Group 1 is the scheme prefix, which may also be a "user:pass@" form. Group 2 is the rest.
     * (?i) lets an upper-case scheme match.
     */
    @Suppress("RegExpUnnecessaryNonCapturingGroup", "RegExpRedundantEscape")
    private val ACCEPTED_URI_SCHEMA = Pattern.compile("(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)")

    // Codes: %20 is space
    private const val URL_ENCODED_SPACE = "%20"

    /**
     * Method takes in a given URL and converts it to a string which can be
     * loaded by our WebView. This method decides what to do with a given
     * string based on the components it contains, i.e., a string with a given
     * scheme will be left as is and a string containing a series of words
     * without dots will be converted to a search query.
     *
     * @param url The URL to inspect and filter.
     * @param canBeSearch Whether the URL can be a search query.
     * @param searchUrl The search url template.
     * @return The filtered url in string form.
     */
    @JvmStatic
    fun smartUrlFilter(
        url: String,
        canBeSearch: Boolean,
        searchUrl: String,
    ): String {
        val trimmedUrl = url.trim()
        val containsSpace = trimmedUrl.contains(' ')
        val matcher = ACCEPTED_URI_SCHEMA.matcher(trimmedUrl)
        if (matcher.matches()) {
            val scheme = matcher.group(1)
            var replacedScheme = scheme.lowercase()
            if (replacedScheme != scheme) {
                replacedScheme += matcher.group(2)
            } else {
                replacedScheme = trimmedUrl
            }
            // Spaces become %20 only if the result still matches WEB_URL. Otherwise the spaces are
            // kept.
            return if (containsSpace && Patterns.WEB_URL.matcher(replacedScheme).matches()) {
                replacedScheme.replace(" ", URL_ENCODED_SPACE)
            } else replacedScheme
        }
        // Input containing a space never reaches guessUrl. It falls through to the search branch.
        if (!containsSpace) { // It didn't look like a search
            if (Patterns.WEB_URL.matcher(trimmedUrl).matches()) {
                // guessUrl supplies a scheme that the bare host or path lacks.
                return URLUtil.guessUrl(trimmedUrl)
            }
        }
        // Otherwise, it is a search query, or nothing if it may not be one.
        return if (canBeSearch) {
            // The trimmed text is substituted for QUERY_PLACE_HOLDER inside searchUrl.
            URLUtil.composeSearchUrl(trimmedUrl, searchUrl, QUERY_PLACE_HOLDER)
        } else ""
    }

    /**
     * Check if the url is special.
     *
     * @param url the url to be tested.
     * @return `true` if the url is special, `false` otherwise.
     */
    @JvmStatic
    fun isSpecialUrl(url: String?): Boolean {
        return if (url != null && url.startsWith("file://")) {
            url.endsWith("bookmarks.html") ||
                    url.endsWith("downloads.html") ||
                    url.endsWith("history.html") ||
                    url.endsWith("homepage.html")
        } else {
            false
        }
    }

    /**
     * Check if the url is the bookmarks url.
     *
     * @param url the url to be tested.
     * @return `true` if the url is the bookmarks url, `false` otherwise.
     */
    @JvmStatic
    fun isBookmarkUrl(url: String?): Boolean {
        return if (url != null && url.startsWith("file://")) {
            url.endsWith("bookmarks.html")
        } else {
            false
        }
    }

    /**
     * Check if the url is the downloads url.
     *
     * @param url the url to be tested.
     * @return `true` if the url is the downloads url, `false` otherwise.
     */
    @JvmStatic
    fun isDownloadsUrl(url: String?): Boolean {
        return if (url != null && url.startsWith("file://")) {
            url.endsWith("downloads.html")
        } else {
            false
        }
    }

    /**
     * Check if the url is a history page.
     *
     * @param url the url to be tested.
     * @return `true` if the url is a history page, `false` otherwise.
     */
    @JvmStatic
    fun isHistoryUrl(url: String?): Boolean {
        return if (url != null && url.startsWith("file://")) {
            url.endsWith("history.html")
        } else {
            false
        }
    }

    /**
     * Check if the url is the homepage url.
     *
     * @param url the url to be tested.
     * @return `true` if the url is the homepage url, `false` otherwise.
     */
    @JvmStatic
    fun isStartPageUrl(url: String?): Boolean {
        return if (url != null && url.startsWith("file://")) {
            url.endsWith("homepage.html")
        } else {
            false
        }
    }

    // if url is https://ted.com/talks/some_talk/up-next
    // we want to return https://ted.com/talks/some_talk
    @JvmStatic fun optimizeUrl(rawUrl: String): String {
        // This matches "ted.com" anywhere in the string, including in a query.
        if (rawUrl.contains("ted.com")) {
            val arr = rawUrl.split("/")
            // split always returns at least one element, so last() cannot throw. With "…/up-next/"
            // the last element is "", so the URL is left unchanged.
            if (arr.last() == "up-next") {
                val optimizeUrl = arr.subList(0, arr.lastIndex).joinToString("/")
                Log.d("UrlUtils", "optimizeUrl: " + "before=$rawUrl, after=$optimizeUrl")
                return optimizeUrl
            }
        }
        return rawUrl
    }

    @JvmStatic fun isTedUrl(url: String): Boolean {
        val tedRegex = Regex("^(http(s)?:\\/\\/)?((w){3}.)?ted\\.com([/?#].*)?")
        val isTed = url.isNotEmpty() && tedRegex.matches(url)

        Log.d("UrlUtils", "$url is ted => $isTed")
        return isTed
    }

    @JvmStatic fun isYoutubeUrl(url: String): Boolean {
        // At least one "/" and one more character must follow the host part.
        val youtubeRegex = Regex("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")
        val isYoutube = url.isNotEmpty() && youtubeRegex.matches(url)

        Log.d("UrlUtils", "$url is youtube => $isYoutube")
        return isYoutube
    }
}
