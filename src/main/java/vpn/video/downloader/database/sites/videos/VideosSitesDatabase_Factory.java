/*
 * Creates VideosSitesDatabase objects from an Application held by a Provider. The factory keeps no
 * instance of its own. Every get goes through provideInstance, which asks the provider for the
 * Application and builds a new database each time, while newVideosSitesDatabase does the same from
 * an Application passed in directly.
 */
package vpn.video.downloader.database.sites.videos;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosSitesDatabase_Factory implements Factory<VideosSitesDatabase> {
  private final Provider<Application> applicationProvider;

  public VideosSitesDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VideosSitesDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static VideosSitesDatabase provideInstance(Provider<Application> applicationProvider) {
    return new VideosSitesDatabase(applicationProvider.get());
  }

  public static VideosSitesDatabase_Factory create(Provider<Application> applicationProvider) {
    return new VideosSitesDatabase_Factory(applicationProvider);
  }

  public static VideosSitesDatabase newVideosSitesDatabase(Application application) {
    return new VideosSitesDatabase(application);
  }
}
