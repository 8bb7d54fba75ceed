package vpn.video.downloader.cleaner_utils.history;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vpn.video.downloader.database.history.HistoryRepository;
import vpn.video.downloader.favicon.FaviconModel;

/**
 * Sets both fields as Lazy, so neither the favicon model nor the history database is built before
 * the fragment first asks for it. The history provider may yield any HistoryRepository, such as
 * the database class itself.
 */
public final class HistoryMenuFragment_MembersInjector implements MembersInjector<HistoryMenuFragment> {
  private final Provider<FaviconModel> faviconModelProvider;

  private final Provider<? extends HistoryRepository> historyRepositoryProvider;

  public HistoryMenuFragment_MembersInjector(Provider<FaviconModel> faviconModelProvider,
      Provider<? extends HistoryRepository> historyRepositoryProvider) {
    this.faviconModelProvider = faviconModelProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  public static MembersInjector<HistoryMenuFragment> create(
      Provider<FaviconModel> faviconModelProvider,
      Provider<? extends HistoryRepository> historyRepositoryProvider) {
    return new HistoryMenuFragment_MembersInjector(faviconModelProvider, historyRepositoryProvider);
  }

  @Override
  public void injectMembers(HistoryMenuFragment instance) {
    // Each injection wraps the providers in new Lazy instances.
    injectFaviconModel(instance, DoubleCheck.lazy(faviconModelProvider));
    injectHistoryRepository(instance, DoubleCheck.lazy(historyRepositoryProvider));
  }

  public static void injectFaviconModel(HistoryMenuFragment instance,
      Lazy<FaviconModel> faviconModel) {
    instance.faviconModel = faviconModel;
  }

  public static void injectHistoryRepository(HistoryMenuFragment instance,
      Lazy<? extends HistoryRepository> historyRepository) {
    instance.historyRepository = historyRepository;
  }
}
