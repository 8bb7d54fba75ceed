/*
 * Pairs a video file with an optional media-store entry and a thumbnail that is assigned later.
 * The size string is fixed at construction from the file's length.
 */
package vpn.video.downloader.video

import android.graphics.Bitmap
import java.io.File
import java.text.DecimalFormat
import vpn.video.downloader.MediaItemStorage

data class LocalVideo(var file: File, var media: MediaItemStorage.Media? = null) {
    var thumbnail: Bitmap? = null
    var size: String = getFileSize(file.length().toDouble())

    override fun toString(): String {
        return "LocalVideo(file=$file)"
    }

    companion object {
        fun getFileSize(length: Double): String {
            val decimalFormat = DecimalFormat("#.##")
            // Format "#.##" keeps up to two decimals: 1572864 bytes gives "1.5 MB", while exactly
            // 1048576 bytes is not above the limit and gives "1024 KB".
            return when {
                length > (1024 * 1024) -> "${decimalFormat.format((length / (1024 * 1024)))} MB"
                length > 1024  -> "${decimalFormat.format((length / 1024))} KB"
                else -> "${decimalFormat.format(length)} B"
            }
        }
    }
}
