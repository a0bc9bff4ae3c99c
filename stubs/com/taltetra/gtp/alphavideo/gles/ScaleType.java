/* Stand-in for the alpha-video engine's ScaleType (the engine is neither in the tree nor served): how the video fits its view. */
package com.taltetra.gtp.alphavideo.gles;

public enum ScaleType {
    TYPE_CENTER_INSIDE
}
