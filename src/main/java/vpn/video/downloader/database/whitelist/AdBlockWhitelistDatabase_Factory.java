/*
 * Supplies AdBlockWhitelistDatabase instances to dependency injection by pulling an Application
 * from the stored provider and passing it to the database constructor. Each get call goes through
 * provideInstance and builds a new database, while newAdBlockWhitelistDatabase builds one from an
 * Application the caller already holds.
 */
package vpn.video.downloader.database.whitelist;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdBlockWhitelistDatabase_Factory implements Factory<AdBlockWhitelistDatabase> {
  /**
   * Consulted only when get or provideInstance runs, not when the factory is constructed.
   */
  private final Provider<Application> applicationProvider;

  public AdBlockWhitelistDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdBlockWhitelistDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static AdBlockWhitelistDatabase provideInstance(
      Provider<Application> applicationProvider) {
    return new AdBlockWhitelistDatabase(applicationProvider.get());
  }

  public static AdBlockWhitelistDatabase_Factory create(
      Provider<Application> applicationProvider) {
    return new AdBlockWhitelistDatabase_Factory(applicationProvider);
  }

  public static AdBlockWhitelistDatabase newAdBlockWhitelistDatabase(Application application) {
    return new AdBlockWhitelistDatabase(application);
  }
}
