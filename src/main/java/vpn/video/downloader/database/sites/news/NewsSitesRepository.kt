/*
 * Declares the news-sites repository as a BaseSitesRepository with no extra members.
 */
package vpn.video.downloader.database.sites.news

import vpn.video.downloader.database.sites.BaseSitesRepository

interface NewsSitesRepository : BaseSitesRepository
