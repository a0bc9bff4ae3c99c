/*
 * Injection-style factory that builds a WebRtcSource from two providers. Each get call makes a new
 * WebRtcSource and passes it the providers themselves rather than their values, so nothing is
 * resolved here. create and newInstance are static routes to a new factory and a new product.
 */
package unnamed;

import javax.inject.Provider;

public final class WebRtcSourceFactory implements BindingFactory<WebRtcSource> {

    public final Provider<livekit.org.webrtc.m> factoryProvider;
    public final Provider<OptionsProvider> optionsProvider;

    public WebRtcSourceFactory(Provider<livekit.org.webrtc.m> factoryProvider, Provider<OptionsProvider> optionsProvider) {
        this.factoryProvider = factoryProvider;
        this.optionsProvider = optionsProvider;
    }

    public static WebRtcSourceFactory create(Provider<livekit.org.webrtc.m> factoryProvider, Provider<OptionsProvider> optionsProvider) {
        return new WebRtcSourceFactory(factoryProvider, optionsProvider);
    }

    public static WebRtcSource newInstance(Provider<livekit.org.webrtc.m> factoryProvider, Provider<OptionsProvider> optionsProvider) {
        return new WebRtcSource(factoryProvider, optionsProvider);
    }

    @Override
    public WebRtcSource get() {
        return newInstance(factoryProvider, optionsProvider);
    }
}
