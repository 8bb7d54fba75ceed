/*
 * Icon strings read by Gson from "square" and "rectangle"; either may be null.
 */
package vpn.video.downloader.startpage.games

import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("square")
    val square: String?,
    @SerializedName("rectangle")
    val rectangle: String?
)
