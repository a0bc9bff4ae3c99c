package unnamed;

import dagger.internal.Factory;
import io.livekit.android.dagger.OverridesModule;

import livekit.org.webrtc.VideoEncoderFactory;

/**
 * Supplies the encoder factory from a OverridesModule. get() asks the flag again on every call, and
 * this class does no caching.
 */
public final class VideoEncoderFactoryProvider
implements Factory<VideoEncoderFactory> {
    public final OverridesModule module;

    public static VideoEncoderFactoryProvider create(OverridesModule featureFlag) {
        return new VideoEncoderFactoryProvider(featureFlag);
    }

    public static VideoEncoderFactory provideVideoEncoderFactory(OverridesModule featureFlag) {
        return featureFlag.videoEncoderFactory();
    }

    public VideoEncoderFactoryProvider(OverridesModule featureFlag) {
        this.module = featureFlag;
    }

    @Override
    public VideoEncoderFactory get() {
        return VideoEncoderFactoryProvider.provideVideoEncoderFactory(this.module);
    }
}
