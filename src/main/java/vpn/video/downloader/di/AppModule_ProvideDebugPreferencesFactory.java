/*
 * Supplies SharedPreferences to the injection graph by calling the module's
 * provideDebugPreferences method. Both get() and the static provideInstance go through
 * proxyProvideDebugPreferences, so every path applies the same null check.
 */
package vpn.video.downloader.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDebugPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideDebugPreferencesFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Keeps no instance of its own: each call asks the module again.
   */
  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(AppModule module) {
    return proxyProvideDebugPreferences(module);
  }

  public static AppModule_ProvideDebugPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideDebugPreferencesFactory(module);
  }

  /**
   * If the module returns null, this throws NullPointerException with the given message, so null
   * never reaches an injection site.
   */
  public static SharedPreferences proxyProvideDebugPreferences(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDebugPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
