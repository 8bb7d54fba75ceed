/*
 * Supplies a ProxyModel by calling the module's provideProxyModel through a null-checking proxy.
 * Each get() delegates to provideInstance, and no instance is kept.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.video.downloader.proxy.ProxyModel;

public final class AppModule_ProvideProxyModelFactory implements Factory<ProxyModel> {
  private final AppModule module;

  public AppModule_ProvideProxyModelFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Every call goes back to the module.
   */
  @Override
  public ProxyModel get() {
    return provideInstance(module);
  }

  public static ProxyModel provideInstance(AppModule module) {
    return proxyProvideProxyModel(module);
  }

  public static AppModule_ProvideProxyModelFactory create(AppModule module) {
    return new AppModule_ProvideProxyModelFactory(module);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static ProxyModel proxyProvideProxyModel(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideProxyModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
