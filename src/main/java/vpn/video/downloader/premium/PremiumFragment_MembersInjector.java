/*
 * Dagger members injector that sets PremiumFragment's premiumModel field. injectMembers takes a
 * fresh value from the provider on each call and passes it to injectPremiumModel. That method
 * assigns the field directly, so the field cannot be private, and injecting twice overwrites it.
 */
package vpn.video.downloader.premium;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumFragment_MembersInjector implements MembersInjector<PremiumFragment> {
  private final Provider<PremiumModel> premiumModelProvider;

  public PremiumFragment_MembersInjector(
      Provider<PremiumModel> premiumModelProvider) {
    this.premiumModelProvider = premiumModelProvider;
  }

  public static MembersInjector<PremiumFragment> create(
      Provider<PremiumModel> premiumModelProvider) {
    return new PremiumFragment_MembersInjector(premiumModelProvider);
  }

  @Override
  public void injectMembers(PremiumFragment instance) {
    injectPremiumModel(instance, premiumModelProvider.get());
  }

  public static void injectPremiumModel(PremiumFragment instance, PremiumModel premiumModel) {
    instance.premiumModel = premiumModel;
  }
}
