package vpn.video.downloader.viewers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import vpn.video.downloader.MainActivity

// The viewer tests' documents, made here, and the way Android opens them.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Lets the viewers' worker threads finish and the main looper deliver their results; the clock moves on too,
 * since the player's thread works on timed messages.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}

/** A file of the app's cache dir, as the content Uri its FileProvider hands to another app. */
fun doc(name: String, bytes: ByteArray?): Uri {
    val app = RuntimeEnvironment.getApplication()
    // FileProvider keeps the roots it found first in a static map, and each test has new app folders
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    val file = File(app.cacheDir, name).apply { if (bytes != null) writeBytes(bytes) }
    return FileProvider.getUriForFile(app, "vpn.video.downloader.fileprovider", file)
}

/**
 * Starts the activity that the package manager resolves for ACTION_VIEW of [uri] as [type]; [created] runs
 * between onCreate and onStart.
 */
fun view(uri: Uri, type: String, created: (Activity) -> Unit = {}): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
    val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
    val controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent.setClassName(app, info.name))
    return controller.create().also { created(it.get()) }.start().postCreate(null).resume().visible().get().also { idle() }
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** What Android does after a scroll: the next frame tells the tree's scroll listeners. */
fun scrollTo(view: ScrollView, y: Int) {
    view.scrollTo(0, y)
    ReflectionHelpers.callInstanceMethod<Unit>(view.viewTreeObserver, "dispatchOnScrollChanged")
}

/** Back leaves the viewer for MainActivity. */
fun assertBackGoesHome(viewer: Activity) {
    @Suppress("DEPRECATION")
    viewer.onBackPressed()
    assertTrue(viewer.isFinishing)
    assertEquals(MainActivity::class.java.name, shadowOf(viewer).nextStartedActivity.component!!.className)
}

fun twoPagePdf() = """%PDF-1.4
1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj
2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj
3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj
4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj
trailer << /Root 1 0 R >>
%%EOF""".toByteArray()

fun twoChapterEpub(): ByteArray {
    val entries = mapOf(
        "META-INF/container.xml" to """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles>
            <rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""",
        "OEBPS/content.opf" to """<package xmlns="http://www.idpf.org/2007/opf" xmlns:dc="http://purl.org/dc/elements/1.1/">
            <metadata><dc:title>Two Chapters</dc:title></metadata>
            <manifest><item id="c1" href="one.xhtml" media-type="application/xhtml+xml"/>
              <item id="c2" href="two.xhtml" media-type="application/xhtml+xml"/></manifest>
            <spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""",
        "OEBPS/one.xhtml" to "<html><body><p>Chapter one</p></body></html>",
        "OEBPS/two.xhtml" to "<html><body><p>Chapter two</p></body></html>"
    )
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use { zip -> entries.forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()) } }
    return out.toByteArray()
}

/** Two sections, each longer than the screen. */
fun twoSectionFb2() = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><FictionBook><description><title-info>" +
    "<book-title>Two Sections</book-title></title-info></description><body>" +
    "<section><p>Section one</p>${"<p>line</p>".repeat(100)}</section>" +
    "<section><p>Section two</p>${"<p>line</p>".repeat(100)}</section></body></FictionBook>").toByteArray()

/** One second of 8 kHz 16-bit mono silence. */
fun wav(): ByteArray = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN)
    .put("RIFF".toByteArray()).putInt(36 + 16000).put("WAVEfmt ".toByteArray()).putInt(16)
    .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
    .put("data".toByteArray()).putInt(16000).array()

private fun bytes(write: DataOutputStream.() -> Unit) = ByteArrayOutputStream().also { DataOutputStream(it).write() }.toByteArray()
private fun ints(vararg v: Int) = bytes { v.forEach { writeInt(it) } }
private fun box(type: String, vararg body: ByteArray) = bytes { writeInt(8 + body.sumOf { it.size }); writeBytes(type); body.forEach { write(it) } }

/** An MP4 of one 16x16 MPEG-4 video track: a single one-second sample, in mdat before moov. */
fun mp4(): ByteArray {
    val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    val esds = box("esds", ints(0), byteArrayOf(3, 20, 0, 1, 0, 4, 15, 0x20, 0x11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0))
    val mp4v = box("mp4v", bytes {
        write(ByteArray(6)); writeShort(1); write(ByteArray(16)); writeShort(16); writeShort(16)
        writeInt(0x480000); writeInt(0x480000); writeInt(0); writeShort(1); write(ByteArray(32)); writeShort(0x18); writeShort(-1)
    }, esds)
    val stbl = box("stbl", box("stsd", ints(0, 1), mp4v), box("stts", ints(0, 1, 1, 1000)), box("stsc", ints(0, 1, 1, 1, 1)),
        box("stsz", ints(0, 4, 1)), box("stco", ints(0, 1, 28)))
    val minf = box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl)
    val mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, 1000, 0x55C40000)), box("hdlr", ints(0, 0), "vide".toByteArray(), ByteArray(13)), minf)
    val tkhd = box("tkhd", ints(7, 0, 0, 1, 0, 1000, 0, 0, 0, 0), matrix, ints(16 shl 16, 16 shl 16))
    val mvhd = box("mvhd", ints(0, 0, 0, 1000, 1000, 0x10000, 0x1000000, 0, 0), matrix, ByteArray(24), ints(2))
    return box("ftyp", "isom".toByteArray(), ints(0x200), "isommp41".toByteArray()) + box("mdat", ints(0x1B6)) +
        box("moov", mvhd, box("trak", tkhd, mdia))
}
