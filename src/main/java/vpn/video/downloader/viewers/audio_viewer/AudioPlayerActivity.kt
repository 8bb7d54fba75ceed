/*
 * Plays the audio URI passed in the launching intent through an ExoPlayer shown in the layout's
 * player view, and hides the system bars while the window has focus. The player is built in
 * onCreate, resumed or paused as window focus changes, and detached from the view and released in
 * onDestroy. Pressing back clears the queued media and opens MainActivity.
 */
package vpn.video.downloader.viewers.audio_viewer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import kotlinx.android.synthetic.main.activity_audio_player.*
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils

class AudioPlayerActivity : AppCompatActivity() {

    private var mediaPlayer: SimpleExoPlayer? = null

    companion object {
        private const val TAG = "AudioPlayerActivity"
    }

    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)?.let {
            // With this behavior a swipe shows the bars for a while, then they hide again.
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.statusBars())
            it.hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    /**
     * Playback follows window focus, so a dialog or the notification shade pauses the audio.
     * Hiding the bars again on regaining focus undoes any reveal that happened in between.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
            mediaPlayer?.play()
        } else {
            mediaPlayer?.pause()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_player)

        // The field is nullable so onDestroy can drop the player after releasing it.
        mediaPlayer = SimpleExoPlayer.Builder(this).build()
        mediaPlayerView?.setPlayer(mediaPlayer)

        AnalyticUtils.sendEvent("Viewer audio: show")


        val uri = intent.data
        Log.d(TAG, "uri=$uri")

        // Without intent data the player is still built but has nothing to play.
        if (uri != null) {
            mediaPlayer?.clearMediaItems()
            val mediaItem = MediaItem.fromUri(uri)
            mediaPlayer?.setMediaItem(mediaItem)
            mediaPlayer?.prepare()
            mediaPlayer?.play()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticUtils.sendEvent("Viewer audio: back click")
        // Clearing the items stops any sound before MainActivity takes over.
        mediaPlayer?.clearMediaItems()
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onDestroy() {
        // The view is detached first so it never points at a released player.
        mediaPlayerView?.setPlayer(null)
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

}
