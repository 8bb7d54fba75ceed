/*
 * Supplies a ProxyFetcher by calling the module's provideProxyFetcher and rejecting null. get()
 * and the static provideInstance share one path, and there is no caching here.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.video.downloader.proxy.ProxyFetcher;

public final class AppModule_ProvideProxyFetcherFactory implements Factory<ProxyFetcher> {
  private final AppModule module;

  public AppModule_ProvideProxyFetcherFactory(AppModule module) {
    this.module = module;
  }

  /**
   * A fresh call to the module happens on every request.
   */
  @Override
  public ProxyFetcher get() {
    return provideInstance(module);
  }

  public static ProxyFetcher provideInstance(AppModule module) {
    return proxyProvideProxyFetcher(module);
  }

  public static AppModule_ProvideProxyFetcherFactory create(AppModule module) {
    return new AppModule_ProvideProxyFetcherFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static ProxyFetcher proxyProvideProxyFetcher(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideProxyFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
