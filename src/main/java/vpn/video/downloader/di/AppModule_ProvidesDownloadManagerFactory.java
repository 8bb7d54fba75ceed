/*
 * Supplies the Android DownloadManager by calling the module's providesDownloadManager. Each
 * request goes through provideInstance and a proxy that rejects null. The factory keeps no
 * instance.
 */
package vpn.video.downloader.di;

import android.app.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
  private final AppModule module;

  public AppModule_ProvidesDownloadManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The module is called again on every request.
   */
  @Override
  public DownloadManager get() {
    return provideInstance(module);
  }

  public static DownloadManager provideInstance(AppModule module) {
    return proxyProvidesDownloadManager(module);
  }

  public static AppModule_ProvidesDownloadManagerFactory create(AppModule module) {
    return new AppModule_ProvidesDownloadManagerFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static DownloadManager proxyProvidesDownloadManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesDownloadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
