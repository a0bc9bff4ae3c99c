/*
 * Dagger factory that supplies a function from media type to RtpCapabilities. get takes a
 * PeerConnectionFactory from the provider and passes it through the static rtpCapabilitiesFunction
 * to the module's senderCapabilitiesGetter. That path throws if the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.livekit.android.dagger.RTCModule;

import javax.inject.Provider;

import livekit.org.webrtc.MediaStreamTrack;
import livekit.org.webrtc.PeerConnectionFactory;
import livekit.org.webrtc.RtpCapabilities;
import kotlin.jvm.functions.Function1;

public final class RtpCapabilitiesFunctionFactory implements Factory<Function1<MediaStreamTrack.MediaType, RtpCapabilities>> {
   public final Provider<PeerConnectionFactory> factory;

   public static RtpCapabilitiesFunctionFactory create(Provider<PeerConnectionFactory> factory) {
      return new RtpCapabilitiesFunctionFactory(factory);
   }

   public static Function1<MediaStreamTrack.MediaType, RtpCapabilities> rtpCapabilitiesFunction(PeerConnectionFactory factory) {
      return Preconditions.checkNotNullFromProvides(RTCModule.INSTANCE.senderCapabilitiesGetter(factory));
   }

   @Override
   public Function1<MediaStreamTrack.MediaType, RtpCapabilities> get() {
      // Nothing is cached here: each call fetches the factory from the provider and calls the
      // module again.
      return rtpCapabilitiesFunction(this.factory.get());
   }

   public RtpCapabilitiesFunctionFactory(Provider<PeerConnectionFactory> factory) {
      this.factory = factory;
   }
}
