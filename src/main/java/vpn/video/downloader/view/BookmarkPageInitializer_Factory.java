/*
 * Hands out BookmarkPageInitializer objects for dependency injection from three providers kept in
 * fields. get() passes the fields to provideInstance, which asks each provider once per call and
 * hands the results to the constructor in page-factory, disk, foreground order. create builds the
 * factory itself from providers, and newBookmarkPageInitializer skips providers when the three
 * values are already at hand.
 */
package vpn.video.downloader.view;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.html.bookmark.BookmarkPageFactory;

/**
 * Every get() builds a new BookmarkPageInitializer; the first scheduler builds the page, the second loads it.
 */
public final class BookmarkPageInitializer_Factory implements Factory<BookmarkPageInitializer> {
  private final Provider<BookmarkPageFactory> bookmarkPageFactoryProvider;

  /**
   * Its scheduler goes in the constructor's second slot; trading it with the foreground one would
   * swap the threads that build and load the page.
   */
  private final Provider<Scheduler> diskSchedulerProvider;

  private final Provider<Scheduler> foregroundSchedulerProvider;

  public BookmarkPageInitializer_Factory(Provider<BookmarkPageFactory> bookmarkPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    this.bookmarkPageFactoryProvider = bookmarkPageFactoryProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
    this.foregroundSchedulerProvider = foregroundSchedulerProvider;
  }

  @Override
  public BookmarkPageInitializer get() {
    return provideInstance(bookmarkPageFactoryProvider, diskSchedulerProvider, foregroundSchedulerProvider);
  }

  public static BookmarkPageInitializer provideInstance(Provider<BookmarkPageFactory> bookmarkPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    // Nothing is cached here, so whether results share a page factory or schedulers depends only
    // on what each provider returns.
    return new BookmarkPageInitializer(
        bookmarkPageFactoryProvider.get(), diskSchedulerProvider.get(), foregroundSchedulerProvider.get());
  }

  public static BookmarkPageInitializer_Factory create(Provider<BookmarkPageFactory> bookmarkPageFactoryProvider,
      Provider<Scheduler> diskSchedulerProvider,
      Provider<Scheduler> foregroundSchedulerProvider) {
    return new BookmarkPageInitializer_Factory(bookmarkPageFactoryProvider, diskSchedulerProvider, foregroundSchedulerProvider);
  }

  public static BookmarkPageInitializer newBookmarkPageInitializer(BookmarkPageFactory bookmarkPageFactory, Scheduler diskScheduler,
      Scheduler foregroundScheduler) {
    return new BookmarkPageInitializer(bookmarkPageFactory, diskScheduler, foregroundScheduler);
  }
}
