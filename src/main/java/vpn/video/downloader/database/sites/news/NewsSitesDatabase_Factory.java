/*
 * Produces NewsSitesDatabase objects for Dagger from a stored Application provider. get forwards
 * to the static provideInstance, which reads the provider and calls the constructor, so two get
 * calls yield two distinct database objects. newNewsSitesDatabase builds one straight from an
 * Application without any provider.
 */
package vpn.video.downloader.database.sites.news;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsSitesDatabase_Factory implements Factory<NewsSitesDatabase> {
  private final Provider<Application> applicationProvider;

  public NewsSitesDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewsSitesDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static NewsSitesDatabase provideInstance(Provider<Application> applicationProvider) {
    return new NewsSitesDatabase(applicationProvider.get());
  }

  public static NewsSitesDatabase_Factory create(Provider<Application> applicationProvider) {
    return new NewsSitesDatabase_Factory(applicationProvider);
  }

  public static NewsSitesDatabase newNewsSitesDatabase(Application application) {
    return new NewsSitesDatabase(application);
  }
}
