/*
 * Gives Dagger a Factory for the network Scheduler. Each get forwards to
 * AppModule.providesNetworkThread.
 */
package vpn.video.downloader.di;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesNetworkThreadFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesNetworkThreadFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(AppModule module) {
    return proxyProvidesNetworkThread(module);
  }

  public static AppModule_ProvidesNetworkThreadFactory create(AppModule module) {
    return new AppModule_ProvidesNetworkThreadFactory(module);
  }

  /**
   * Each call runs the module method again, which builds a new pool of four threads. Nothing in
   * this class keeps the first result.
   */
  public static Scheduler proxyProvidesNetworkThread(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesNetworkThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
