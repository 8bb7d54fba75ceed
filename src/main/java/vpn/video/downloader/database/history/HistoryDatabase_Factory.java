package vpn.video.downloader.database.history;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() constructs a new HistoryDatabase. One shared instance comes from the scoped
 * wrapper that the component puts around this factory.
 */
public final class HistoryDatabase_Factory implements Factory<HistoryDatabase> {
  private final Provider<Application> applicationProvider;

  public HistoryDatabase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HistoryDatabase get() {
    return provideInstance(applicationProvider);
  }

  public static HistoryDatabase provideInstance(Provider<Application> applicationProvider) {
    return new HistoryDatabase(applicationProvider.get());
  }

  public static HistoryDatabase_Factory create(Provider<Application> applicationProvider) {
    return new HistoryDatabase_Factory(applicationProvider);
  }

  public static HistoryDatabase newHistoryDatabase(Application application) {
    return new HistoryDatabase(application);
  }
}
