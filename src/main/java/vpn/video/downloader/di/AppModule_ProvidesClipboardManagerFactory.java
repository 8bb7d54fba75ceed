/*
 * Supplies the Android ClipboardManager by calling the module's providesClipboardManager. Every
 * request passes through a proxy that throws on null, and the factory stores nothing between
 * calls.
 */
package vpn.video.downloader.di;

import android.content.ClipboardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AppModule module;

  public AppModule_ProvidesClipboardManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module.
   */
  @Override
  public ClipboardManager get() {
    return provideInstance(module);
  }

  public static ClipboardManager provideInstance(AppModule module) {
    return proxyProvidesClipboardManager(module);
  }

  public static AppModule_ProvidesClipboardManagerFactory create(AppModule module) {
    return new AppModule_ProvidesClipboardManagerFactory(module);
  }

  /**
   * A null result throws NullPointerException with the message shown.
   */
  public static ClipboardManager proxyProvidesClipboardManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesClipboardManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
