/*
 * Gives Dagger a Factory for the suggestions RequestFactory. The RequestFactory depends on the
 * CacheControl binding, so this factory holds a provider for that binding as well as the module.
 */
package vpn.video.downloader.di;

import okhttp3.CacheControl;
import vpn.video.downloader.search.suggestions.RequestFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvidesSuggestionsRequestFactoryFactory implements Factory<RequestFactory> {
  private final AppModule module;
  /**
   * The cache policy is read from this provider, not built here, so the RequestFactory attaches
   * whichever CacheControl the graph supplies.
   */
  private final Provider<CacheControl> cacheControlProvider;

  public AppModule_ProvidesSuggestionsRequestFactoryFactory(AppModule module, Provider<CacheControl> cacheControlProvider) {
    this.module = module;
    this.cacheControlProvider = cacheControlProvider;
  }

  @Override
  public RequestFactory get() {
    return provideInstance(module, cacheControlProvider);
  }

  /**
   * The CacheControl is resolved from its provider before the module method runs, so each call
   * gets a new RequestFactory over the policy that the provider returns at that moment.
   */
  public static RequestFactory provideInstance(AppModule module, Provider<CacheControl> cacheControlProvider) {
    return proxyProvidesSuggestionsRequestFactory(module, cacheControlProvider.get());
  }

  public static AppModule_ProvidesSuggestionsRequestFactoryFactory create(AppModule module, Provider<CacheControl> cacheControlProvider) {
    return new AppModule_ProvidesSuggestionsRequestFactoryFactory(module, cacheControlProvider);
  }

  public static RequestFactory proxyProvidesSuggestionsRequestFactory(AppModule instance, CacheControl cacheControl) {
    return Preconditions.checkNotNull(instance.providesSuggestionsRequestFactory(cacheControl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
