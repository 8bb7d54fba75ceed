/*
 * Builds a FolderPasswordManager by resolving UserPreferences from its provider and passing it to
 * the module's provideFolderPasswordManager. The dependency is stored as an unresolved Provider
 * and only read inside provideInstance. As a result, each get() first fetches UserPreferences and
 * then calls the module method, and this class keeps no result between calls.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.video.downloader.cleaner_utils.lock.FolderPasswordManager;
import vpn.video.downloader.preference.UserPreferences;

public final class AppModule_ProvideFolderPasswordManagerFactory implements Factory<FolderPasswordManager> {
  private final AppModule module;

  /**
   * Read only when an instance is requested, not when the factory is built.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  public AppModule_ProvideFolderPasswordManagerFactory(AppModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public FolderPasswordManager get() {
    return provideInstance(module, userPreferencesProvider);
  }

  public static FolderPasswordManager provideInstance(AppModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    // The provider is resolved here, before the module method runs. Whatever that provider returns
    // is passed straight through.
    return proxyProvideFolderPasswordManager(module, userPreferencesProvider.get());
  }

  public static AppModule_ProvideFolderPasswordManagerFactory create(AppModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AppModule_ProvideFolderPasswordManagerFactory(module, userPreferencesProvider);
  }

  /**
   * A null return from the module throws NullPointerException rather than being handed to callers.
   */
  public static FolderPasswordManager proxyProvideFolderPasswordManager(AppModule instance,
      UserPreferences userPreferences) {
    return Preconditions.checkNotNull(instance.provideFolderPasswordManager(userPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
