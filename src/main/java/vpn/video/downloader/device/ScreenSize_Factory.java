/*
 * Gives the dependency graph a Factory for ScreenSize. Each get asks the context provider for a
 * Context and wraps it in a new ScreenSize, and this class caches none of them. The static methods
 * build one from a provider or straight from a context.
 */
package vpn.video.downloader.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenSize_Factory implements Factory<ScreenSize> {
  private final Provider<Context> contextProvider;

  public ScreenSize_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenSize get() {
    return provideInstance(contextProvider);
  }

  public static ScreenSize provideInstance(Provider<Context> contextProvider) {
    return new ScreenSize(contextProvider.get());
  }

  public static ScreenSize_Factory create(Provider<Context> contextProvider) {
    return new ScreenSize_Factory(contextProvider);
  }

  public static ScreenSize newScreenSize(Context context) {
    return new ScreenSize(context);
  }
}
