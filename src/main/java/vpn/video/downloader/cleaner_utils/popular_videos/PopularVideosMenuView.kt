/*
 * Contract between PopularVideosMenuFragment and its host, which receives back presses and chosen
 * videos.
 */
package vpn.video.downloader.cleaner_utils.popular_videos

import vpn.video.downloader.sitecategory.StartPageFetcher

interface PopularVideosMenuView {

    fun setCallback(callback: IMenuCallback)

    interface IMenuCallback {
        fun onBackClick()

        fun onVideoItemClick(popularVideo: StartPageFetcher.PopularVideo)
    }
}
