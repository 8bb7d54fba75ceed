package vpn.video.downloader.view

import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.html.history.HistoryPageFactory

/**
 * Loads the history page.
 */
class HistoryPageInitializer @Inject constructor(
    historyPageFactory: HistoryPageFactory,
    diskScheduler: Scheduler,
    foregroundScheduler: Scheduler
) : HtmlPageFactoryInitializer(historyPageFactory, diskScheduler, foregroundScheduler)
