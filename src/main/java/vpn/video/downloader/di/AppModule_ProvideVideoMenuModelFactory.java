/*
 * Builds an IVideoMenuModel from MediaItemStorage and VideoManager, both obtained from Providers
 * when an instance is requested. get() passes the providers to provideInstance, which resolves
 * them in argument order and calls the module's provideVideoMenuModel. The proxy then rejects a
 * null result. Because the VideoManager dependency arrives through a Provider, its construction
 * runs inside this factory's get(), and nothing is cached here.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.video.downloader.MediaItemStorage;
import vpn.video.downloader.video.menu.IVideoMenuModel;
import vpn.video.downloader.video.menu.VideoManager;

public final class AppModule_ProvideVideoMenuModelFactory implements Factory<IVideoMenuModel> {
  private final AppModule module;

  /**
   * Read on each request; it is resolved first of the two dependencies.
   */
  private final Provider<MediaItemStorage> mediaItemStorageProvider;

  /**
   * Read on each request, after mediaItemStorageProvider.
   */
  private final Provider<VideoManager> videoManagerProvider;

  public AppModule_ProvideVideoMenuModelFactory(AppModule module,
      Provider<MediaItemStorage> mediaItemStorageProvider,
      Provider<VideoManager> videoManagerProvider) {
    this.module = module;
    this.mediaItemStorageProvider = mediaItemStorageProvider;
    this.videoManagerProvider = videoManagerProvider;
  }

  @Override
  public IVideoMenuModel get() {
    return provideInstance(module, mediaItemStorageProvider, videoManagerProvider);
  }

  public static IVideoMenuModel provideInstance(AppModule module,
      Provider<MediaItemStorage> mediaItemStorageProvider,
      Provider<VideoManager> videoManagerProvider) {
    // Both values are fetched here, left to right, before the module method runs.
    return proxyProvideVideoMenuModel(module, mediaItemStorageProvider.get(), videoManagerProvider.get());
  }

  /**
   * Static construction point, equivalent to the constructor.
   */
  public static AppModule_ProvideVideoMenuModelFactory create(AppModule module,
      Provider<MediaItemStorage> mediaItemStorageProvider,
      Provider<VideoManager> videoManagerProvider) {
    return new AppModule_ProvideVideoMenuModelFactory(module, mediaItemStorageProvider, videoManagerProvider);
  }

  /**
   * A null from provideVideoMenuModel throws NullPointerException with the message shown.
   */
  public static IVideoMenuModel proxyProvideVideoMenuModel(AppModule instance,
      MediaItemStorage mediaItemStorage, VideoManager videoManager) {
    return Preconditions.checkNotNull(instance.provideVideoMenuModel(mediaItemStorage, videoManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
