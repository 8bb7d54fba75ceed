/*
 * Receives a tap on a finished local video row.
 */
package vpn.video.downloader.files

import vpn.video.downloader.video.LocalVideo

interface OldVideoListener {

    fun onItemClicked(localVideo: LocalVideo)

}
