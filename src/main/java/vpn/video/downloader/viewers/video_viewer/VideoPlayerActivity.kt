/*
 * Shows a full-screen video player for the URI carried in the launching intent. onCreate builds
 * one SimpleExoPlayer, binds it to the layout's PlayerView and starts playback if a URI is
 * present. Window focus changes pause and resume that player, and onDestroy releases it. Back
 * returns the user to MainActivity.
 */
package vpn.video.downloader.viewers.video_viewer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils

class VideoPlayerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "VideoPlayerActivity"
    }

    /**
     * Built in onCreate and set to null in onDestroy after release, so the null-safe calls
     * elsewhere do nothing once it is gone.
     */
    private var videoPlayer: SimpleExoPlayer? = null

    private fun hideSystemUI() {
        // Draw behind the system bars and hide them; a swipe shows them transiently.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)?.let { controller ->
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.statusBars())
            controller.hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    /**
     * Focus also comes back after dialogs or the shade close, so the bars are hidden again each
     * time, not only at start.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The window has got focus so go immersive.
            hideSystemUI()
            videoPlayer?.play()
        } else {
            videoPlayer?.pause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        videoPlayer = SimpleExoPlayer.Builder(this).build()
        findViewById<PlayerView>(R.id.mediaPlayerView)?.let {
            it.player = videoPlayer
        }
        AnalyticUtils.sendEvent("Viewer video: show")
        // Without a data URI the player stays empty and the screen shows nothing to play.
        val uri = intent.data;
        Log.d(TAG, "uri=${uri}")
        if (uri != null) {
            videoPlayer?.clearMediaItems()
            val mediaItem = MediaItem.fromUri(uri)
            videoPlayer?.setMediaItem(mediaItem)
            videoPlayer?.prepare()
            videoPlayer?.play()
        }
    }

    /**
     * After this activity finishes, a fresh MainActivity is started, so back always lands there
     * rather than wherever the viewer was opened from.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticUtils.sendEvent("Viewer video: back click")
        videoPlayer?.clearMediaItems()
        finish()
        val downloadInProgressNotification =
            Intent(
                this,
                MainActivity::class.java
            )
        startActivity(downloadInProgressNotification)
    }

    override fun onDestroy() {
        // The view is detached before release so it never holds a released player.
        findViewById<PlayerView>(R.id.mediaPlayerView)?.player = null
        videoPlayer?.release()
        videoPlayer = null
        super.onDestroy()
    }
}
