/*
 * Holds one video file with its URI, byte size, selection state and size label.
 */
package vpn.video.downloader.cleaner_utils.video

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.text.DecimalFormat

data class Video(
    var file: File,
    var uri: Uri,
    var name: String,
    var rawSize: Long,
    var thumbnail: Bitmap? = null,
    var isSelected: Boolean = false
) {
    /**
     * This is computed once, so later rawSize changes leave it stale, and equals ignores it.
     */
    var size: String = getFileSize(rawSize.toDouble())

    override fun toString(): String {
        return "Video(file=$file, uri=$uri, name='$name', rawSize=$rawSize, thumbnail=$thumbnail, isSelected=$isSelected, size='$size')"
    }

    companion object {
        /**
         * The thresholds are strict: 1024 gives "1024 B", 1536 gives "1.5 KB" and 3145728 gives "3
         * MB".
         */
        fun getFileSize(length: Double): String {
            val df = DecimalFormat("#.##")
            if (length > 1024 * 1024) {
                val megas = length / (1024 * 1024)
                return df.format(megas) + " MB"
            } else if (length > 1024) {
                val kb = length / 1024
                return df.format(kb) + " KB"
            }
            return df.format(length) + " B"
        }
    }
}
