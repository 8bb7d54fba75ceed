/*
 * Supplies the RxJava Scheduler produced by the module's providesMainThread. get() delegates
 * through provideInstance to a null-checking proxy, and nothing is cached here.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvidesMainThreadFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesMainThreadFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Asks the module on each call.
   */
  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(AppModule module) {
    return proxyProvidesMainThread(module);
  }

  public static AppModule_ProvidesMainThreadFactory create(AppModule module) {
    return new AppModule_ProvidesMainThreadFactory(module);
  }

  /**
   * A null Scheduler from the module throws NullPointerException.
   */
  public static Scheduler proxyProvidesMainThread(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesMainThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
