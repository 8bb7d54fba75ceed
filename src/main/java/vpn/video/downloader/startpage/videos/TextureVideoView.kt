package vpn.video.downloader.startpage.videos

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView

/**
 * A TextureView that plays one video with a MediaPlayer drawing into the texture's Surface. The
 * player is made once both a video and the surface exist, so setVideoPath and start may come
 * before the view is laid out. Previews are looped and muted unless told otherwise.
 */
class TextureVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    companion object {
        private const val TAG = "TextureVideoView"
    }

    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var videoUri: Uri? = null
    private var isPrepared = false
    // Set by start() and cleared by pause()/stop(), so a start() before preparation plays as soon
    // as the player is ready.
    private var playWhenReady = false
    private var videoWidth = 0
    private var videoHeight = 0

    var isLooping: Boolean = true
        set(value) {
            field = value
            mediaPlayer?.isLooping = value
        }

    var isMuted: Boolean = true
        set(value) {
            field = value
            applyVolume()
        }

    val isPlaying: Boolean
        get() = isPrepared && mediaPlayer?.isPlaying == true

    init {
        surfaceTextureListener = this
    }

    /**
     * A null or empty path clears the video.
     */
    fun setVideoPath(path: String?) {
        setVideoURI(if (path.isNullOrEmpty()) null else Uri.parse(path))
    }

    fun setVideoURI(uri: Uri?) {
        releasePlayer()
        videoUri = uri
        videoWidth = 0
        videoHeight = 0
        requestLayout()
        openVideo()
    }

    fun start() {
        playWhenReady = true
        val player = mediaPlayer
        if (player == null) {
            // Stopped earlier: the player is made again for the same video.
            openVideo()
        } else if (isPrepared && !player.isPlaying) {
            player.start()
        }
    }

    fun pause() {
        playWhenReady = false
        if (isPlaying) {
            mediaPlayer?.pause()
        }
    }

    /**
     * Releases the player but keeps the video, so a later start() plays it from the beginning.
     */
    fun stop() {
        playWhenReady = false
        releasePlayer()
    }

    private fun openVideo() {
        val uri = videoUri ?: return
        val surface = surface ?: return
        if (mediaPlayer != null) return

        val player = MediaPlayer()
        mediaPlayer = player
        isPrepared = false
        try {
            player.setSurface(surface)
            player.isLooping = isLooping
            player.setOnPreparedListener {
                isPrepared = true
                applyVolume()
                if (playWhenReady) {
                    it.start()
                }
            }
            player.setOnVideoSizeChangedListener { _, width, height ->
                videoWidth = width
                videoHeight = height
                requestLayout()
            }
            player.setOnErrorListener { _, what, extra ->
                Log.d(TAG, "playback error: what=$what extra=$extra")
                releasePlayer()
                true
            }
            player.setDataSource(context, uri)
            player.prepareAsync()
        } catch (e: Exception) {
            Log.d(TAG, "cannot open $uri: ${e.message}")
            releasePlayer()
        }
    }

    private fun applyVolume() {
        val volume = if (isMuted) 0f else 1f
        if (isPrepared) {
            mediaPlayer?.setVolume(volume, volume)
        }
    }

    private fun releasePlayer() {
        mediaPlayer?.let {
            it.setOnPreparedListener(null)
            it.setOnVideoSizeChangedListener(null)
            it.setOnErrorListener(null)
            it.reset()
            it.release()
        }
        mediaPlayer = null
        isPrepared = false
    }

    /**
     * Keeps the video's aspect ratio inside the space the parent offers, once the size is known.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        openVideo()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
    }

    // Also called when the view leaves its window, so a recycled row frees its player.
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        releasePlayer()
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }
}
