package vpn.video.downloader.database.bookmark;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() constructs a new BookmarkDatabase. One shared instance comes from the scoped
 * wrapper that the component puts around this factory.
 */
public final class BookmarkDatabase_Factory implements Factory<BookmarkDatabase> {
  private final Provider<Application> applicationProvider;

  public BookmarkDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BookmarkDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static BookmarkDatabase provideInstance(Provider<Application> applicationProvider) {
    return new BookmarkDatabase(applicationProvider.get());
  }

  public static BookmarkDatabase_Factory create(Provider<Application> applicationProvider) {
    return new BookmarkDatabase_Factory(applicationProvider);
  }

  public static BookmarkDatabase newBookmarkDatabase(Application application) {
    return new BookmarkDatabase(application);
  }
}
