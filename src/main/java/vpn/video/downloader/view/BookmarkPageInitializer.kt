package vpn.video.downloader.view

import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.html.bookmark.BookmarkPageFactory

/**
 * Loads the bookmarks page.
 */
class BookmarkPageInitializer @Inject constructor(
    bookmarkPageFactory: BookmarkPageFactory,
    diskScheduler: Scheduler,
    foregroundScheduler: Scheduler
) : HtmlPageFactoryInitializer(bookmarkPageFactory, diskScheduler, foregroundScheduler)
