/*
 * Wires the six dependencies of BookmarkPageFactory for Dagger. get() and the static
 * provideInstance resolve one value from each provider and pass them in constructor order. create
 * builds the factory from providers, and newBookmarkPageFactory builds from values already
 * resolved. Nothing is cached here.
 */
package vpn.video.downloader.html.bookmark;

import android.app.Application;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.database.bookmark.BookmarkRepository;
import vpn.video.downloader.favicon.FaviconModel;

/**
 * Every get() builds a new BookmarkPageFactory. The first scheduler is the one the bookmarks are
 * read on, the second the one the page is written on.
 */
public final class BookmarkPageFactory_Factory implements Factory<BookmarkPageFactory> {
  /**
   * Providers are kept unresolved, so building this factory calls none of them. Each one is only
   * called inside provideInstance.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BookmarkRepository> bookmarkModelProvider;

  private final Provider<FaviconModel> faviconModelProvider;

  /**
   * Both scheduler providers share one type, so only argument position tells them apart. Swapping
   * them would read bookmarks on the disk scheduler and write the page on the database one.
   */
  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> diskSchedulerProvider;

  private final Provider<BookmarkPageReader> bookmarkPageReaderProvider;

  public BookmarkPageFactory_Factory(Provider<Application> applicationProvider,
      Provider<BookmarkRepository> bookmarkModelProvider,
      Provider<FaviconModel> faviconModelProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<BookmarkPageReader> bookmarkPageReaderProvider) {
    this.applicationProvider = applicationProvider;
    this.bookmarkModelProvider = bookmarkModelProvider;
    this.faviconModelProvider = faviconModelProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
    this.bookmarkPageReaderProvider = bookmarkPageReaderProvider;
  }

  /**
   * Delegates to provideInstance so the instance path and the static path build the same way.
   */
  @Override
  public BookmarkPageFactory get() {
    return provideInstance(applicationProvider, bookmarkModelProvider, faviconModelProvider,
        databaseSchedulerProvider, diskSchedulerProvider, bookmarkPageReaderProvider);
  }

  public static BookmarkPageFactory provideInstance(Provider<Application> applicationProvider,
      Provider<BookmarkRepository> bookmarkModelProvider,
      Provider<FaviconModel> faviconModelProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<BookmarkPageReader> bookmarkPageReaderProvider) {
    // Each provider is called once per build, in parameter order, and its result is passed on as
    // is.
    return new BookmarkPageFactory(applicationProvider.get(), bookmarkModelProvider.get(),
        faviconModelProvider.get(), databaseSchedulerProvider.get(), diskSchedulerProvider.get(),
        bookmarkPageReaderProvider.get());
  }

  /**
   * Takes the same six providers as the constructor, in the same order.
   */
  public static BookmarkPageFactory_Factory create(Provider<Application> applicationProvider,
      Provider<BookmarkRepository> bookmarkModelProvider,
      Provider<FaviconModel> faviconModelProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<BookmarkPageReader> bookmarkPageReaderProvider) {
    return new BookmarkPageFactory_Factory(applicationProvider, bookmarkModelProvider,
        faviconModelProvider, databaseSchedulerProvider, diskSchedulerProvider,
        bookmarkPageReaderProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the six values.
   */
  public static BookmarkPageFactory newBookmarkPageFactory(Application application,
      BookmarkRepository bookmarkModel, FaviconModel faviconModel, Scheduler databaseScheduler,
      Scheduler diskScheduler, BookmarkPageReader bookmarkPageReader) {
    return new BookmarkPageFactory(application, bookmarkModel, faviconModel, databaseScheduler,
        diskScheduler, bookmarkPageReader);
  }
}
