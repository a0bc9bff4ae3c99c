/*
 * Stand-in for the drawable resource of SVGAPlayer's Glide plugin (not served): the SVGADrawable that a
 * transcoder made from a decoded SVGAVideoEntity resource. Its size and recycling are the source resource's.
 */
package com.opensource.svgaplayer.glideplugin;

import com.bumptech.glide.load.engine.Resource;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class SVGADrawableResource implements Resource<SVGADrawable> {
    private final SVGADrawable drawable;
    private final Resource<SVGAVideoEntity> source;

    public SVGADrawableResource(SVGADrawable drawable, Resource<SVGAVideoEntity> source) {
        this.drawable = drawable;
        this.source = source;
    }

    @Override
    public Class<SVGADrawable> getResourceClass() {
        return SVGADrawable.class;
    }

    @Override
    public SVGADrawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        return source.getSize();
    }

    @Override
    public void recycle() {
        source.recycle();
    }
}
