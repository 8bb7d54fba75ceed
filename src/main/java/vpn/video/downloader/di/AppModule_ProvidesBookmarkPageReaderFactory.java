/*
 * Supplies a BookmarkPageReader by calling the module's providesBookmarkPageReader. get() routes
 * through provideInstance to a proxy that rejects null, and the factory holds no instance of its
 * own.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.video.downloader.html.bookmark.BookmarkPageReader;

public final class AppModule_ProvidesBookmarkPageReaderFactory implements Factory<BookmarkPageReader> {
  private final AppModule module;

  public AppModule_ProvidesBookmarkPageReaderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module each time instead of reusing an earlier result.
   */
  @Override
  public BookmarkPageReader get() {
    return provideInstance(module);
  }

  public static BookmarkPageReader provideInstance(AppModule module) {
    return proxyProvidesBookmarkPageReader(module);
  }

  public static AppModule_ProvidesBookmarkPageReaderFactory create(AppModule module) {
    return new AppModule_ProvidesBookmarkPageReaderFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static BookmarkPageReader proxyProvidesBookmarkPageReader(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesBookmarkPageReader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
