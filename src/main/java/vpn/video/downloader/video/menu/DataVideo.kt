/*
 * Holds one video's data; progress defaults to 100, which VideoAdapter treats as done, as it does
 * -1.
 */
package vpn.video.downloader.video.menu

import com.google.android.exoplayer2.MediaItem
import java.io.File

data class DataVideo(
    val id: String = "",
    val title: String = "",
    val duration: String = "",
    var size: String = "",
    var isHLS: Boolean = false,
    var file: File? = null,
    var progress: Int = 100,
    var thumbnailUri: String = "",
    val uri: String = "",
    val mediaItem: MediaItem? = null
)
