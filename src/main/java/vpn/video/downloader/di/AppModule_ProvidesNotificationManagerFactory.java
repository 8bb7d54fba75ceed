/*
 * Gives Dagger a Factory for the NotificationManager binding. Each get asks AppModule for the
 * system service again.
 */
package vpn.video.downloader.di;

import android.app.NotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  public AppModule_ProvidesNotificationManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return provideInstance(module);
  }

  public static NotificationManager provideInstance(AppModule module) {
    return proxyProvidesNotificationManager(module);
  }

  public static AppModule_ProvidesNotificationManagerFactory create(AppModule module) {
    return new AppModule_ProvidesNotificationManagerFactory(module);
  }

  /**
   * A null result from the module fails here with a NullPointerException instead of reaching a
   * consumer. That covers a failed system service lookup that did not already fail at the cast
   * inside the module.
   */
  public static NotificationManager proxyProvidesNotificationManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
