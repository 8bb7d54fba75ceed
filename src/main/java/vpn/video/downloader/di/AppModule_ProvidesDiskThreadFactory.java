/*
 * Supplies the RxJava Scheduler produced by the module's providesDiskThread. get() goes through
 * provideInstance to a null-checking proxy, and nothing is cached in this class.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvidesDiskThreadFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesDiskThreadFactory(AppModule module) {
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
    return proxyProvidesDiskThread(module);
  }

  public static AppModule_ProvidesDiskThreadFactory create(AppModule module) {
    return new AppModule_ProvidesDiskThreadFactory(module);
  }

  /**
   * A null Scheduler from the module throws NullPointerException.
   */
  public static Scheduler proxyProvidesDiskThread(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesDiskThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
