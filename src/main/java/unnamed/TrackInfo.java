/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.TrackInfoConverter): its fields in the order they are serialized.
 */
package unnamed;

import uniffi.livekit_datatrack.Reason;

public final class TrackInfo {
    private final String trackSid;
    private final String trackName;
    private final boolean muted;
    private final PairRecord notAllowedReason;
    private final Reason codec;

    public TrackInfo(String trackSid, String trackName, boolean muted, PairRecord notAllowedReason,
            Reason codec) {
        this.trackSid = trackSid;
        this.trackName = trackName;
        this.muted = muted;
        this.notAllowedReason = notAllowedReason;
        this.codec = codec;
    }

    public String getTrackSid() {
        return trackSid;
    }

    public String getTrackName() {
        return trackName;
    }

    public boolean getMuted() {
        return muted;
    }

    public PairRecord getNotAllowedReason() {
        return notAllowedReason;
    }

    public Reason getCodec() {
        return codec;
    }
}
