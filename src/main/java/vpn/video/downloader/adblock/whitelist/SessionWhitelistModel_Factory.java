/*
 * Builds SessionWhitelistModel objects from a whitelist repository and an I/O Scheduler, both held
 * as providers. get() forwards the stored providers to provideInstance, which resolves them and
 * calls the constructor. create wraps providers without resolving anything, and
 * newSessionWhitelistModel accepts ready values.
 */
package vpn.video.downloader.adblock.whitelist;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.database.whitelist.AdBlockWhitelistRepository;

public final class SessionWhitelistModel_Factory implements Factory<SessionWhitelistModel> {
  /**
   * Supplies the AdBlockWhitelistRepository that is passed as the model's first constructor
   * argument.
   */
  private final Provider<AdBlockWhitelistRepository> adBlockWhitelistModelProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public SessionWhitelistModel_Factory(
      Provider<AdBlockWhitelistRepository> adBlockWhitelistModelProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.adBlockWhitelistModelProvider = adBlockWhitelistModelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public SessionWhitelistModel get() {
    return provideInstance(adBlockWhitelistModelProvider, ioSchedulerProvider);
  }

  public static SessionWhitelistModel provideInstance(
      Provider<AdBlockWhitelistRepository> adBlockWhitelistModelProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    // Both providers are queried on every call, in argument order, so whether the repository or
    // scheduler is shared between models is decided by those providers, not by this factory.
    return new SessionWhitelistModel(adBlockWhitelistModelProvider.get(), ioSchedulerProvider.get());
  }

  public static SessionWhitelistModel_Factory create(
      Provider<AdBlockWhitelistRepository> adBlockWhitelistModelProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new SessionWhitelistModel_Factory(adBlockWhitelistModelProvider, ioSchedulerProvider);
  }

  public static SessionWhitelistModel newSessionWhitelistModel(
      AdBlockWhitelistRepository adBlockWhitelistModel, Scheduler ioScheduler) {
    return new SessionWhitelistModel(adBlockWhitelistModel, ioScheduler);
  }
}
