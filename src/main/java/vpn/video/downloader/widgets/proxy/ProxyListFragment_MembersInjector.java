/*
 * Fills a ProxyListFragment's UserPreferences and ProxyFetcher fields from the providers given to
 * the constructor or to create. injectMembers wraps each provider with DoubleCheck.lazy, so a
 * value is taken from its provider on the first get and the same one is returned after that. It
 * then passes each wrapper to its static setter, which writes the fragment's field directly. Each
 * injectMembers call builds new wrappers, so two fragments never share a cached value through this
 * injector.
 */
package vpn.video.downloader.widgets.proxy;

import dagger.Lazy;
import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.proxy.ProxyFetcher;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProxyListFragment_MembersInjector implements MembersInjector<ProxyListFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProxyFetcher> proxyFetcherProvider;

  public ProxyListFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProxyFetcher> proxyFetcherProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.proxyFetcherProvider = proxyFetcherProvider;
  }

  public static MembersInjector<ProxyListFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProxyFetcher> proxyFetcherProvider) {
    return new ProxyListFragment_MembersInjector(userPreferencesProvider, proxyFetcherProvider);
  }

  @Override
  public void injectMembers(ProxyListFragment instance) {
    injectUserPreferences(instance, DoubleCheck.lazy(userPreferencesProvider));
    injectProxyFetcher(instance, DoubleCheck.lazy(proxyFetcherProvider));
  }

  /**
   * Assigns the field directly, so ProxyListFragment's userPreferences field must be visible from
   * this package.
   */
  public static void injectUserPreferences(ProxyListFragment instance, Lazy<UserPreferences> userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectProxyFetcher(ProxyListFragment instance, Lazy<ProxyFetcher> proxyFetcher) {
    instance.proxyFetcher = proxyFetcher;
  }
}
