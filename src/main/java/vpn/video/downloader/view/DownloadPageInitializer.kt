package vpn.video.downloader.view

import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.di.DiskScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.html.download.DownloadPageFactory

/**
 * Loads the downloads page.
 */
class DownloadPageInitializer @Inject constructor(
    downloadPageFactory: DownloadPageFactory,
    @DiskScheduler diskScheduler: Scheduler,
    @MainScheduler foregroundScheduler: Scheduler
) : HtmlPageFactoryInitializer(downloadPageFactory, diskScheduler, foregroundScheduler)
