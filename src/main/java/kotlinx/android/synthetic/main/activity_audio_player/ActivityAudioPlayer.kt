// The view accessors that the kotlinx.android.synthetic import of AudioPlayerActivity.kt names: one per id of
// layout/activity_audio_player.xml that the file uses.
package kotlinx.android.synthetic.main.activity_audio_player

import android.app.Activity
import com.google.android.exoplayer2.ui.PlayerView
import vpn.video.downloader.R

val Activity.mediaPlayerView: PlayerView get() = findViewById(R.id.mediaPlayerView)
