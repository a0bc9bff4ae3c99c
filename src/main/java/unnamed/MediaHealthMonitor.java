/*
 * Tracks the health of one media session's audio track and optional video track, from events fed
 * in by callers, and decides whether the session is ready. setTrack and setTrackEnabled choose
 * which tracks count. onTrackDecrypted and onAudioPacket stamp times from the injected clock, and
 * updateReady checks that those stamps are at most 3000 ms old before recording rendered, ready
 * and established. getReadySession hands out the current epoch object, which resetRenderState
 * replaces whenever tracks, transport or the video requirement change. A clock that goes backwards
 * or negative closes the monitor for good, because nothing here clears closed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class MediaHealthMonitor {
    /**
     * Source of millisecond timestamps; every event handler and query reads it through now().
     */
    public final Function0<Long> clock;
    /**
     * Last clock reading, starting at -1; a smaller next reading trips reset in now().
     */
    public long lastClockValue;
    public boolean transportUp;
    public boolean closed;
    public boolean audioDecrypted;
    /**
     * The timestamps use -1 for never seen, and every freshness check treats a negative value as
     * stale.
     */
    public long audioDecodeAt;
    public Object audioTrack;
    public boolean videoRequired;
    public Object videoTrack;
    /**
     * Set once a recent video frame is seen while ready. After that, video counts as ready without
     * fresh frames until the video track is replaced, removed or disabled, or the transport
     * changes.
     */
    public boolean established;
    /**
     * Recovery flag set by markRecoveryNeeded; it lets getReadySession return the epoch even
     * before rendering or decryption resumes.
     */
    public boolean stalled;
    /**
     * Identity token for the current render cycle; resetRenderState replaces it, so tokens handed
     * out earlier stop matching.
     */
    public Object epoch;
    public boolean audioMuted;
    public long audioPacketCount;
    public long videoFrameAt;
    /**
     * Set by a successful updateReady and cleared only by reset; it gates markRecoveryNeeded.
     */
    public boolean ready;
    public boolean videoDecrypted;
    public boolean rendered;
    public long audioPacketAt;

    public MediaHealthMonitor(boolean videoRequired, Function0<Long> clock) {
        this.videoRequired = videoRequired;
        this.clock = clock;
        this.audioDecodeAt = -1L;
        this.videoFrameAt = -1L;
        this.audioPacketAt = -1L;
        this.audioPacketCount = -1L;
        this.lastClockValue = -1L;
        this.epoch = new Object();
        this.transportUp = true;
    }

    public final synchronized String describeHealth() {
        long now = now();
        // Ages go through ageMs, so unset stamps print -1 and very old ones print 60000.
        return "stage=livekit-health symptom=" + getSymptom(now) + " audioAgeMs=" + ageMs(now, this.audioDecodeAt) + " audioPacketsAgeMs=" + ageMs(now, this.audioPacketAt) + " videoAgeMs=" + ageMs(now, this.videoFrameAt) + " audioPackets=" + this.audioPacketCount;
    }

    /**
     * Returns the first failing check in a fixed priority: closure and transport, then audio, then
     * video, so one symptom hides later ones. It is not synchronized and relies on callers holding
     * the lock, as describe and describeHealth do.
     */
    public final String getSymptom(long now) {
        if (this.closed) {
            return "CLOSED";
        }
        if (!this.transportUp) {
            return "TRANSPORT_UNAVAILABLE";
        }
        if (this.audioTrack == null) {
            return "AUDIO_TRACK_MISSING";
        }
        if (!this.audioDecrypted) {
            return "AUDIO_NOT_DECRYPTED";
        }
        if (this.audioMuted) {
            return "AUDIO_MUTED";
        }
        if (!isFreshFor(now, this.audioDecodeAt)) {
            return "AUDIO_DECODE_STALE";
        }
        if (!isFreshFor(now, this.audioPacketAt)) {
            return "AUDIO_PACKETS_STALE";
        }
        boolean needsVideo = this.videoRequired;
        if (needsVideo && this.videoTrack == null) {
            return "VIDEO_TRACK_MISSING";
        }
        if (needsVideo && !this.videoDecrypted) {
            return "VIDEO_NOT_DECRYPTED";
        }
        // Before established is set, video needs a frame within 3000 ms; once established, a stale
        // frame no longer reports a symptom.
        if (needsVideo && !this.established && !isFreshFor(now, this.videoFrameAt)) {
            return "VIDEO_FIRST_FRAME_MISSING";
        }
        return "READY";
    }

    public final synchronized void markRecoveryNeeded() {
        // Only a monitor that has reached ready at least once can be marked stalled.
        if (!this.closed && this.transportUp && this.ready) {
            this.stalled = true;
        }
    }

    public final synchronized Object getReadySession() {
        // Called only for its side effect: a bad clock reading closes the monitor before the
        // checks below run.
        now();
        if (this.closed || !this.transportUp) {
            return null;
        }
        // stalled relaxes the rendered and decrypted requirements, so a recovering session keeps
        // its token.
        if (!this.rendered && !this.stalled) {
            return null;
        }
        if (this.audioTrack == null) {
            return null;
        }
        if (!this.audioDecrypted && !this.stalled) {
            return null;
        }
        if (this.videoRequired) {
            if (this.videoTrack == null) {
                return null;
            }
            if (!this.videoDecrypted && !this.stalled) {
                return null;
            }
        }
        // Callers can compare this object by identity to see whether the render state was reset
        // since they last fetched it.
        return this.epoch;
    }

    // A negative or backwards-running clock closes the monitor.
    public final long now() {
        long longValue = ((Number) this.clock.invoke()).longValue();
        // For example, readings of 5000 then 4000 trigger reset, while a reading of 0 is accepted;
        // equal consecutive readings pass.
        if (longValue < 0 || longValue < this.lastClockValue) {
            reset();
        }
        // Stored even after a reset, so the next reading is compared against this one.
        this.lastClockValue = longValue;
        return longValue;
    }

    public final synchronized String describe() {
        long now = now();
        return "audio=" + (this.audioTrack != null) + "/" + this.audioDecrypted + "/" + isFresh(now, this.audioDecodeAt) + "/" + isFresh(now, this.audioPacketAt) + " video=" + (this.videoTrack != null) + "/" + this.videoDecrypted + "/" + isFresh(now, this.videoFrameAt) + " established=" + this.established + " closed=" + this.closed + " transport=" + this.transportUp + " videoRequired=" + this.videoRequired + " audioMuted=" + this.audioMuted + " symptom=" + getSymptom(now);
    }

    public final synchronized void onTrackDecrypted(Object track) {
        long now = now();
        // A decrypt callback refreshes only a current track whose enabled flag is set; unknown
        // tracks are ignored.
        if (!this.closed && this.transportUp) {
            boolean isAudioTrack = track == this.audioTrack;
            if (isAudioTrack && this.audioDecrypted) {
                this.audioDecodeAt = now;
            }
            if (track == this.videoTrack && this.videoDecrypted) {
                this.videoFrameAt = now;
            }
        }
    }

    /**
     * Closes permanently: no method sets closed back to false, and setTrack, setVideoRequired and
     * setTransportAvailable return early afterwards.
     */
    public final synchronized void reset() {
        this.closed = true;
        this.rendered = false;
        this.ready = false;
        this.stalled = false;
        this.established = false;
        this.audioTrack = null;
        this.videoTrack = null;
        this.audioDecodeAt = -1L;
        this.videoFrameAt = -1L;
        this.audioPacketAt = -1L;
    }

    /**
     * Returns -1 unless the audio is open, current, enabled, unmuted, rendered and has a packet
     * stamp. Otherwise it returns the time since the last counted packet, floored at 0.
     */
    public final long getStallAgeMs(boolean includeVideo) {
        synchronized (this) {
            long now = now();
            if (!this.closed && this.transportUp && this.rendered && this.audioTrack != null && this.audioDecrypted && !this.audioMuted) {
                long packetAt = this.audioPacketAt;
                if (packetAt >= 0) {
                    long audioAge = RangesKt.coerceAtLeast(now - packetAt, 0L);
                    // When video is included and usable, the smaller age wins: an audio age of
                    // 4000 and a video age of 1500 give 1500. A video without a frame stamp falls
                    // back to the audio age.
                    if (includeVideo && this.videoRequired) {
                        if (this.videoTrack == null || !this.videoDecrypted || this.videoFrameAt < 0) {
                            return audioAge;
                        }
                        return Math.min(audioAge, RangesKt.coerceAtLeast(now - this.videoFrameAt, 0L));
                    }
                    return audioAge;
                }
            }
            return -1L;
        }
    }

    public final synchronized void onAudioPacket(Object track, long packetCount) {
        long now = now();
        // Negative counts and packets for other tracks are ignored.
        if (!this.closed && this.transportUp && track == this.audioTrack && packetCount >= 0) {
            // A smaller counter means the stream restarted.
            if (packetCount < this.audioPacketCount) {
                // Clearing the stamps and the render state forces readiness to be rebuilt from new
                // packets.
                this.audioDecodeAt = -1L;
                this.audioPacketAt = -1L;
                resetRenderState();
            }
            if (this.audioDecrypted) {
                long previousCount = this.audioPacketCount;
                // The first count after a reset only sets a baseline. Going from -1 to 10 stamps
                // nothing, then going from 10 to 12 stamps now, and an unchanged count does not
                // refresh the stamp.
                if (previousCount >= 0 && packetCount > previousCount) {
                    this.audioPacketAt = now;
                }
            }
            this.audioPacketCount = packetCount;
        }
    }

    public final synchronized void setTrack(Object track, boolean isVideo) {
        if (this.closed) {
            return;
        }
        // Any track change, even to the same object, starts a new render cycle and epoch.
        resetRenderState();
        if (isVideo) {
            this.videoTrack = track;
            this.videoDecrypted = false;
            this.videoFrameAt = -1L;
            this.established = false;
            return;
        }
        this.audioTrack = track;
        this.audioDecrypted = false;
        this.audioMuted = false;
        this.audioDecodeAt = -1L;
        this.audioPacketAt = -1L;
        this.audioPacketCount = -1L;
    }

    public final synchronized void removeTrack(Object track) {
        if (track == this.audioTrack || track == this.videoTrack) {
            resetRenderState();
        }
        if (track == this.audioTrack) {
            this.audioTrack = null;
            this.audioDecrypted = false;
            this.audioMuted = false;
            this.audioDecodeAt = -1L;
            this.audioPacketAt = -1L;
        }
        if (track == this.videoTrack) {
            this.videoTrack = null;
            this.videoDecrypted = false;
            this.videoFrameAt = -1L;
            this.established = false;
        }
    }

    public final synchronized void setTrackEnabled(Object track, boolean enabled) {
        boolean isKnownTrack;
        // Only disabling a current track restarts the render cycle; enabling waits for
        // updateReady.
        if (!enabled) {
            if (track != this.audioTrack && track != this.videoTrack) {
                isKnownTrack = false;
            } else {
                isKnownTrack = true;
            }
            if (isKnownTrack) {
                resetRenderState();
            }
        }
        boolean isAudioTrack = track == this.audioTrack;
        if (isAudioTrack) {
            // The enabled flag is stored as the decrypted flag, which the freshness and readiness
            // checks consult.
            this.audioDecrypted = enabled;
            if (!enabled) {
                this.audioDecodeAt = -1L;
                this.audioPacketAt = -1L;
                this.audioMuted = false;
            }
        }
        if (track == this.videoTrack) {
            this.videoDecrypted = enabled;
            if (!enabled) {
                this.videoFrameAt = -1L;
                this.established = false;
            }
        }
    }

    public final synchronized void setVideoRequired(boolean videoRequired) {
        // No-op when closed or unchanged, so repeated calls don't replace the epoch.
        if (this.closed || this.videoRequired == videoRequired) {
            return;
        }
        this.videoRequired = videoRequired;
        resetRenderState();
    }

    public final synchronized boolean updateReady(Object mutedTrack, boolean allowMuted) {
        boolean nowMuted;
        boolean videoReady;
        boolean audioFlowing;
        long now = now();
        // Muted only when the given track is the current, enabled audio track; any other value,
        // including null, unmutes.
        if (mutedTrack != null && mutedTrack == this.audioTrack && this.audioDecrypted) {
            nowMuted = true;
        } else {
            nowMuted = false;
        }
        // A mute change clears the audio stamps and the packet count, so audio flow must be proven
        // again after the change.
        if (this.audioMuted != nowMuted) {
            this.audioMuted = nowMuted;
            this.audioDecodeAt = -1L;
            this.audioPacketAt = -1L;
            this.audioPacketCount = -1L;
        }
        if (this.videoTrack != null && this.videoDecrypted && (this.established || isRecent(now, this.videoFrameAt))) {
            videoReady = true;
        } else {
            videoReady = false;
        }
        if (!isRecent(now, this.audioDecodeAt) || !isRecent(now, this.audioPacketAt)) {
            // Stale audio still counts while muted if allowMuted is set and the session was
            // already rendered or stalled; a first render needs live audio.
            if (this.audioMuted && (this.rendered || this.stalled) && allowMuted) {
                audioFlowing = true;
            } else {
                audioFlowing = false;
            }
        } else {
            audioFlowing = true;
        }
        // Video is checked only when required: with videoRequired false, fresh audio on an enabled
        // track is enough.
        boolean isReady = !this.closed && this.transportUp && this.audioTrack != null && this.audioDecrypted && audioFlowing && (!this.videoRequired || videoReady);
        if (isReady) {
            this.rendered = true;
            this.ready = true;
            // established is set to true only here, and only from a frame within the last 3000 ms.
            if (this.videoTrack != null && this.videoDecrypted && isRecent(now, this.videoFrameAt)) {
                this.established = true;
            }
        }
        return isReady;
    }

    /**
     * Not synchronized; every caller shown holds the monitor lock.
     */
    public final void resetRenderState() {
        this.rendered = false;
        this.stalled = false;
        this.epoch = new Object();
    }

    public final synchronized void setTransportAvailable(boolean available) {
        // A transport change in either direction wipes timing, mute and established state, so
        // readiness is rebuilt after any flap; ready itself is kept.
        if (this.closed || this.transportUp == available) {
            return;
        }
        this.transportUp = available;
        this.stalled = false;
        this.audioDecodeAt = -1L;
        this.videoFrameAt = -1L;
        this.audioPacketAt = -1L;
        this.audioPacketCount = -1L;
        this.established = false;
        this.audioMuted = false;
        resetRenderState();
    }

    /**
     * For example, now 90000 and since 10000 give 60000 after clamping, a since later than now
     * gives 0, and an unset since gives -1.
     */
    public static final long ageMs(long now, long since) {
        if (since < 0) {
            return -1L;
        }
        return RangesKt.coerceIn(now - since, 0L, 60000L);
    }

    public static boolean updateReady$default(MediaHealthMonitor monitor, Object mutedTrack, boolean allowMuted, int mask, Object unused) {
        // Bit 0 of mask defaults mutedTrack to null, and bit 1 defaults allowMuted to false.
        return monitor.updateReady((mask & 1) != 0 ? null : mutedTrack, (mask & 2) != 0 ? false : allowMuted);
    }

    // True when the timestamp is set and no more than 3000 ms old.
    public static final boolean isRecent(long now, long since) {
        // For example, with now at 5000, since 2000 (age 3000) passes and since 1999 (age 3001)
        // fails.
        if (since >= 0) {
            long age = now - since;
            if (0 <= age && age < 3001L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same 3000 ms test as isRecent, used by describe for its freshness flags.
     */
    public static final boolean isFresh(long now, long since) {
        if (since >= 0) {
            long age = now - since;
            if (0 <= age && age < 3001L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same window again, used by getSymptom; a stamp later than now counts as stale.
     */
    public static final boolean isFreshFor(long now, long since) {
        if (since >= 0) {
            long age = now - since;
            if (0 <= age && age < 3001L) {
                return true;
            }
        }
        return false;
    }
}
