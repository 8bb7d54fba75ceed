/*
 * Wires the four dependencies of DownloadPageFactory for Dagger. get() goes through
 * provideInstance, create builds the factory from providers, and newDownloadPageFactory takes
 * values already resolved. No instance is cached here.
 */
package vpn.video.downloader.html.download;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.video.downloader.database.downloads.DownloadsRepository;
import vpn.video.downloader.html.ListPageReader;
import vpn.video.downloader.preference.UserPreferences;

/**
 * Every get() builds a new DownloadPageFactory from what the providers hand out at that moment.
 */
public final class DownloadPageFactory_Factory implements Factory<DownloadPageFactory> {
  /**
   * The providers are kept unresolved, so no dependency is created when this factory is built.
   * They are only called in provideInstance.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DownloadsRepository> managerProvider;

  private final Provider<ListPageReader> listPageReaderProvider;

  /**
   * Stores the providers in the order in which the DownloadPageFactory constructor takes their
   * values.
   */
  public DownloadPageFactory_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DownloadsRepository> managerProvider,
      Provider<ListPageReader> listPageReaderProvider) {
    this.applicationProvider = applicationProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.managerProvider = managerProvider;
    this.listPageReaderProvider = listPageReaderProvider;
  }

  /**
   * Follows the same path as the static provideInstance, so both ways of building agree.
   */
  @Override
  public DownloadPageFactory get() {
    return provideInstance(
        applicationProvider, userPreferencesProvider, managerProvider, listPageReaderProvider);
  }

  public static DownloadPageFactory provideInstance(Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DownloadsRepository> managerProvider,
      Provider<ListPageReader> listPageReaderProvider) {
    // Each provider is called once per build, in parameter order.
    return new DownloadPageFactory(applicationProvider.get(), userPreferencesProvider.get(),
        managerProvider.get(), listPageReaderProvider.get());
  }

  /**
   * Providers go in the same order as the constructor's.
   */
  public static DownloadPageFactory_Factory create(Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DownloadsRepository> managerProvider,
      Provider<ListPageReader> listPageReaderProvider) {
    return new DownloadPageFactory_Factory(
        applicationProvider, userPreferencesProvider, managerProvider, listPageReaderProvider);
  }

  public static DownloadPageFactory newDownloadPageFactory(Application application,
      UserPreferences userPreferences, DownloadsRepository manager,
      ListPageReader listPageReader) {
    // No providers are used here: the caller passes ready values.
    return new DownloadPageFactory(application, userPreferences, manager, listPageReader);
  }
}
