/*
 * Declares the video sites repository, adding nothing to BaseSitesRepository.
 */
package vpn.video.downloader.database.sites.videos

import vpn.video.downloader.database.sites.BaseSitesRepository

interface VideosSitesRepository : BaseSitesRepository {

}
