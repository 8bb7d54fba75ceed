/*
 * Sets five fields of an existing LightningView: UserPreferences, a LightningDialogBuilder, a
 * ProxyFetcher and two Schedulers stored as databaseScheduler and mainScheduler. The constructor
 * and create keep one provider per field. injectMembers resolves each provider in turn and passes
 * the value to a static setter that assigns the field directly. Each setter can also be used alone
 * to set one field.
 */
package vpn.video.downloader.view;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.dialog.LightningDialogBuilder;
import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.proxy.ProxyFetcher;

public final class LightningView_MembersInjector implements MembersInjector<LightningView> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<LightningDialogBuilder> dialogBuilderProvider;

  private final Provider<ProxyFetcher> proxyFetcherProvider;

  /**
   * Both Scheduler providers have the same type, so only their positions in the constructor and in
   * create keep database and main work apart. Swapping the two arguments would still compile and
   * run, but with the schedulers reversed.
   */
  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public LightningView_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<LightningDialogBuilder> dialogBuilderProvider,
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.dialogBuilderProvider = dialogBuilderProvider;
    this.proxyFetcherProvider = proxyFetcherProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static MembersInjector<LightningView> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LightningDialogBuilder> dialogBuilderProvider,
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new LightningView_MembersInjector(userPreferencesProvider, dialogBuilderProvider,
        proxyFetcherProvider, databaseSchedulerProvider, mainSchedulerProvider);
  }

  @Override
  public void injectMembers(LightningView instance) {
    // Injection order is preferences, dialog builder, proxy fetcher, then the two schedulers. If a
    // provider throws, the fields after it are not set.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectDialogBuilder(instance, dialogBuilderProvider.get());
    injectProxyFetcher(instance, proxyFetcherProvider.get());
    injectDatabaseScheduler(instance, databaseSchedulerProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
  }

  public static void injectUserPreferences(LightningView instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectDialogBuilder(LightningView instance,
      LightningDialogBuilder dialogBuilder) {
    instance.dialogBuilder = dialogBuilder;
  }

  /**
   * Assigns the field directly and replaces any ProxyFetcher already set.
   */
  public static void injectProxyFetcher(LightningView instance, ProxyFetcher proxyFetcher) {
    instance.proxyFetcher = proxyFetcher;
  }

  public static void injectDatabaseScheduler(LightningView instance,
      Scheduler databaseScheduler) {
    instance.databaseScheduler = databaseScheduler;
  }

  /**
   * Receives whatever Scheduler was passed in the last constructor slot.
   */
  public static void injectMainScheduler(LightningView instance, Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }
}
