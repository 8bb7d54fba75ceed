/*
 * Video strings read by Gson from thumbnail_url and preview_url; either may be null.
 */
package vpn.video.downloader.startpage.games

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("preview_url")
    val previewUrl: String?
)
