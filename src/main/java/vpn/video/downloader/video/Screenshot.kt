/*
 * Wraps a screenshot file with a selection flag and a readable size label, which is computed from
 * the file length when the object is built.
 */
package vpn.video.downloader.video

import java.io.File
import java.text.DecimalFormat

data class Screenshot(var file: File, var isSelected: Boolean = false) {

    var size = getFileSize(file.length().toDouble())

    override fun toString(): String = "Screenshot(file=$file)"

    companion object {
        fun getFileSize(size: Double): String {
            val decimalFormat = DecimalFormat("#.##")
            // Thresholds are strict: exactly 1024 bytes gives "1024 B" and exactly 1048576 bytes
            // gives "1024 KB".
            return if (size > 1024 * 1024) {
                decimalFormat.format(size / (1024 * 1024)) + " MB"
            } else if (size > 1024) {
                decimalFormat.format(size / 1024) + " KB"
            } else {
                decimalFormat.format(size) + " B"
            }
        }
    }
}
