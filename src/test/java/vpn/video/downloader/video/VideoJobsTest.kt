/*
 * Runs the video features end to end inside MainActivity. A page's requests are fed to the WebView
 * client so the media detector lists the videos. The detector's drawer sends files to
 * DownloadManager and streams to VideoDownloadService. The video menu lists running downloads and
 * kept files, and plays, deletes and shares them. Downloads are driven by setting status and sizes
 * on Robolectric's DownloadManager requests, which AndroidDownloadCursor reports back through
 * query. Lists fill in after the actions that feed them, so tests mix main-looper idling with
 * waitFor polls before reading rows.
 */
package vpn.video.downloader.video

import android.app.DownloadManager
import android.database.Cursor
import android.database.MatrixCursor
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowDialog
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.VideoDownloadService
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.inapp_player.InappPlayerFragment
import vpn.video.downloader.files.FilesMenuFragment
import vpn.video.downloader.video.menu.VideoMenuFragment
import vpn.video.downloader.webRequest

/**
 * The videos a page requests, found by the media detector, downloaded from its drawer and
 * followed in the video menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AndroidDownloadCursor::class])
class VideoJobsTest {

    @org.junit.Before
    fun setUp() = vpn.video.downloader.forgetFileProviderRoots()

    /**
     * Runs every task already due on the main looper, without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks first and returns at once if [condition] already holds. Otherwise it sleeps 10 ms and
     * drains the main looper before each new check, so results posted back to the main thread are
     * delivered. After 10 s it fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    /** MainActivity with a page that has requested these urls. */
    private fun pageRequesting(vararg urls: String, controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()): MainActivity {
        val activity = controller.get()
        // Lets the start-up work settle before navigating.
        idle()
        activity.goUrl("http://localhost/watch")
        // goUrl opens the page in the current tab; that tab's WebView is the one whose client is
        // used below.
        val webView = activity.tabsManager.get().currentTab!!.webView!!
        val client = shadowOf(webView).webViewClient
        // The page start and each request go to the app's client by hand, in the order a loading
        // page produces them: onPageStarted first, then the requests.
        client.onPageStarted(webView, "http://localhost/watch", null)
        // Each url goes through shouldInterceptRequest, and its return value is ignored. The
        // detector's count later shows which of these urls it kept.
        urls.forEach { client.shouldInterceptRequest(webView, webRequest(it)) }
        idle()
        return activity
    }

    /** Taps the download button of a row of the media detector drawer, then the sheet's Download. */
    private fun MainActivity.download(row: Int) {
        // Opens the media detector drawer. Its rows become children only once rows() lays the list
        // out.
        findViewById<View>(R.id.rl_ads_label).performClick()
        rows(findViewById(R.id.rv_media_detector))[row].findViewById<View>(R.id.iv_download_button).performClick()
        // For a file this opens the formats dialog, whose Download button the caller taps itself.
        // For a stream it starts VideoDownloadService directly, as the first test shows.
        findViewById<View>(R.id.tvDownloadButton).performClick()
        idle()
    }

    /** Opens the video menu as the user does, from the files hub. */
    private fun MainActivity.videoMenu(): VideoMenuFragment {
        // Taps the bottom bar menu, then Files. fl_menu then holds FilesMenuFragment, whose
        // tvViewManageVideos entry replaces it with VideoMenuFragment.
        findViewById<View>(R.id.ll_bb_menu).performClick()
        findViewById<View>(R.id.menu_files).performClick()
        idle()
        val files = supportFragmentManager.findFragmentById(R.id.fl_menu) as FilesMenuFragment
        files.requireView().findViewById<View>(R.id.tvViewManageVideos).performClick()
        // Idling after each click lets the fragment change finish before fl_menu is read.
        idle()
        return supportFragmentManager.findFragmentById(R.id.fl_menu) as VideoMenuFragment
    }

    @Test
    fun videosAPageRequestsAreDownloadedAndFollowedInTheVideoMenu() {
        val activity = pageRequesting("http://localhost/app.js", "http://localhost/media/clip.mp4", "http://localhost/live/stream.m3u8")
        // There are three requests but a count of 2: app.js is not taken, while the mp4 and the
        // m3u8 are.
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_ads_count).text.toString())

        // the file: renamed in the sheet, then handed to DownloadManager
        activity.findViewById<View>(R.id.rl_ads_label).performClick()
        // Row 0 is the mp4 file, as the sheet's name confirms.
        rows(activity.findViewById(R.id.rv_media_detector))[0].findViewById<View>(R.id.iv_download_button).performClick()
        assertEquals("clip.mp4", activity.findViewById<TextView>(R.id.tv_download_name).text.toString())
        activity.findViewById<View>(R.id.tvRename).performClick()
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        // Finds the rename dialog's only EditText by walking its view tree.
        texts(rename.window!!.decorView).filterIsInstance<EditText>().single().setText("Holiday")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The sheet now shows the new name.
        assertEquals("Holiday", activity.findViewById<TextView>(R.id.tv_download_name).text.toString())
        activity.findViewById<View>(R.id.tvDownloadButton).performClick()
        val formats = ShadowDialog.getLatestDialog()
        assertEquals("Holiday", formats.findViewById<TextView>(R.id.tvName).text.toString())
        // The file offers a single format, and its Download button hands the request to
        // DownloadManager.
        rows(formats.findViewById(R.id.rvVideoFormats)).single().findViewById<View>(R.id.tvDownload).performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val file = shadowOf(downloads.getRequest(activity.videoManager.get().getDownloadIds().single()))
        assertEquals("Holiday", file.title.toString())
        // The rename keeps the .mp4 extension, and the file goes into vd_browser_videos under
        // Download.
        assertTrue(file.destination.path!!.endsWith("/Download/vd_browser_videos/Holiday.mp4"))

        // the stream: to ExoPlayer's downloader in VideoDownloadService
        activity.download(1)
        // Row 1, the m3u8 stream, starts this service instead of creating a DownloadManager
        // request.
        assertEquals(VideoDownloadService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)

        // the video menu, from the files hub, shows the running download's progress and the stream
        file.status = DownloadManager.STATUS_RUNNING
        file.totalSize = 2048
        // 512 of 2048 bytes is 25%, which the row must show.
        file.bytesSoFar = 512
        val list = activity.videoMenu().requireView().findViewById<RecyclerView>(R.id.rv_videos)
        // Both the file download and the stream must be in the adapter before the rows are read.
        waitFor { list.adapter!!.itemCount == 2 }
        val shown = rows(list).flatMap { texts(it) }.map { it.text.toString() }
        // The full list of shown texts becomes the failure message, so a mismatch shows what was
        // on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Holiday", "25%", "stream.m3u8")))
    }

    @Test
    fun aDownloadedVideoPlaysInTheAppAndIsDeleted() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        val video = File(Environment.getExternalStorageDirectory(), "Download/vd_browser_videos/trip.mp4")
        video.parentFile!!.mkdirs()
        // 1536 bytes is 1.5 × 1024, which the row shows as 1.5 KB.
        video.writeBytes(ByteArray(1536))
        // as the video-downloaded notification opens it
        controller.newIntent(BrowserActivity.createVideoFolderIntent(activity))
        idle()
        // The folder intent put VideoMenuFragment in fl_menu.
        val menu = activity.supportFragmentManager.findFragmentById(R.id.fl_menu) as VideoMenuFragment
        val list = menu.requireView().findViewById<RecyclerView>(R.id.rv_videos)
        waitFor { list.adapter!!.itemCount == 1 }
        val row = rows(list).single()
        assertTrue(texts(row).map { it.text.toString() }.containsAll(listOf("trip.mp4", "1.5 KB")))

        // Tapping the row opens InappPlayerFragment in fl_menu.
        row.performClick()
        idle()
        val player = (activity.supportFragmentManager.findFragmentById(R.id.fl_menu) as InappPlayerFragment)
            .requireView().findViewById<PlayerView>(R.id.video_player_view).player!!
        // The file's path under external storage appears under the provider's "external" root.
        assertEquals(
            "content://vpn.video.downloader.fileprovider/external/Download/vd_browser_videos/trip.mp4",
            player.currentMediaItem!!.playbackProperties!!.uri.toString()
        )
        // Playback starts without a further tap.
        assertTrue(player.playWhenReady)
        // Back leaves the player. The menu fragment and the row read before it are used again
        // below.
        activity.onBackPressed()
        idle()

        row.findViewById<View>(R.id.iv_remove).performClick()
        val progress = menu.requireView().findViewById<View>(R.id.pb_videos)
        // The spinner shows as soon as removal starts.
        assertEquals(View.VISIBLE, progress.visibility)
        // Deletion finishes later: the file is gone, the empty-list label shows and the spinner
        // hides.
        waitFor { !video.exists() && menu.requireView().findViewById<View>(R.id.tv_list_is_empty).visibility == View.VISIBLE && progress.visibility == View.GONE }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun shareGivesEachDownloadedVideoItsOwnLinkOrFile() {
        val video = File(Environment.getExternalStorageDirectory(), "Download/vd_browser_videos/Beach Day.mp4")
        video.parentFile!!.mkdirs()
        // The kept file exists before the activity is built.
        video.writeBytes(ByteArray(1536))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = pageRequesting("http://localhost/media/city.mp4", controller = controller)
        // Row 0 is city.mp4, the page's only video.
        activity.download(0)
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvVideoFormats)).single().findViewById<View>(R.id.tvDownload).performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val city = shadowOf(downloads.getRequest(activity.videoManager.get().getDownloadIds().single()))
        assertTrue(city.destination.path!!.endsWith("/Download/vd_browser_videos/city.mp4"))
        // The download is marked finished at 2048 bytes, so the video menu lists it beside the
        // kept file.
        city.status = DownloadManager.STATUS_SUCCESSFUL
        city.totalSize = 2048

        // as the video-downloaded notification opens it (a files hub opened before polls too, and would take the finished download's one report)
        controller.newIntent(BrowserActivity.createVideoFolderIntent(activity))
        idle()
        val menu = activity.supportFragmentManager.findFragmentById(R.id.fl_menu) as VideoMenuFragment
        val list = menu.requireView().findViewById<RecyclerView>(R.id.rv_videos)
        waitFor { list.adapter!!.itemCount == 2 }
        // Each row's share opens a chooser. Its inner send intent carries either a content URI in
        // EXTRA_STREAM or a link in EXTRA_TEXT, and whichever is present is collected.
        val shared = rows(list).map { row ->
            row.findViewById<View>(R.id.iv_share).performClick()
            idle()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.toString() ?: send.getStringExtra(Intent.EXTRA_TEXT)
        }
        // the download's address, as the link service shortens it; the file in the folder, as itself
        val cityLink = Firebase.dynamicLinks.createDynamicLink()
            .setLink(Uri.parse("https://share-links.example/video?video_url=" + Uri.encode("http://localhost/media/city.mp4")))
            .setDomainUriPrefix("https://share-links.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder(activity.packageName).build())
            .buildShortDynamicLink().result.shortLink.toString()
        // The space in the file name appears as %20 in the content URI.
        val beachFile = "content://vpn.video.downloader.fileprovider/external/Download/vd_browser_videos/Beach%20Day.mp4"
        // Comparing sets makes the check independent of row order.
        assertEquals(setOf(cityLink, beachFile), shared.toSet())
    }

    @Test
    fun aRunningDownloadOverTwoGigabytesShowsItsProgress() {
        val activity = pageRequesting("http://localhost/media/film.mp4")
        val file = activity.runningDownload()
        // 3 << 30 is 3 GiB, beyond Int's maximum of 2147483647, and 3 << 29 is half of it. That
        // gives 50%, and with MB as 2^20 bytes, 1536 MB of 3072 MB.
        file.totalSize = 3L shl 30
        file.bytesSoFar = 3L shl 29

        val list = activity.videoMenu().requireView().findViewById<RecyclerView>(R.id.rv_videos)
        // Only the running download is in the folder view at this point.
        waitFor { list.adapter!!.itemCount == 1 }
        val shown = rows(list).flatMap { texts(it) }.map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("50%", "1536 MB/3072 MB")))
    }

    @Test
    fun withManyVideosKeptTheRunningDownloadIsNotQueuedBehindThem() {
        val activity = pageRequesting("http://localhost/media/film.mp4")
        activity.runningDownload()
        (1..30).forEach { File(Environment.getExternalStorageDirectory(), "Download/vd_browser_videos/kept$it.mp4").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(8)) }

        // Thirty 8-byte files sit in the video folder beside the running download.
        val list = activity.videoMenu().requireView().findViewById<RecyclerView>(R.id.rv_videos)
        // the 30 kept videos and the download, well within the 10 s that one at a time would take
        waitFor { list.adapter!!.itemCount == 31 }
    }

    @Test
    fun aDownloadThatFailsIsNoLongerFollowed() {
        val activity = pageRequesting("http://localhost/media/clip.mp4")
        activity.download(0)
        val formats = ShadowDialog.getLatestDialog()
        rows(formats.findViewById(R.id.rvVideoFormats)).single().findViewById<View>(R.id.tvDownload).performClick()
        val videos = activity.videoManager.get()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val file = shadowOf(downloads.getRequest(videos.getDownloadIds().single()))
        file.totalSize = -1 // as Android reports a size it never learned
        // The download is marked as failed.
        file.status = DownloadManager.STATUS_FAILED

        val list = activity.videoMenu().requireView().findViewById<RecyclerView>(R.id.rv_videos)
        // Once the failed status is read, the id leaves the manager's followed downloads, and the
        // list ends up empty.
        waitFor { videos.getDownloadIds().isEmpty() }
        assertEquals(0, list.adapter!!.itemCount)
    }

    /** Downloads the page's one video in its one format and marks the download running. */
    private fun MainActivity.runningDownload(): ShadowDownloadManager.ShadowRequest {
        // download(0) is followed by the formats dialog; tapping its single format's Download
        // creates the request.
        download(0)
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvVideoFormats)).single().findViewById<View>(R.id.tvDownload).performClick()
        val downloads = shadowOf(getSystemService(DownloadManager::class.java))
        return shadowOf(downloads.getRequest(videoManager.get().getDownloadIds().single())).apply {
            // The download is marked running so the video menu shows it with progress.
            status = DownloadManager.STATUS_RUNNING
        }
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates its rows only in a layout pass, so the list is measured and laid
        // out at 480 × 2000 px. Only rows that fit in that height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Walks the tree depth first, in child order. An EditText is collected too, since it is a
     * TextView.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}

/**
 * Robolectric's DownloadManager, whose own cursor answers only some columns in only some types,
 * with a cursor that answers the columns the app reads the way Android's does.
 */
@Implements(DownloadManager::class)
class AndroidDownloadCursor : ShadowDownloadManager() {
    /**
     * This replaces ShadowDownloadManager.query for every test in this class.
     */
    @Implementation
    public override fun query(query: DownloadManager.Query): Cursor {
        // These are the columns the app reads, and every row below gives its values in this order.
        val cursor = MatrixCursor(arrayOf(
            DownloadManager.COLUMN_ID, DownloadManager.COLUMN_TITLE, DownloadManager.COLUMN_URI,
            DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
            DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_STATUS
        ))
        // Only the ids the query was filtered by are reported, and an id with no request is
        // skipped.
        Shadow.extract<ShadowQuery>(query).ids.forEach { id ->
            val request = Shadow.extract<ShadowRequest>(getRequest(id) ?: return@forEach)
            // Each value keeps its own type. The sizes go in as the Longs set on the request, so 3
            // GiB and -1 come through intact.
            cursor.addRow(arrayOf(id, request.title, request.uri, request.destination, request.bytesSoFar, request.totalSize, request.status))
        }
        return cursor
    }
}
