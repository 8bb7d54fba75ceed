/*
 * Fetches the day's trending searches for the user's country over HTTP and turns them into a short
 * list of NewsData items. getNews works out a country code, then requests the trends feed on the
 * IO dispatcher. It strips the guard prefix, parses the body with Gson into the nested Root
 * classes, and keeps one complete article per trending search. Each kept article is mapped to
 * NewsData, with a host name from getUrlDomainName, and the list is cut to count.
 */
package vpn.video.downloader.startpage.news

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class NewsModel(val context: Context) : NewsContract.Model {

    override suspend fun getNews(count: Int): List<NewsData> =
        withContext(Dispatchers.IO) {
            // The network country code is used first; when it is empty, the device locale's
            // country is used instead, as it stands and without uppercasing.
            val codeSystem =
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
            val countryCodeValue = codeSystem.uppercase().ifEmpty {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    context.resources.configuration.locales.get(0).country
                } else {
                    context.resources.configuration.locale.country
                }
            }
            Log.d(TAG, "getNews: countryCodeValue => $countryCodeValue")

            val client = OkHttpClient()
            val request =
                Request.Builder()
                    .url("https://trends.google.com/trends/api/dailytrends?geo=$countryCodeValue")
                    .build()
            // Any Exception from the network call or JSON parsing is caught below, so callers get
            // an empty list instead of an error.
            return@withContext try {
                val response = client.newCall(request).execute()
                // A missing body, or a feed without trendingSearchesDays, also ends in an empty
                // list.
                val body = response.body?.string() ?: return@withContext emptyList()
                // The response starts with a non-JSON guard prefix
                val formatBody = body.removePrefix(")]}',\n")
                Log.d(TAG, "onResponse: body => $formatBody")
                val root = Gson().fromJson(formatBody, Root::class.java)
                val trends =
                    root.default?.trendingSearchesDays ?: return@withContext emptyList()
                // For each trending search, articles lacking url, image URL, image source, timeAgo
                // or title are dropped, and one survivor is picked at random. mapNotNull skips
                // searches with none left, so there is at most one item per search and the choice
                // can differ between calls.
                val newData =
                    trends.flatMap { trend ->
                        trend?.trendingSearches?.let { data ->
                            data.mapNotNull { trendingSearch ->
                                trendingSearch?.articles?.filter { article ->
                                    article.url != null &&
                                            article.image?.imageUrl != null &&
                                            article.image?.source != null &&
                                            article.timeAgo != null &&
                                            article.title != null
                                }?.randomOrNull()
                            }
                        } ?: listOf()
                    }
                val rawFilter =
                    newData.filter {
                        it.url != null &&
                                it.image?.imageUrl != null &&
                                it.image?.source != null &&
                                it.timeAgo != null &&
                                it.title != null
                    }.map {
                        NewsData(
                            it.url ?: "",
                            it.image?.imageUrl ?: "",
                            getUrlDomainName(it.url),
                            it.image?.source ?: "",
                            it.title ?: "",
                            it.timeAgo ?: ""
                        )
                    }

                // Returns fewer items when fewer are available; a count of zero gives an empty
                // list, and a negative count throws inside the try, so it also yields an empty
                // list.
                rawFilter.take(count)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

    private fun getUrlDomainName(url: String?): String {
        if (url == null) return ""
        val doubleslash = url.indexOf("://")
        var domainName = if (doubleslash == -1) {
            url
        } else {
            val protocolEnd = doubleslash + 3
            url.substring(protocolEnd)
        }
        val end = domainName.indexOf('/')
        domainName = if (end != -1) {
            domainName.substring(0, end)
        } else {
            domainName
        }
        // The regex's dot after "www" matches any character, and the lazy match ends at the first
        // literal dot, so "www2.site.org" also becomes "site.org".
        return domainName.replaceFirst("^www.*?\\.".toRegex(), "")
    }

    /**
     * These classes mirror the feed's JSON nesting; Gson can leave fields null even when the
     * Kotlin type is non-null, which is why getNews uses safe calls on every level.
     */
    data class Root(var default: Default? = null)

    data class Default(var trendingSearchesDays: List<TrendingDay> = emptyList())

    data class TrendingDay(var trendingSearches: List<TrendingSearch> = emptyList())

    data class TrendingSearch(
        var title: Title?,
        var articles: List<Article> = emptyList(),
        var relatedQueries: List<QueryData> = emptyList()
    )

    data class Title(
        var query: String?
    )

    data class Article(
        var title: String? = "",
        var timeAgo: String? = "",
        var url: String? = "",
        var image: Image?
    )

    data class Image(
        var imageUrl: String? = "",
        var source: String? = "",
    )

    data class QueryData(
        var query: String = ""
    )

    companion object {
        private const val TAG: String = "NewsModel"
    }
}
