/*
 * Holds six nullable final references: an HTTP client, WebRTC video encoder and decoder factories,
 * audio options, an EGL base and peer-connection factory options. Two helpers follow Kotlin's
 * default-argument pattern with a bit mask, where bit 1 maps to the first parameter and so on up
 * to 0x20 for the sixth. The mask constructor nulls the flagged parameters, while
 * copyOverridesWithDefaults keeps the flagged ones from an existing instance and passes the rest
 * to copy. Equality, hashing, toString and the componentN accessors all work over the six fields
 * in constructor order.
 */
package unnamed;

import io.livekit.android.AudioOptions;
import livekit.org.webrtc.EglBase;
import livekit.org.webrtc.PeerConnectionFactory;
import livekit.org.webrtc.VideoDecoderFactory;
import livekit.org.webrtc.VideoEncoderFactory;

import okhttp3.OkHttpClient;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveKitOverrides {
    public final OkHttpClient okHttpClient;
    public final VideoEncoderFactory videoEncoderFactory;
    public final VideoDecoderFactory videoDecoderFactory;
    public final AudioOptions audioOptions;
    public final EglBase eglBase;
    public final PeerConnectionFactory.Options peerConnectionFactoryOptions;

    // Every parameter whose bit is set in the mask falls back to null
    public LiveKitOverrides(OkHttpClient okHttpClient, VideoEncoderFactory videoEncoderFactory,
            VideoDecoderFactory videoDecoderFactory, AudioOptions audioOptions, EglBase eglBase,
            PeerConnectionFactory.Options peerConnectionFactoryOptions, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) passes null for okHttpClient and videoDecoderFactory and
        // the given values for the other four, while mask 63 nulls all six. The marker argument is
        // never read.
        this((mask & 1) != 0 ? null : okHttpClient, (mask & 2) != 0 ? null : videoEncoderFactory,
                (mask & 4) != 0 ? null : videoDecoderFactory, (mask & 8) != 0 ? null : audioOptions,
                (mask & 0x10) != 0 ? null : eglBase, (mask & 0x20) != 0 ? null : peerConnectionFactoryOptions);
    }

    // Every parameter whose bit is set in the mask keeps the value of the given instance
    public static LiveKitOverrides copyOverridesWithDefaults(LiveKitOverrides overrides, OkHttpClient okHttpClient,
            VideoEncoderFactory videoEncoderFactory, VideoDecoderFactory videoDecoderFactory, AudioOptions audioOptions,
            EglBase eglBase, PeerConnectionFactory.Options peerConnectionFactoryOptions, int mask,
            Object marker) {
        // Example: mask 0x3E keeps fields two through six from overrides and takes only the
        // okHttpClient argument, so the result differs from the original in its client alone; mask
        // 0 uses every argument as given. overrides must be non-null because copy is called on it,
        // and the marker is never read.
        return overrides.copy((mask & 1) != 0 ? overrides.okHttpClient : okHttpClient,
                (mask & 2) != 0 ? overrides.videoEncoderFactory : videoEncoderFactory,
                (mask & 4) != 0 ? overrides.videoDecoderFactory : videoDecoderFactory,
                (mask & 8) != 0 ? overrides.audioOptions : audioOptions,
                (mask & 0x10) != 0 ? overrides.eglBase : eglBase,
                (mask & 0x20) != 0 ? overrides.peerConnectionFactoryOptions : peerConnectionFactoryOptions);
    }

    /**
     * The componentN accessors return the fields in constructor order, one through six.
     */
    public final OkHttpClient component1() {
        return okHttpClient;
    }

    public final VideoEncoderFactory component2() {
        return videoEncoderFactory;
    }

    public final VideoDecoderFactory component3() {
        return videoDecoderFactory;
    }

    public final AudioOptions component4() {
        return audioOptions;
    }

    public final EglBase component5() {
        return eglBase;
    }

    @Override
    public boolean equals(Object other) {
        // Two instances are equal only when all six fields pass Intrinsics.areEqual pairwise.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveKitOverrides)) {
            return false;
        }
        LiveKitOverrides overrides = (LiveKitOverrides) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so each field compares by its own equals.
        if (!Intrinsics.areEqual(okHttpClient, overrides.okHttpClient)) {
            return false;
        }
        if (!Intrinsics.areEqual(videoEncoderFactory, overrides.videoEncoderFactory)) {
            return false;
        }
        if (!Intrinsics.areEqual(videoDecoderFactory, overrides.videoDecoderFactory)) {
            return false;
        }
        if (!Intrinsics.areEqual(audioOptions, overrides.audioOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(eglBase, overrides.eglBase)) {
            return false;
        }
        if (!Intrinsics.areEqual(peerConnectionFactoryOptions, overrides.peerConnectionFactoryOptions)) {
            return false;
        }
        return true;
    }

    public final PeerConnectionFactory.Options component6() {
        return peerConnectionFactoryOptions;
    }

    /**
     * Builds a new instance that shares the same referenced objects; none of the six values is
     * duplicated.
     */
    public final LiveKitOverrides copy(OkHttpClient okHttpClient, VideoEncoderFactory videoEncoderFactory,
            VideoDecoderFactory videoDecoderFactory, AudioOptions audioOptions, EglBase eglBase,
            PeerConnectionFactory.Options peerConnectionFactoryOptions) {
        return new LiveKitOverrides(okHttpClient, videoEncoderFactory, videoDecoderFactory, audioOptions, eglBase,
                peerConnectionFactoryOptions);
    }

    @Override
    public int hashCode() {
        OkHttpClient client = this.okHttpClient;
        // Each step adds one field's hash, 0 for null, and multiplies by 31, with int overflow
        // wrapping. Example: with only peerConnectionFactoryOptions set, hash h gives h; with only
        // okHttpClient set, the result is h times 31 to the fifth, since it passes through all
        // five multiplications. Instances that are equal under equals get equal hashes because
        // both methods use the same six fields.
        int result = (client == null ? 0 : client.hashCode()) * 31;
        VideoEncoderFactory encoderFactory = this.videoEncoderFactory;
        result = (result + (encoderFactory == null ? 0 : encoderFactory.hashCode())) * 31;
        VideoDecoderFactory decoderFactory = this.videoDecoderFactory;
        result = (result + (decoderFactory == null ? 0 : decoderFactory.hashCode())) * 31;
        AudioOptions options = this.audioOptions;
        result = (result + (options == null ? 0 : options.hashCode())) * 31;
        EglBase egl = this.eglBase;
        result = (result + (egl == null ? 0 : egl.hashCode())) * 31;
        PeerConnectionFactory.Options factoryOptions = this.peerConnectionFactoryOptions;
        return result + (factoryOptions != null ? factoryOptions.hashCode() : 0);
    }

    /**
     * These getters return the same fields as component1 through component6.
     */
    public final AudioOptions getAudioOptions() {
        return audioOptions;
    }

    public final EglBase getEglBase() {
        return eglBase;
    }

    public final OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public final PeerConnectionFactory.Options getPeerConnectionFactoryOptions() {
        return peerConnectionFactoryOptions;
    }

    public final VideoDecoderFactory getVideoDecoderFactory() {
        return videoDecoderFactory;
    }

    public final VideoEncoderFactory getVideoEncoderFactory() {
        return videoEncoderFactory;
    }

    @Override
    public String toString() {
        // Lists all six fields by name in constructor order; null ones appear as null through
        // string concatenation.
        return "LiveKitOverrides(okHttpClient=" + okHttpClient + ", videoEncoderFactory=" + videoEncoderFactory
                + ", videoDecoderFactory=" + videoDecoderFactory + ", audioOptions=" + audioOptions + ", eglBase="
                + eglBase + ", peerConnectionFactoryOptions=" + peerConnectionFactoryOptions + ")";
    }

    /**
     * Stores each argument as given, null included, without checks.
     */
    public LiveKitOverrides(OkHttpClient okHttpClient, VideoEncoderFactory videoEncoderFactory,
            VideoDecoderFactory videoDecoderFactory, AudioOptions audioOptions, EglBase eglBase,
            PeerConnectionFactory.Options peerConnectionFactoryOptions) {
        this.okHttpClient = okHttpClient;
        this.videoEncoderFactory = videoEncoderFactory;
        this.videoDecoderFactory = videoDecoderFactory;
        this.audioOptions = audioOptions;
        this.eglBase = eglBase;
        this.peerConnectionFactoryOptions = peerConnectionFactoryOptions;
    }

    public LiveKitOverrides() {
        // Mask 63 sets all six bits, so every field starts null.
        this(null, null, null, null, null, null, 63, null);
    }
}
