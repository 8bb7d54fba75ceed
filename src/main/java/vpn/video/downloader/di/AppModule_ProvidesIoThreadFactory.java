/*
 * Supplies the RxJava Scheduler produced by the module's providesIoThread. Each get() passes
 * through provideInstance to a null-checking proxy, and no instance is stored here.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvidesIoThreadFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesIoThreadFactory(AppModule module) {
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
    return proxyProvidesIoThread(module);
  }

  public static AppModule_ProvidesIoThreadFactory create(AppModule module) {
    return new AppModule_ProvidesIoThreadFactory(module);
  }

  /**
   * A null Scheduler from the module throws NullPointerException.
   */
  public static Scheduler proxyProvidesIoThread(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesIoThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
