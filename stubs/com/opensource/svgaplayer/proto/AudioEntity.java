package com.opensource.svgaplayer.proto;

/**
 * Stand-in for SVGAPlayer's AudioEntity (the library is not served): one audio clip of a parsed SVGA file, by the
 * fields its reader takes.
 */
public final class AudioEntity {
    public final String audioKey;
    public final Integer startFrame;
    public final Integer endFrame;
    public final Integer startTime;
    public final Integer totalTime;

    public AudioEntity(String audioKey, Integer startFrame, Integer endFrame, Integer startTime, Integer totalTime) {
        this.audioKey = audioKey;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startTime = startTime;
        this.totalTime = totalTime;
    }
}
