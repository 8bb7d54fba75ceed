/*
 * Supplies a BrowserProtectionModel by calling the module's provideProtectionModel. Every request
 * goes from get() through provideInstance to the proxy, which rejects null. This class caches
 * nothing.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.video.downloader.startpage.BrowserProtectionModel;

public final class AppModule_ProvideProtectionModelFactory implements Factory<BrowserProtectionModel> {
  private final AppModule module;

  public AppModule_ProvideProtectionModelFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on each call rather than returning a stored instance.
   */
  @Override
  public BrowserProtectionModel get() {
    return provideInstance(module);
  }

  public static BrowserProtectionModel provideInstance(AppModule module) {
    return proxyProvideProtectionModel(module);
  }

  public static AppModule_ProvideProtectionModelFactory create(AppModule module) {
    return new AppModule_ProvideProtectionModelFactory(module);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static BrowserProtectionModel proxyProvideProtectionModel(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideProtectionModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
