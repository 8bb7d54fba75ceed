/*
 * Media block read by Gson that pairs an Icon with a Video.
 */
package vpn.video.downloader.startpage.games

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("icon")
    val icon: Icon,
    @SerializedName("video")
    val video: Video
)
