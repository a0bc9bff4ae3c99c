package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

/**
 * Stand-in for SVGAPlayer's SVGAVideoEntity (the library, which parses and renders SVGA
 * animations, is not served): a parsed animation's size, frame rate and frame count.
 */
public class SVGAVideoEntity {
    private final SVGARect videoSize;
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(SVGARect videoSize, int fps, int frames) {
        this.videoSize = videoSize;
        this.fps = fps;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
