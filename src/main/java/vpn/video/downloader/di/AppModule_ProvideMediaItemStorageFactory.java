/*
 * Supplies MediaItemStorage by calling the module's provideMediaItemStorage through a
 * null-checking proxy. The MediaItemStorage factories for VideoManager and IVideoMenuModel in this
 * package receive it through a Provider.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.video.downloader.MediaItemStorage;

public final class AppModule_ProvideMediaItemStorageFactory implements Factory<MediaItemStorage> {
  private final AppModule module;

  public AppModule_ProvideMediaItemStorageFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module anew; no instance is cached here.
   */
  @Override
  public MediaItemStorage get() {
    return provideInstance(module);
  }

  public static MediaItemStorage provideInstance(AppModule module) {
    return proxyProvideMediaItemStorage(module);
  }

  public static AppModule_ProvideMediaItemStorageFactory create(AppModule module) {
    return new AppModule_ProvideMediaItemStorageFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static MediaItemStorage proxyProvideMediaItemStorage(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaItemStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
