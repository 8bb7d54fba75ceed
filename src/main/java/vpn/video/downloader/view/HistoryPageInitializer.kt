package vpn.video.downloader.view

import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.di.DiskScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.html.history.HistoryPageFactory

/**
 * Loads the history page.
 */
class HistoryPageInitializer @Inject constructor(
    historyPageFactory: HistoryPageFactory,
    @DiskScheduler diskScheduler: Scheduler,
    @MainScheduler foregroundScheduler: Scheduler
) : HtmlPageFactoryInitializer(historyPageFactory, diskScheduler, foregroundScheduler)
