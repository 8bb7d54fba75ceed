/*
 * Supplies a HomePageReader by calling the module's providesHomePageReader. get() and the static
 * provideInstance share one path, which ends in a proxy that rejects null, and nothing is cached
 * here.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.video.downloader.html.homepage.HomePageReader;

public final class AppModule_ProvidesHomePageReaderFactory implements Factory<HomePageReader> {
  private final AppModule module;

  public AppModule_ProvidesHomePageReaderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module afresh each time.
   */
  @Override
  public HomePageReader get() {
    return provideInstance(module);
  }

  public static HomePageReader provideInstance(AppModule module) {
    return proxyProvidesHomePageReader(module);
  }

  public static AppModule_ProvidesHomePageReaderFactory create(AppModule module) {
    return new AppModule_ProvidesHomePageReaderFactory(module);
  }

  /**
   * A null result throws NullPointerException with the message shown.
   */
  public static HomePageReader proxyProvidesHomePageReader(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesHomePageReader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
