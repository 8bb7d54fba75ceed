/*
 * Builds a PremiumModel from a Context, which is taken from an injected Provider at request time
 * and passed to the module's providePremiumModel. get() delegates to provideInstance, which
 * resolves the Context and then calls the null-checking proxy. No instance is kept between calls.
 */
package vpn.video.downloader.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vpn.video.downloader.premium.PremiumModel;

public final class AppModule_ProvidePremiumModelFactory implements Factory<PremiumModel> {
  private final AppModule module;

  /**
   * Left unresolved until provideInstance runs, so each request reads the Context afresh.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePremiumModelFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumModel get() {
    return provideInstance(module, contextProvider);
  }

  public static PremiumModel provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvidePremiumModel(module, contextProvider.get());
  }

  public static AppModule_ProvidePremiumModelFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePremiumModelFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the shown message when the module returns null for this
   * Context.
   */
  public static PremiumModel proxyProvidePremiumModel(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePremiumModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
