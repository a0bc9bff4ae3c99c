/*
 * Holds seven final settings (auto-subscribe, ICE servers, RTC configuration, audio, video,
 * protocol version, client protocol) plus two mutable extras, extraFlag and extraValue. The
 * nine-argument constructor fills defaults for the parameters flagged in its bitmask and delegates
 * to the seven-argument one. copy$default instead takes the flagged values from an existing
 * instance and passes all seven to copy, which builds a new object. equals, hashCode, toString,
 * copy and the componentN accessors cover only the seven final fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.livekit.android.room.ClientProtocolVersion;
import io.livekit.android.room.ProtocolVersion;

import java.util.List;

import livekit.org.webrtc.PeerConnection;

public final class ConnectOptions {
    /**
     * Not final and outside equals, hashCode, toString and copy, so two instances differing only
     * here compare equal, and any copy starts again with false and null.
     */
    public boolean extraFlag;
    public String extraValue;
    public final boolean autoSubscribe;
    /**
     * Either this list or rtcConfig may be null; equals and hashCode handle null for these two
     * fields only.
     */
    public final List<PeerConnection.IceServer> iceServers;
    public final boolean audio;
    public final boolean video;
    public final ProtocolVersion protocolVersion;
    public final ClientProtocolVersion clientProtocol;
    public final PeerConnection.RTCConfiguration rtcConfig;
    /**
     * Passes mask 127 (0x7F), which has all seven bits set, so every literal argument is
     * overridden: the result has autoSubscribe true, null iceServers and rtcConfig, audio and
     * video off, protocol v13 and DATA_STREAM_RPC.
     */
    public ConnectOptions() {
        this(false, (List)null, (PeerConnection.RTCConfiguration)null, false, false, (ProtocolVersion)null, (ClientProtocolVersion)null,
                127, null);
    }
    // Each set bit in mask replaces the matching parameter with its default value.
    public ConnectOptions(boolean autoSubscribe, List iceServers, PeerConnection.RTCConfiguration rtcConfig,
                          boolean audio, boolean video, ProtocolVersion protocolVersion,
                          ClientProtocolVersion clientProtocol, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x60 (0x20|0x40) keeps the first five arguments as given and forces
        // ProtocolVersion.v13 and ClientProtocolVersion.DATA_STREAM_RPC; marker is never read.
        this((mask & 1) != 0 ? true : autoSubscribe, (mask & 2) != 0 ? null : iceServers,
                (mask & 4) != 0 ? null : rtcConfig, (mask & 8) != 0 ? false : audio,
                (mask & 0x10) != 0 ? false : video,
                (mask & 0x20) != 0 ? ProtocolVersion.v13 : protocolVersion,
                (mask & 0x40) != 0 ? ClientProtocolVersion.DATA_STREAM_RPC : clientProtocol);
    }
    public ConnectOptions(boolean autoSubscribe, List<? extends PeerConnection.IceServer> iceServers, PeerConnection.RTCConfiguration rtcConfig,
                          boolean audio, boolean video, ProtocolVersion protocolVersion,
                          ClientProtocolVersion clientProtocol) {
        this.autoSubscribe = autoSubscribe;
        // The list reference is stored as given and not copied, so later changes to the caller's
        // list show up here and in equals and hashCode.
        this.iceServers = (List<PeerConnection.IceServer>) iceServers;
        this.rtcConfig = rtcConfig;
        this.audio = audio;
        this.video = video;
        this.protocolVersion = protocolVersion;
        this.clientProtocol = clientProtocol;
    }
    // Each set bit in mask keeps the matching value of options instead of the given parameter.
    public static ConnectOptions copy$default(ConnectOptions options, boolean autoSubscribe, List iceServers,
                                              PeerConnection.RTCConfiguration rtcConfig, boolean audio, boolean video,
                                              ProtocolVersion protocolVersion, ClientProtocolVersion clientProtocol,
                                              int mask, Object marker) {
        // Example: mask 0x01 keeps options.autoSubscribe and takes the other six values from the
        // arguments; options itself is left unchanged, and its extras are not carried over.
        return options.copy((mask & 1) != 0 ? options.autoSubscribe : autoSubscribe,
                (mask & 2) != 0 ? options.iceServers : iceServers, (mask & 4) != 0 ? options.rtcConfig : rtcConfig,
                (mask & 8) != 0 ? options.audio : audio, (mask & 0x10) != 0 ? options.video : video,
                (mask & 0x20) != 0 ? options.protocolVersion : protocolVersion,
                (mask & 0x40) != 0 ? options.clientProtocol : clientProtocol);
    }
    /**
     * component1 to component7 return the final fields in constructor order for destructuring; the
     * extras have no component.
     */
    public final boolean component1() {
        return this.autoSubscribe;
    }
    public final List<PeerConnection.IceServer> component2() {
        return this.iceServers;
    }
    public final PeerConnection.RTCConfiguration component3() {
        return this.rtcConfig;
    }
    public final boolean component4() {
        return this.audio;
    }
    public final boolean component5() {
        return this.video;
    }
    public final ProtocolVersion component6() {
        return this.protocolVersion;
    }
    public final ClientProtocolVersion component7() {
        return this.clientProtocol;
    }
    public final ConnectOptions copy(boolean autoSubscribe, List<? extends PeerConnection.IceServer> iceServers,
                                     PeerConnection.RTCConfiguration rtcConfig, boolean audio, boolean video,
                                     ProtocolVersion protocolVersion, ClientProtocolVersion clientProtocol) {
        return new ConnectOptions(autoSubscribe, iceServers, rtcConfig, audio, video, protocolVersion, clientProtocol);
    }
    public final boolean getAudio() {
        return this.audio;
    }
    public final boolean getAutoSubscribe() {
        return this.autoSubscribe;
    }
    public final ClientProtocolVersion getClientProtocol() {
        return this.clientProtocol;
    }
    public final List<PeerConnection.IceServer> getIceServers() {
        return this.iceServers;
    }
    public final String getExtraValue() {
        return this.extraValue;
    }
    public final ProtocolVersion getProtocolVersion() {
        return this.protocolVersion;
    }
    public final boolean getExtraFlag() {
        return this.extraFlag;
    }
    public final PeerConnection.RTCConfiguration getRtcConfig() {
        return this.rtcConfig;
    }
    public final boolean getVideo() {
        return this.video;
    }
    public final void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }
    public final void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }
    @Override
    public String toString() {
        return "ConnectOptions(autoSubscribe=" + this.autoSubscribe + ", iceServers=" + this.iceServers + ", rtcConfig=" + this.rtcConfig + ", audio=" + this.audio + ", video=" + this.video + ", protocolVersion=" + this.protocolVersion + ", clientProtocol=" + this.clientProtocol + ")";
    }
    @Override
    public int hashCode() {
        // Folds the seven fields in constructor order with multiplier 31; a null list or config
        // adds 0, while protocolVersion and clientProtocol are dereferenced directly and must be
        // non-null here.
        int result = Boolean.hashCode(this.autoSubscribe);
        result = result * 31 + (this.iceServers == null ? 0 : this.iceServers.hashCode());
        result = result * 31 + (this.rtcConfig == null ? 0 : this.rtcConfig.hashCode());
        result = (result * 31 + Boolean.hashCode(this.audio)) * 31 + Boolean.hashCode(this.video);
        result = result * 31 + this.protocolVersion.hashCode();
        return result * 31 + this.clientProtocol.hashCode();
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectOptions)) {
            return false;
        } else {
            ConnectOptions that = (ConnectOptions)other;
            // Booleans and both protocol fields are compared with ==, the list and config with the
            // null-safe Intrinsics.areEqual, which otherwise falls back to equals.
            if (this.autoSubscribe != that.autoSubscribe) {
                return false;
            } else if (!Intrinsics.areEqual(this.iceServers, that.iceServers)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rtcConfig, that.rtcConfig)) {
                return false;
            } else if (this.audio != that.audio) {
                return false;
            } else if (this.video != that.video) {
                return false;
            } else if (this.protocolVersion != that.protocolVersion) {
                return false;
            } else {
                return this.clientProtocol == that.clientProtocol;
            }
        }
    }
}
