package vpn.video.downloader.view

import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.di.DiskScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.html.bookmark.BookmarkPageFactory

/**
 * Loads the bookmarks page.
 */
class BookmarkPageInitializer @Inject constructor(
    bookmarkPageFactory: BookmarkPageFactory,
    @DiskScheduler diskScheduler: Scheduler,
    @MainScheduler foregroundScheduler: Scheduler
) : HtmlPageFactoryInitializer(bookmarkPageFactory, diskScheduler, foregroundScheduler)
