package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's SVGADynamicEntity (the library is not served): the per-animation
 * replacements handed to an SVGADrawable. Its callers only make an empty one.
 */
public class SVGADynamicEntity {
}
