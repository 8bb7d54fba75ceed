/*
 * Gives Dagger a Factory for the SharedPreferences binding that AppModule marks as user
 * preferences, the "settings" file.
 */
package vpn.video.downloader.di;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideUserPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(AppModule module) {
    return proxyProvideUserPreferences(module);
  }

  public static AppModule_ProvideUserPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideUserPreferencesFactory(module);
  }

  /**
   * Calls the UserPrefs provider, so this factory yields the "settings" file and never
   * "developer_settings". A null result fails with a NullPointerException.
   */
  public static SharedPreferences proxyProvideUserPreferences(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideUserPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
