/*
 * Supplies the Android ConnectivityManager by calling the module's providesConnectivityManager.
 * get() delegates to provideInstance and then to a proxy that rejects null, and no instance is
 * retained here.
 */
package vpn.video.downloader.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  public AppModule_ProvidesConnectivityManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Re-invokes the module on every call.
   */
  @Override
  public ConnectivityManager get() {
    return provideInstance(module);
  }

  public static ConnectivityManager provideInstance(AppModule module) {
    return proxyProvidesConnectivityManager(module);
  }

  public static AppModule_ProvidesConnectivityManagerFactory create(AppModule module) {
    return new AppModule_ProvidesConnectivityManagerFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ConnectivityManager proxyProvidesConnectivityManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesConnectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
