/*
 * Stand-in for TUIChat's AudioPlayer (Tencent TUIKit, not served): the last voice recording's file
 * and length (ms). Nothing in the app starts a recording through it, so there is none: no path, 0 ms.
 */
package com.tencent.qcloud.tuikit.tuichat.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private String path;
    private int duration;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopRecord() {
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
