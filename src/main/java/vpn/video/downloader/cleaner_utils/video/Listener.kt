/*
 * Callbacks for click, select and deselect events on one Video.
 */
package vpn.video.downloader.cleaner_utils.video

interface Listener {
    fun onItemClicked(video: Video)
    fun onItemSelected(video: Video)
    fun onItemDeselected(video: Video)
}
