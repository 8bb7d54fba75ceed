/*
 * Callback through which the screenshot list reports each tapped item.
 */
package vpn.video.downloader.cleaner_utils.screenshots

import vpn.video.downloader.video.ImageData

interface Listener {
    fun onItemClicked(screenshot: ImageData)
}
