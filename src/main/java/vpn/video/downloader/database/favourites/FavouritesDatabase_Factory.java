/*
 * Builds FavouritesDatabase objects from the Application held by a Provider. get delegates to
 * provideInstance, which reads the provider and calls the constructor, so each get builds a new
 * database object rather than reusing one. newFavouritesDatabase skips the provider for callers
 * that already hold the Application.
 */
package vpn.video.downloader.database.favourites;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouritesDatabase_Factory implements Factory<FavouritesDatabase> {
  private final Provider<Application> applicationProvider;

  public FavouritesDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FavouritesDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static FavouritesDatabase provideInstance(Provider<Application> applicationProvider) {
    return new FavouritesDatabase(applicationProvider.get());
  }

  public static FavouritesDatabase_Factory create(Provider<Application> applicationProvider) {
    return new FavouritesDatabase_Factory(applicationProvider);
  }

  public static FavouritesDatabase newFavouritesDatabase(Application application) {
    return new FavouritesDatabase(application);
  }
}
