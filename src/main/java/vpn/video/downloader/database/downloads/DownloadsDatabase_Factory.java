package vpn.video.downloader.database.downloads;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() constructs a new DownloadsDatabase. One shared instance comes from the scoped
 * wrapper that the component puts around this factory.
 */
public final class DownloadsDatabase_Factory implements Factory<DownloadsDatabase> {
  private final Provider<Application> applicationProvider;

  public DownloadsDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DownloadsDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static DownloadsDatabase provideInstance(Provider<Application> applicationProvider) {
    return new DownloadsDatabase(applicationProvider.get());
  }

  public static DownloadsDatabase_Factory create(Provider<Application> applicationProvider) {
    return new DownloadsDatabase_Factory(applicationProvider);
  }

  public static DownloadsDatabase newDownloadsDatabase(Application application) {
    return new DownloadsDatabase(application);
  }
}
