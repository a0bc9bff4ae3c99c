/*
 * Builds PeerConnectionClient objects from per-call PeerConnectionParams combined with injected
 * dependencies. The instance holds two providers, and each newInstance call fetches a
 * PeerConnectionFactory and options from them. The static provideClient does the construction and
 * can be called directly when those values are already at hand. The static create is a shortcut to
 * the constructor.
 */
package unnamed;

import javax.inject.Provider;

import livekit.org.webrtc.PeerConnectionFactory;

public final class PeerConnectionClientFactory {
    public final Provider<PeerConnectionFactory> peerConnectionFactoryProvider;
    public final Provider<PeerClientConfig.Options> optionsProvider;

    public PeerConnectionClientFactory(Provider<PeerConnectionFactory> peerConnectionFactoryProvider,
                                       Provider<PeerClientConfig.Options> optionsProvider) {
        this.peerConnectionFactoryProvider = peerConnectionFactoryProvider;
        this.optionsProvider = optionsProvider;
    }

    public PeerConnectionClient newInstance(PeerConnectionParams provider) {
        // Both providers are queried on every call, so whether clients share a factory or options
        // depends on what the providers return.
        return provideClient(provider, peerConnectionFactoryProvider.get(),
                optionsProvider.get());
    }

    public static PeerConnectionClientFactory create(Provider<PeerConnectionFactory> peerConnectionFactoryProvider,
                                                     Provider<PeerClientConfig.Options> optionsProvider) {
        return new PeerConnectionClientFactory(peerConnectionFactoryProvider, optionsProvider);
    }

    public static PeerConnectionClient provideClient(PeerConnectionParams provider, PeerConnectionFactory peerConnectionFactory,
                                    PeerClientConfig.Options options) {
        return new PeerConnectionClient(provider, peerConnectionFactory, options);
    }

}
