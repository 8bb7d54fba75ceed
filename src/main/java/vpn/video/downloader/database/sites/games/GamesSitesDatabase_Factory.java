/*
 * Supplies GamesSitesDatabase objects to Dagger. create wraps an Application provider in this
 * factory. Each get then passes through provideInstance, which fetches the Application and
 * constructs a new database around it. newGamesSitesDatabase offers the same construction for a
 * caller holding the Application already.
 */
package vpn.video.downloader.database.sites.games;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamesSitesDatabase_Factory implements Factory<GamesSitesDatabase> {
  private final Provider<Application> applicationProvider;

  public GamesSitesDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GamesSitesDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static GamesSitesDatabase provideInstance(Provider<Application> applicationProvider) {
    return new GamesSitesDatabase(applicationProvider.get());
  }

  public static GamesSitesDatabase_Factory create(Provider<Application> applicationProvider) {
    return new GamesSitesDatabase_Factory(applicationProvider);
  }

  public static GamesSitesDatabase newGamesSitesDatabase(Application application) {
    return new GamesSitesDatabase(application);
  }
}
