package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's SVGACallback (the library is not served): what an SVGA view tells
 * its listener as it plays.
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
