/*
 * Dagger factory that builds a NetworkConnectivityModel from a connectivity manager and an
 * application. get and provideInstance read both providers on every call, so each get constructs a
 * new model. create wraps two providers into a factory, and newNetworkConnectivityModel takes
 * resolved values instead.
 */
package vpn.video.downloader.network;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectivityModel_Factory implements Factory<NetworkConnectivityModel> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<Application> applicationProvider;

  public NetworkConnectivityModel_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Application> applicationProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkConnectivityModel get() {
    return provideInstance(connectivityManagerProvider, applicationProvider);
  }

  public static NetworkConnectivityModel provideInstance(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Application> applicationProvider) {
    // Both providers are read at this moment, not when the factory is created.
    return new NetworkConnectivityModel(connectivityManagerProvider.get(), applicationProvider.get());
  }

  public static NetworkConnectivityModel_Factory create(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Application> applicationProvider) {
    return new NetworkConnectivityModel_Factory(connectivityManagerProvider, applicationProvider);
  }

  /**
   * Needs no providers: the two values passed go straight into the constructor.
   */
  public static NetworkConnectivityModel newNetworkConnectivityModel(ConnectivityManager connectivityManager,
      Application application) {
    return new NetworkConnectivityModel(connectivityManager, application);
  }
}
