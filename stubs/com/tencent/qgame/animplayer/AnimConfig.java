/*
 * Stand-in for Tencent VAP's AnimConfig (VAP is not served): the size, frame rate and frame count
 * of the animation being played. The stand-in decodes no video, so all four are 0 (unknown).
 */
package com.tencent.qgame.animplayer;

public class AnimConfig {
    private int width;
    private int height;
    private int fps;
    private int totalFrames;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getTotalFrames() {
        return totalFrames;
    }
}
