/*
 * Copies one audio clip's key, frame range and timing out of an AudioEntity proto message into
 * final int fields. It also holds two mutable, nullable pending frame values that callers set and
 * read through the accessors.
 */
package unnamed;

import com.opensource.svgaplayer.proto.AudioEntity;

public final class AudioEntry {
    public final String audioKey;
    public final int startFrame;
    public final int endFrame;
    public final int startTime;
    public final int totalTime;
    /**
     * The constructor leaves this and pendingEndFrame null; they only change through the setters.
     */
    public Integer pendingStartFrame;
    public Integer pendingEndFrame;

    public AudioEntry(AudioEntity entity) {
        this.audioKey = entity.audioKey;
        // Each absent (null) proto field becomes 0, so a missing endFrame reads the same as an
        // explicit 0.
        Integer value = entity.startFrame;
        this.startFrame = value != null ? value.intValue() : 0;
        value = entity.endFrame;
        this.endFrame = value != null ? value.intValue() : 0;
        value = entity.startTime;
        this.startTime = value != null ? value.intValue() : 0;
        value = entity.totalTime;
        this.totalTime = value != null ? value.intValue() : 0;
    }

    public final String getAudioKey() {
        return this.audioKey;
    }

    public final int getStartFrame() {
        return this.startFrame;
    }

    public final int getEndFrame() {
        return this.endFrame;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final int getTotalTime() {
        return this.totalTime;
    }

    public final Integer getPendingStartFrame() {
        return this.pendingStartFrame;
    }

    public final void setPendingStartFrame(Integer value) {
        this.pendingStartFrame = value;
    }

    public final Integer getPendingEndFrame() {
        return this.pendingEndFrame;
    }

    public final void setPendingEndFrame(Integer value) {
        this.pendingEndFrame = value;
    }
}
