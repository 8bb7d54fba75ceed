/*
 * Supplies a MediaDetector by calling the module's provideMediaDetector. Each get() goes through
 * provideInstance and then the proxy, which rejects a null result. Nothing is stored between
 * calls.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vpn.video.downloader.media_detector.MediaDetector;

public final class AppModule_ProvideMediaDetectorFactory implements Factory<MediaDetector> {
  private final AppModule module;

  public AppModule_ProvideMediaDetectorFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every invocation; this factory holds no instance.
   */
  @Override
  public MediaDetector get() {
    return provideInstance(module);
  }

  public static MediaDetector provideInstance(AppModule module) {
    return proxyProvideMediaDetector(module);
  }

  public static AppModule_ProvideMediaDetectorFactory create(AppModule module) {
    return new AppModule_ProvideMediaDetectorFactory(module);
  }

  /**
   * A null from the module throws NullPointerException with the message shown.
   */
  public static MediaDetector proxyProvideMediaDetector(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaDetector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
