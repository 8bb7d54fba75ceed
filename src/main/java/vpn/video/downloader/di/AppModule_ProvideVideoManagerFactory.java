/*
 * Builds a VideoManager from UserPreferences and MediaItemStorage, both held as Providers and
 * resolved only when an instance is requested. get() hands the providers to provideInstance, which
 * reads each one and passes the values to the module's provideVideoManager. The proxy then rejects
 * a null result. This class stores no VideoManager, so each get() runs the whole chain again.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.video.downloader.MediaItemStorage;
import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.video.menu.VideoManager;

public final class AppModule_ProvideVideoManagerFactory implements Factory<VideoManager> {
  private final AppModule module;

  /**
   * Resolved on each request, not at construction.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Also resolved per request. Java evaluates arguments left to right, so this is read after
   * userPreferencesProvider.
   */
  private final Provider<MediaItemStorage> mediaItemStorageProvider;

  public AppModule_ProvideVideoManagerFactory(AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MediaItemStorage> mediaItemStorageProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.mediaItemStorageProvider = mediaItemStorageProvider;
  }

  @Override
  public VideoManager get() {
    return provideInstance(module, userPreferencesProvider, mediaItemStorageProvider);
  }

  public static VideoManager provideInstance(AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MediaItemStorage> mediaItemStorageProvider) {
    // Both providers are read before the module method is called. If either get() throws, the
    // module is never reached.
    return proxyProvideVideoManager(module, userPreferencesProvider.get(), mediaItemStorageProvider.get());
  }

  /**
   * Static construction point taking the same three arguments as the constructor.
   */
  public static AppModule_ProvideVideoManagerFactory create(AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MediaItemStorage> mediaItemStorageProvider) {
    return new AppModule_ProvideVideoManagerFactory(module, userPreferencesProvider, mediaItemStorageProvider);
  }

  /**
   * Throws NullPointerException if provideVideoManager returns null for these inputs.
   */
  public static VideoManager proxyProvideVideoManager(AppModule instance,
      UserPreferences userPreferences, MediaItemStorage mediaItemStorage) {
    return Preconditions.checkNotNull(instance.provideVideoManager(userPreferences, mediaItemStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
