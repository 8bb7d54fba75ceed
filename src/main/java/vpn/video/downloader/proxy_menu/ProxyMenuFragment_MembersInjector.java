/*
 * Dagger members injector that assigns ProxyMenuFragment's proxyFetcher field from the provider on
 * each injectMembers call. ProxyFetcher keeps its last list per instance, so the fragment sees
 * lists read elsewhere through fetchProxyList only if the provider returns a shared instance.
 */
package vpn.video.downloader.proxy_menu;

import vpn.video.downloader.proxy.ProxyFetcher;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProxyMenuFragment_MembersInjector implements MembersInjector<ProxyMenuFragment> {
  private final Provider<ProxyFetcher> proxyFetcherProvider;

  public ProxyMenuFragment_MembersInjector(
      Provider<ProxyFetcher> proxyFetcherProvider) {
    this.proxyFetcherProvider = proxyFetcherProvider;
  }

  public static MembersInjector<ProxyMenuFragment> create(
      Provider<ProxyFetcher> proxyFetcherProvider) {
    return new ProxyMenuFragment_MembersInjector(proxyFetcherProvider);
  }

  @Override
  public void injectMembers(ProxyMenuFragment instance) {
    injectProxyFetcher(instance, proxyFetcherProvider.get());
  }

  public static void injectProxyFetcher(ProxyMenuFragment instance, ProxyFetcher proxyFetcher) {
    instance.proxyFetcher = proxyFetcher;
  }
}
