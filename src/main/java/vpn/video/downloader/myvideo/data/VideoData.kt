/*
 * Holds one video's identifiers, URLs and counters, and changes those counters in place. The
 * download, share and like methods each change a counter on this same object, so any other holder
 * of the instance sees the new values. Thumbnail and video URLs are returned straight from their
 * fields, while the download URL is built here.
 */
package vpn.video.downloader.myvideo.data

data class VideoData(
    val id: Long,
    val custom_url: String,
    val preview: String,
    val url: String,
    val filename: String,
    var likes: Long,
    var share: Long,
    var downloads: Long,
    var user_liked: Int
) {

    fun getThumbnailUrl(): String {
        return this.preview
    }

    public fun getDownloadUrl(): String {
        // Built from the fixed CDN host plus filename alone, so the url field plays no part in it.
        return "https://cdn.clipstore.example/videos/${filename}"
    }

    public fun getVideoUrl(): String {
        return this.custom_url
    }

    fun addDownloadVideo() {
        downloads++
    }

    fun addShareVideo() {
        share++
    }

    /**
     * Any non-zero user_liked counts as liked: likes 10 with flag 0 becomes 11 with flag 1, and
     * toggling again gives 10 with flag 0.
     */
    fun toggleLikeVideo() {
        if (user_liked == 0) {
            likes++
            user_liked = 1
        } else {
            likes--
            user_liked = 0
        }
    }

    fun isLiked(): Boolean {
        return user_liked != 0
    }

    companion object {

        private const val MY_VIDEO_THUMBNAIL_URL = "https://video.clipstore.example"
        private const val MY_VIDEO_THUMBNAIL_PATH = "videos"
        private const val MY_VIDEO_VIDEOS_PATH = "videos"
        private const val MY_VIDEO_CDN_URL = "https://cdn.clipstore.example"
        private const val MY_VIDEO_SPECIFIED_URL = "https://clipstore.example/?name="
    }

}
