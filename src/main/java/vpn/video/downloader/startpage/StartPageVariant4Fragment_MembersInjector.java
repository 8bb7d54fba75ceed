/*
 * Dagger member injector for StartPageVariant4Fragment. It keeps seven providers: three models,
 * three schedulers and the videos-sites repository. injectMembers pulls one value from each
 * provider and hands it to a static setter that assigns the fragment's field. create and the
 * constructor take the same arguments in the same order, and the setters can also be called on
 * their own with ready values.
 */
package vpn.video.downloader.startpage;

import io.reactivex.Scheduler;
import vpn.video.downloader.database.sites.videos.VideosSitesRepository;
import vpn.video.downloader.premium.PremiumModel;
import vpn.video.downloader.proxy.ProxyModel;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPageVariant4Fragment_MembersInjector implements MembersInjector<StartPageVariant4Fragment> {
  /**
   * Each field is a Provider rather than a value, so nothing is created until injectMembers runs.
   */
  private final Provider<ProxyModel> proxyModelProvider;

  private final Provider<PremiumModel> premiumModelProvider;

  private final Provider<BrowserProtectionModel> browserProtectionModelProvider;

  /**
   * The network, database and main schedulers share the type Scheduler, so nothing but argument
   * order keeps them apart. Swapping two of them still compiles, but the fragment's work would
   * then run on the wrong thread.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<VideosSitesRepository> videosSitesRepositoryProvider;

  /**
   * The argument order here must match create and the field order used in injectMembers.
   */
  public StartPageVariant4Fragment_MembersInjector(
      Provider<ProxyModel> proxyModelProvider,
      Provider<PremiumModel> premiumModelProvider,
      Provider<BrowserProtectionModel> browserProtectionModelProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<VideosSitesRepository> videosSitesRepositoryProvider) {
    this.proxyModelProvider = proxyModelProvider;
    this.premiumModelProvider = premiumModelProvider;
    this.browserProtectionModelProvider = browserProtectionModelProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.videosSitesRepositoryProvider = videosSitesRepositoryProvider;
  }

  /**
   * Only builds the injector: nothing is injected until injectMembers is called with a fragment.
   */
  public static MembersInjector<StartPageVariant4Fragment> create(
      Provider<ProxyModel> proxyModelProvider,
      Provider<PremiumModel> premiumModelProvider,
      Provider<BrowserProtectionModel> browserProtectionModelProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<VideosSitesRepository> videosSitesRepositoryProvider) {
    return new StartPageVariant4Fragment_MembersInjector(proxyModelProvider, premiumModelProvider, browserProtectionModelProvider, networkSchedulerProvider, databaseSchedulerProvider, mainSchedulerProvider, videosSitesRepositoryProvider);
  }

  @Override
  public void injectMembers(StartPageVariant4Fragment instance) {
    // Fields are written in this order. A provider that throws leaves the fields after it unset.
    injectProxyModel(instance, proxyModelProvider.get());
    injectPremiumModel(instance, premiumModelProvider.get());
    injectBrowserProtectionModel(instance, browserProtectionModelProvider.get());
    injectNetworkScheduler(instance, networkSchedulerProvider.get());
    injectDatabaseScheduler(instance, databaseSchedulerProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
    injectVideosSitesRepository(instance, videosSitesRepositoryProvider.get());
  }

  public static void injectProxyModel(StartPageVariant4Fragment instance, ProxyModel proxyModel) {
    // Assigns the field directly, so each injected field in the fragment must be visible to this
    // package.
    instance.proxyModel = proxyModel;
  }

  public static void injectPremiumModel(StartPageVariant4Fragment instance, PremiumModel premiumModel) {
    instance.premiumModel = premiumModel;
  }

  public static void injectBrowserProtectionModel(StartPageVariant4Fragment instance, BrowserProtectionModel browserProtectionModel) {
    instance.browserProtectionModel = browserProtectionModel;
  }

  public static void injectNetworkScheduler(StartPageVariant4Fragment instance, Scheduler networkScheduler) {
    instance.networkScheduler = networkScheduler;
  }

  public static void injectDatabaseScheduler(StartPageVariant4Fragment instance, Scheduler databaseScheduler) {
    instance.databaseScheduler = databaseScheduler;
  }

  public static void injectMainScheduler(StartPageVariant4Fragment instance, Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectVideosSitesRepository(StartPageVariant4Fragment instance, VideosSitesRepository videosSitesRepository) {
    instance.videosSitesRepository = videosSitesRepository;
  }
}
