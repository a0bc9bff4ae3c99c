package unnamed;

import livekit.org.webrtc.VideoEncoderFactory;

/**
 * Supplies the encoder factory from a FeatureFlag. get() asks the flag again on every call, and
 * this class does no caching.
 */
public final class VideoEncoderFactoryProvider
implements Factory<VideoEncoderFactory> {
    public final FeatureFlag module;

    public static VideoEncoderFactoryProvider create(FeatureFlag featureFlag) {
        return new VideoEncoderFactoryProvider(featureFlag);
    }

    public static VideoEncoderFactory provideVideoEncoderFactory(FeatureFlag featureFlag) {
        return featureFlag.videoEncoderFactory();
    }

    public VideoEncoderFactoryProvider(FeatureFlag featureFlag) {
        this.module = featureFlag;
    }

    @Override
    public VideoEncoderFactory get() {
        return VideoEncoderFactoryProvider.provideVideoEncoderFactory(this.module);
    }
}
