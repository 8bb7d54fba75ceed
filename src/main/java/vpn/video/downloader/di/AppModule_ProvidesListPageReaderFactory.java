/*
 * Supplies a ListPageReader by calling the module's providesListPageReader. Requests flow from
 * get() through provideInstance to a proxy that rejects null, and the factory keeps no instance.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.video.downloader.html.ListPageReader;

public final class AppModule_ProvidesListPageReaderFactory implements Factory<ListPageReader> {
  private final AppModule module;

  public AppModule_ProvidesListPageReaderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The module is called again on every request.
   */
  @Override
  public ListPageReader get() {
    return provideInstance(module);
  }

  public static ListPageReader provideInstance(AppModule module) {
    return proxyProvidesListPageReader(module);
  }

  public static AppModule_ProvidesListPageReaderFactory create(AppModule module) {
    return new AppModule_ProvidesListPageReaderFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static ListPageReader proxyProvidesListPageReader(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesListPageReader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
