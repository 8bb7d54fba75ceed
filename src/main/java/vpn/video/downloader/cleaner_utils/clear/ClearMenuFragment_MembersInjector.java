/*
 * Fills the faviconModel field of a ClearMenuFragment from a provider kept at construction or
 * through create. Each injectMembers call takes one value from the provider and writes it through
 * the static setter, which can also be used alone.
 */
package vpn.video.downloader.cleaner_utils.clear;

import vpn.video.downloader.favicon.FaviconModel;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearMenuFragment_MembersInjector implements MembersInjector<ClearMenuFragment> {
  private final Provider<FaviconModel> faviconModelProvider;

  public ClearMenuFragment_MembersInjector(
      Provider<FaviconModel> faviconModelProvider) {
    this.faviconModelProvider = faviconModelProvider;
  }

  public static MembersInjector<ClearMenuFragment> create(
      Provider<FaviconModel> faviconModelProvider) {
    return new ClearMenuFragment_MembersInjector(faviconModelProvider);
  }

  @Override
  public void injectMembers(ClearMenuFragment instance) {
    // get() runs on every call, so whether fragments share one FaviconModel depends on the
    // provider's scope.
    injectFaviconModel(instance, faviconModelProvider.get());
  }

  public static void injectFaviconModel(ClearMenuFragment instance, FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }
}
