/*
 * Builds AssetsAdBlocker objects from an Application and a disk Scheduler, both supplied through
 * javax.inject providers. get() delegates to provideInstance, which resolves both providers at the
 * moment of each call. create only stores the providers, and newAssetsAdBlocker skips providers
 * entirely for callers that already hold the values.
 */
package vpn.video.downloader.adblock;

import android.app.Application;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AssetsAdBlocker_Factory implements Factory<AssetsAdBlocker> {
  private final Provider<Application> applicationProvider;

  private final Provider<Scheduler> diskSchedulerProvider;

  public AssetsAdBlocker_Factory(Provider<Application> applicationProvider,
      Provider<Scheduler> diskSchedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
  }

  @Override
  public AssetsAdBlocker get() {
    return provideInstance(applicationProvider, diskSchedulerProvider);
  }

  /**
   * Resolves the application before the scheduler, then constructs a fresh blocker. Nothing is
   * cached here, so two get() calls produce two constructor calls.
   */
  public static AssetsAdBlocker provideInstance(Provider<Application> applicationProvider,
      Provider<Scheduler> diskSchedulerProvider) {
    return new AssetsAdBlocker(applicationProvider.get(), diskSchedulerProvider.get());
  }

  public static AssetsAdBlocker_Factory create(Provider<Application> applicationProvider,
      Provider<Scheduler> diskSchedulerProvider) {
    return new AssetsAdBlocker_Factory(applicationProvider, diskSchedulerProvider);
  }

  public static AssetsAdBlocker newAssetsAdBlocker(Application application, Scheduler diskScheduler) {
    return new AssetsAdBlocker(application, diskScheduler);
  }
}
