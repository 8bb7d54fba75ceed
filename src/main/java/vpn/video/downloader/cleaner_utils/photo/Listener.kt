/*
 * Callback contract through which PhotosAdapter reports each tapped photo item.
 */
package vpn.video.downloader.cleaner_utils.photo

import vpn.video.downloader.video.ImageData

interface Listener {
    fun onItemClicked(imageData: ImageData)
}
