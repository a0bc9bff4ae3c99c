package unnamed;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.livekit.android.dagger.WebModule;
import io.livekit.android.room.network.NetworkCallbackRegistry;

import javax.inject.Provider;

public final class ConnectivityServiceFactory
    implements Factory<NetworkCallbackRegistry> {
  public final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityServiceFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkCallbackRegistry get() {
    // Fetches a ConnectivityManager from the provider on every get() and builds a new
    // NetworkCallbackRegistry from it.
    return provideNetwork(connectivityManagerProvider.get());
  }

  public static ConnectivityServiceFactory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityServiceFactory(connectivityManagerProvider);
  }

  public static NetworkCallbackRegistry provideNetwork(ConnectivityManager connectivityManager) {
    // The module result passes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(WebModule.INSTANCE.networkCallbackRegistrar(connectivityManager));
  }
}
