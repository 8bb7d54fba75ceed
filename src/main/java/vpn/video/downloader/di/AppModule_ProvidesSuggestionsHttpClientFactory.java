/*
 * Gives Dagger a Factory for the suggestions OkHttpClient. Each get forwards to the module, which
 * builds a client with a 5 MiB disk cache.
 */
package vpn.video.downloader.di;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSuggestionsHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvidesSuggestionsHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(AppModule module) {
    return proxyProvidesSuggestionsHttpClient(module);
  }

  public static AppModule_ProvidesSuggestionsHttpClientFactory create(AppModule module) {
    return new AppModule_ProvidesSuggestionsHttpClientFactory(module);
  }

  /**
   * Each call builds a new client with its own Cache object over the same directory, and this
   * class keeps none of them.
   */
  public static OkHttpClient proxyProvidesSuggestionsHttpClient(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesSuggestionsHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
