/*
 * Wires the three dependencies of HistoryPageFactory for Dagger, with the template reader first as
 * in that constructor. get() goes through provideInstance; create builds the factory from
 * providers, and newHistoryPageFactory builds it from ready values. No instance is cached here.
 */
package vpn.video.downloader.html.history;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.video.downloader.database.history.HistoryRepository;
import vpn.video.downloader.html.ListPageReader;

/**
 * Every get() builds a new HistoryPageFactory from what the providers hand out at that moment.
 */
public final class HistoryPageFactory_Factory implements Factory<HistoryPageFactory> {
  /**
   * Kept as providers so building this factory resolves nothing. They are only called in
   * provideInstance.
   */
  private final Provider<ListPageReader> listPageReaderProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<HistoryRepository> historyModelProvider;

  public HistoryPageFactory_Factory(Provider<ListPageReader> listPageReaderProvider,
      Provider<Application> applicationProvider,
      Provider<HistoryRepository> historyModelProvider) {
    this.listPageReaderProvider = listPageReaderProvider;
    this.applicationProvider = applicationProvider;
    this.historyModelProvider = historyModelProvider;
  }

  /**
   * Shares provideInstance with static callers so both build the same way.
   */
  @Override
  public HistoryPageFactory get() {
    return provideInstance(listPageReaderProvider, applicationProvider, historyModelProvider);
  }

  public static HistoryPageFactory provideInstance(Provider<ListPageReader> listPageReaderProvider,
      Provider<Application> applicationProvider,
      Provider<HistoryRepository> historyModelProvider) {
    // Each provider is called once per build, in the constructor's order: reader, application,
    // repository.
    return new HistoryPageFactory(
        listPageReaderProvider.get(), applicationProvider.get(), historyModelProvider.get());
  }

  /**
   * Takes providers in the same order as the constructor above.
   */
  public static HistoryPageFactory_Factory create(Provider<ListPageReader> listPageReaderProvider,
      Provider<Application> applicationProvider,
      Provider<HistoryRepository> historyModelProvider) {
    return new HistoryPageFactory_Factory(
        listPageReaderProvider, applicationProvider, historyModelProvider);
  }

  public static HistoryPageFactory newHistoryPageFactory(ListPageReader listPageReader,
      Application application, HistoryRepository historyModel) {
    // Bypasses the providers for values already resolved.
    return new HistoryPageFactory(listPageReader, application, historyModel);
  }
}
