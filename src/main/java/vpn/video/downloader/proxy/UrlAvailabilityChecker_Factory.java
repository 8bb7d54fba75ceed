/*
 * Dagger factory for UrlAvailabilityChecker, whose constructor takes a ProxyFetcher. Each get
 * reads the provider and builds a new checker; create wraps a provider, and
 * newUrlAvailabilityChecker takes a ProxyFetcher directly. If the provider returns a new
 * ProxyFetcher, its fetchProxyList gives null until proxyList has been read on that same instance.
 */
package vpn.video.downloader.proxy;

import vpn.video.downloader.proxy.ProxyFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlAvailabilityChecker_Factory implements Factory<UrlAvailabilityChecker> {
  private final Provider<ProxyFetcher> proxyFetcherProvider;

  public UrlAvailabilityChecker_Factory(Provider<ProxyFetcher> proxyFetcherProvider) {
    this.proxyFetcherProvider = proxyFetcherProvider;
  }

  @Override
  public UrlAvailabilityChecker get() {
    return provideInstance(proxyFetcherProvider);
  }

  public static UrlAvailabilityChecker provideInstance(Provider<ProxyFetcher> proxyFetcherProvider) {
    return new UrlAvailabilityChecker(proxyFetcherProvider.get());
  }

  public static UrlAvailabilityChecker_Factory create(Provider<ProxyFetcher> proxyFetcherProvider) {
    return new UrlAvailabilityChecker_Factory(proxyFetcherProvider);
  }

  public static UrlAvailabilityChecker newUrlAvailabilityChecker(ProxyFetcher proxyFetcher) {
    return new UrlAvailabilityChecker(proxyFetcher);
  }
}
