package unnamed;

import android.net.ConnectivityManager;

import javax.inject.Provider;

public final class ConnectivityServiceFactory
    implements BindingFactory<NetworkStatus> {
  public final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityServiceFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkStatus get() {
    // Fetches a ConnectivityManager from the provider on every get() and builds a new
    // NetworkStatus from it.
    return provideNetwork(connectivityManagerProvider.get());
  }

  public static ConnectivityServiceFactory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityServiceFactory(connectivityManagerProvider);
  }

  public static NetworkStatus provideNetwork(ConnectivityManager connectivityManager) {
    // The module result passes through Preconditions7.checkNotNull before it is returned.
    return Preconditions7.checkNotNull(NetworkStatusModule.INSTANCE.provideNetworkStatus(connectivityManager));
  }
}
