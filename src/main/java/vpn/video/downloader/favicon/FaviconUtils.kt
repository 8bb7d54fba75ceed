package vpn.video.downloader.favicon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import java.util.Locale

/**
 * Host matching and the drawing of letter favicons.
 */
object FaviconUtils {

    private val LETTER_COLORS = intArrayOf(
        0xFFE53935.toInt(), 0xFFD81B60.toInt(), 0xFF8E24AA.toInt(), 0xFF5E35B1.toInt(),
        0xFF3949AB.toInt(), 0xFF1E88E5.toInt(), 0xFF00897B.toInt(), 0xFF43A047.toInt(),
        0xFFF4511E.toInt(), 0xFF6D4C41.toInt(), 0xFF546E7A.toInt()
    )

    /**
     * True when the uri's host is host or a subdomain of it, ignoring case.
     */
    @JvmStatic
    fun hostIn(uri: Uri, host: String): Boolean {
        val uriHost = uri.host?.lowercase(Locale.ROOT) ?: return false
        val wanted = host.lowercase(Locale.ROOT)
        return uriHost == wanted || uriHost.endsWith(".$wanted")
    }

    /**
     * True when the uri's host is one of hosts or a subdomain of one.
     */
    @JvmStatic
    fun hostIn(uri: Uri, hosts: List<String>): Boolean = hosts.any { hostIn(uri, it) }

    /**
     * The url's host in lower case, or null when it has none.
     */
    @JvmStatic
    fun hostOf(url: String): String? =
        Uri.parse(url).host?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }

    /**
     * A square of the given size with rounded corners, its colour chosen by text, showing the
     * first letter or digit of text (or "?" when it has none) in white.
     */
    @JvmStatic
    fun letterBitmap(text: String?, size: Int): Bitmap {
        val letter = text?.firstOrNull(Char::isLetterOrDigit)?.uppercaseChar()?.toString() ?: "?"
        val color = LETTER_COLORS[Math.floorMod((text ?: "").hashCode(), LETTER_COLORS.size)]

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        val corner = size / 6f
        canvas.drawRoundRect(RectF(0f, 0f, size.toFloat(), size.toFloat()), corner, corner, background)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textSize = size * 0.6f
            textAlign = Paint.Align.CENTER
        }
        val baseline = size / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(letter, size / 2f, baseline, textPaint)
        return bitmap
    }
}
