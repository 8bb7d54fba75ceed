/*
 * Hosts an ExoPlayer instance in a fragment and lets its owner load either an HLS stream or a
 * locally stored video file, then start playback. The player is built and bound to the layout's
 * PlayerView in onViewCreated, stopped in onPause and released in onDestroyView. The load and play
 * calls therefore only take effect while the view exists. Callers load a source first and then
 * call playVideo, and each load clears the previous media items.
 */
package vpn.video.downloader.cleaner_utils.inapp_player

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import vpn.video.downloader.DemoUtil
import vpn.video.downloader.R
import vpn.video.downloader.video.menu.DataVideo

class InappPlayerFragment : Fragment(), InappPlayerView {

    /**
     * This is null outside the view lifetime, and every use is a safe call, so calls made before
     * onViewCreated or after onDestroyView are silently ignored.
     */
    private var videoPlayer: SimpleExoPlayer? = null
    private var callback: InappPlayerView.IMenuCallback? = null

    companion object {
        private const val TAG = "InappPlayerFragment"

        @JvmStatic
        fun createFragment(callback: InappPlayerView.IMenuCallback): InappPlayerFragment {
            val fragment = InappPlayerFragment()
            fragment.init(callback)
            return fragment
        }
    }

    override fun init(callback: InappPlayerView.IMenuCallback) {
        this.callback = callback
    }

    override fun prepareVideo(mediaItem: MediaItem) {
        videoPlayer?.clearMediaItems()
        val context = context ?: return
        val hlsMediaSource = HlsMediaSource.Factory(DemoUtil.getDataSourceFactory(context))
            .createMediaSource(mediaItem)
        // addMediaSource appends to the playlist, but the playlist was just cleared, so the HLS
        // source ends up as its only item.
        videoPlayer?.addMediaSource(hlsMediaSource)
        videoPlayer?.prepare()
    }

    override fun prepareRegularVideo(dataVideo: DataVideo) {
        videoPlayer?.clearMediaItems()
        val context = context ?: return

        dataVideo.file?.let {
            // The local file is exposed as a content URI through the FileProvider authority. A
            // DataVideo with no file leaves the player cleared and unprepared.
            val path = FileProvider.getUriForFile(
                context,
                "vpn.video.downloader.fileprovider",
                it
            )
            videoPlayer?.setMediaItem(MediaItem.fromUri(path))
            videoPlayer?.prepare()
        }
    }

    override fun playVideo() {
        videoPlayer?.play()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.inapp_player_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        val context = context ?: return
        videoPlayer = SimpleExoPlayer.Builder(context).build()
        view.findViewById<PlayerView>(R.id.video_player_view)?.player = videoPlayer
    }

    override fun onPause() {
        super.onPause()
        // After stop the player is idle, so it needs another prepare, through either load method,
        // before playVideo can play again.
        videoPlayer?.stop()
    }

    override fun onDestroyView() {
        // The view is unbound before release so that it never holds a released player.
        view?.findViewById<PlayerView>(R.id.video_player_view)?.player = null
        videoPlayer?.release()
        videoPlayer = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }
}
