/*
 * Types the games-site store as a BaseSitesRepository with no added operations.
 */
package vpn.video.downloader.database.sites.games

import vpn.video.downloader.database.sites.BaseSitesRepository

interface GamesSitesRepository : BaseSitesRepository
