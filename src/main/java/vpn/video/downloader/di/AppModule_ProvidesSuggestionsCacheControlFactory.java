/*
 * Gives Dagger a Factory for the suggestions CacheControl. Each get forwards to the module, which
 * builds a policy allowing responses up to one day stale.
 */
package vpn.video.downloader.di;

import okhttp3.CacheControl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSuggestionsCacheControlFactory implements Factory<CacheControl> {
  private final AppModule module;

  public AppModule_ProvidesSuggestionsCacheControlFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CacheControl get() {
    return provideInstance(module);
  }

  public static CacheControl provideInstance(AppModule module) {
    return proxyProvidesSuggestionsCacheControl(module);
  }

  public static AppModule_ProvidesSuggestionsCacheControlFactory create(AppModule module) {
    return new AppModule_ProvidesSuggestionsCacheControlFactory(module);
  }

  /**
   * Each call builds a new CacheControl object with the same one-day limit, and this class keeps
   * none of them.
   */
  public static CacheControl proxyProvidesSuggestionsCacheControl(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesSuggestionsCacheControl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
