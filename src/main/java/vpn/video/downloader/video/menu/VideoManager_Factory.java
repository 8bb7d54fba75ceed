/*
 * Dagger factory that builds VideoManager from three providers: the Application, UserPreferences
 * and MediaItemStorage. get() hands all three to the static provideInstance, which resolves each
 * provider once and passes the values to the constructor in that order. create and newVideoManager
 * give the same result, one from providers and one from objects the caller already holds.
 */
package vpn.video.downloader.video.menu;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.video.downloader.MediaItemStorage;
import vpn.video.downloader.preference.UserPreferences;

public final class VideoManager_Factory implements Factory<VideoManager> {
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<UserPreferences> userPreferencesProvider;
  private final javax.inject.Provider<MediaItemStorage> mediaItemStorageProvider;

  public VideoManager_Factory(javax.inject.Provider<Application> applicationProvider,
                              javax.inject.Provider<UserPreferences> userPreferencesProvider,
                              javax.inject.Provider<MediaItemStorage> mediaItemStorageProvider) {
    this.applicationProvider = applicationProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.mediaItemStorageProvider = mediaItemStorageProvider;
  }

  @Override
  public VideoManager get() {
    // Each get() returns a new VideoManager; whether its dependencies are shared depends on what
    // the providers return.
    return provideInstance(applicationProvider, userPreferencesProvider, mediaItemStorageProvider);
  }

  public static VideoManager provideInstance(javax.inject.Provider<Application> applicationProvider,
                                             javax.inject.Provider<UserPreferences> userPreferencesProvider,
                                             javax.inject.Provider<MediaItemStorage> mediaItemStorageProvider) {
    // The argument order must match the VideoManager constructor: application, then preferences,
    // then storage.
    return new VideoManager(applicationProvider.get(), userPreferencesProvider.get(), mediaItemStorageProvider.get());
  }

  /**
   * The third parameter uses the imported Provider name, which is the same javax.inject.Provider
   * type as the other two.
   */
  public static VideoManager_Factory create(javax.inject.Provider<Application> applicationProvider,
                                            javax.inject.Provider<UserPreferences> userPreferencesProvider,
                                            Provider<MediaItemStorage> mediaItemStorageProvider) {
    return new VideoManager_Factory(applicationProvider, userPreferencesProvider, mediaItemStorageProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static VideoManager newVideoManager(Application application, UserPreferences userPreferences, MediaItemStorage mediaItemStorage) {
    return new VideoManager(application, userPreferences, mediaItemStorage);
  }
}
