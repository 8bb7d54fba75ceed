/*
 * Private constants for logging tags and a shared-preferences store and key.
 */
package vpn.video.downloader.video.download

private const val TAG = "VideoManager"

private const val SP_NAME = "video_manager"

private const val SP_DOWNLOAD_IDS = "download_ids"

private const val LOG_TAG = "video_feature"
