/*
 * Downloads games.json with OkHttp and parses its apps array with Gson into GameData. The result
 * comes out as a one-shot RxJava Single. Nothing runs until subscription, and execute() blocks the
 * subscribing thread.
 */
package vpn.video.downloader.startpage.games

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request

class GamesModel : GamesContract.Model {

    data class Root(
        var apps: MutableList<GameData?>?
    )

    companion object {
        private const val BASE_API_URL = "https://content.example"
        private const val GAMES = "games.json"
    }

    private val okHttpClient = OkHttpClient.Builder().build()

    override fun getTopGames(count: Int): Single<List<GameData>> {
        return Single.create<List<GameData>> { emitter ->
            // Get games.json from server
            val gamesRequest = Request.Builder()
                .url("${BASE_API_URL}/${GAMES}")
                .build()
            // Request to server
            val gamesResponse = okHttpClient.newCall(gamesRequest).execute()
            // A non-2xx status closes the response and ends as an error. Exceptions thrown by
            // execute() inside create are turned into onError by RxJava.
            if (!gamesResponse.isSuccessful) {
                gamesResponse.close()
                emitter.onError(Throwable("Okhttp call is failure"))
                return@create
            }
            val responseBody: String? = gamesResponse.body?.string()
            // Only an empty body errors here. A null body goes on to Gson, which returns null, and
            // the listGames check catches it.
            if (responseBody?.isEmpty() == true) {
                emitter.onError(Throwable("Response body is empty"))
                return@create
            }
            // Parse JSON
            val gamesType = object : TypeToken<Root>() {}.type
            val gamesRoot: Root? = Gson().fromJson<Root>(responseBody, gamesType)
            val listGames = gamesRoot?.apps
            if (listGames == null) {
                emitter.onError(Throwable("listGames is null after parsing"))
                return@create
            }
            // Nulls are dropped before the cap is applied. For example, 60 entries with 5 nulls
            // and count 50 give 50 games.
            emitter.onSuccess(listGames.filterNotNull().take(count))
        }
    }
}
