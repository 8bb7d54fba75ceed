/*
 * Dagger factory that builds VideoMenuModel from providers of the Application, MediaItemStorage
 * and VideoManager. get() passes the three stored providers to the static provideInstance, which
 * resolves each one and calls the constructor. create wraps the providers in a factory, and
 * newVideoMenuModel builds directly from objects already in hand.
 */
package vpn.video.downloader.video.menu;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.video.downloader.MediaItemStorage;

public final class VideoMenuModel_Factory implements Factory<VideoMenuModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MediaItemStorage> mediaItemStorageProvider;

  private final Provider<VideoManager> videoManagerProvider;

  public VideoMenuModel_Factory(Provider<Application> applicationProvider,
      Provider<MediaItemStorage> mediaItemStorageProvider,
      Provider<VideoManager> videoManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.mediaItemStorageProvider = mediaItemStorageProvider;
    this.videoManagerProvider = videoManagerProvider;
  }

  @Override
  public VideoMenuModel get() {
    // Delegating to provideInstance keeps a single construction path for both the instance call
    // and the static call.
    return provideInstance(applicationProvider, mediaItemStorageProvider, videoManagerProvider);
  }

  public static VideoMenuModel provideInstance(Provider<Application> applicationProvider,
      Provider<MediaItemStorage> mediaItemStorageProvider,
      Provider<VideoManager> videoManagerProvider) {
    // Providers are resolved in constructor order: application, then media storage, then the
    // VideoManager. Each call yields a new VideoMenuModel.
    return new VideoMenuModel(applicationProvider.get(), mediaItemStorageProvider.get(),
        videoManagerProvider.get());
  }

  public static VideoMenuModel_Factory create(Provider<Application> applicationProvider,
      Provider<MediaItemStorage> mediaItemStorageProvider,
      Provider<VideoManager> videoManagerProvider) {
    return new VideoMenuModel_Factory(applicationProvider, mediaItemStorageProvider,
        videoManagerProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold all three dependencies.
   */
  public static VideoMenuModel newVideoMenuModel(Application application,
      MediaItemStorage mediaItemStorage, VideoManager videoManager) {
    return new VideoMenuModel(application, mediaItemStorage, videoManager);
  }
}
