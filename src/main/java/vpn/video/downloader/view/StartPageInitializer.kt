package vpn.video.downloader.view

import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.di.DiskScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.html.homepage.HomePageFactory

/**
 * Loads the start page.
 */
class StartPageInitializer @Inject constructor(
    homePageFactory: HomePageFactory,
    @DiskScheduler diskScheduler: Scheduler,
    @MainScheduler foregroundScheduler: Scheduler
) : HtmlPageFactoryInitializer(homePageFactory, diskScheduler, foregroundScheduler)
