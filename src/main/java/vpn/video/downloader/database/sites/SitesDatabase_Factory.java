/*
 * Builds SitesDatabase objects from an Application supplied by a Provider. get routes through
 * provideInstance, so each get call reads the provider once and constructs a separate database
 * object. newSitesDatabase takes the Application directly when no provider is involved.
 */
package vpn.video.downloader.database.sites;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SitesDatabase_Factory implements Factory<SitesDatabase> {
  private final Provider<Application> applicationProvider;

  public SitesDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SitesDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static SitesDatabase provideInstance(Provider<Application> applicationProvider) {
    return new SitesDatabase(applicationProvider.get());
  }

  public static SitesDatabase_Factory create(Provider<Application> applicationProvider) {
    return new SitesDatabase_Factory(applicationProvider);
  }

  public static SitesDatabase newSitesDatabase(Application application) {
    return new SitesDatabase(application);
  }
}
