/*
 * Holds one game as parsed by Gson, each property bound to its JSON key; media supplies the
 * images.
 */
package vpn.video.downloader.startpage.games

import com.google.gson.annotations.SerializedName

data class GameData(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("rating") val rating: Double,
    @SerializedName("play_url") val playUrl: String,
    @SerializedName("media") val media: Media
)
