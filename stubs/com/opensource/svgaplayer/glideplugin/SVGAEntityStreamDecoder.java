/*
 * Stand-in for the stream decoder of SVGAPlayer's Glide plugin (not served): decodes an SVGA stream, a
 * zlib-deflated MovieEntity (2.x) or a zip holding movie.binary or movie.spec (1.x), into the SVGAVideoEntity
 * stand-in (canvas size, frame rate, frame count) through unnamed.SvgaLoader's reader. The frames' images are not
 * decoded, as the SVGADrawable stand-in draws none. The app's SvgaStreamResourceDecoder calls it by reflection.
 */
package com.opensource.svgaplayer.glideplugin;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.SvgaLoader;

public class SVGAEntityStreamDecoder {
    private final ArrayPool arrayPool;

    public SVGAEntityStreamDecoder(String cachePath, ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    public Resource<SVGAVideoEntity> decode(InputStream source, int width, int height, Options options) throws IOException {
        byte[] buffer = arrayPool.get(64 * 1024, byte[].class);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (int n; (n = source.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            arrayPool.put(buffer);
        }
        SVGAVideoEntity entity = SvgaLoader.parse(out.toByteArray());
        return entity == null ? null : new SimpleResource<>(entity);
    }
}
