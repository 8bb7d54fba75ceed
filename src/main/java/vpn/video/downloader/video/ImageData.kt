/*
 * Holds an image file with a selection flag and a readable size string. The size is computed once,
 * from the file's length, when the object is built.
 */
package vpn.video.downloader.video

import java.io.File
import java.text.DecimalFormat

data class ImageData(var file: File, var isSelected: Boolean = false) {
    var size: String = getFileSize(file.length().toDouble())

    override fun toString(): String = "ImageData(file=$file)"

    companion object {
        fun getFileSize(length: Double): String {
            val decimalFormat = DecimalFormat("#.##")
            // The limits are strict: 2048 bytes gives "2 KB", but exactly 1024 bytes stays "1024
            // B".
            return when {
                length > (1024 * 1024) -> "${decimalFormat.format((length / (1024 * 1024)))} MB"
                length > 1024  -> "${decimalFormat.format((length / 1024))} KB"
                else -> "${decimalFormat.format(length)} B"
            }
        }
    }
}
