/*
 * Stand-in for the file decoder of SVGAPlayer's Glide plugin (not served; the app names it unnamed.FileSvgaDecoder):
 * decodes an unpacked SVGA 1.x folder, its movie.binary (MovieEntity protobuf) or else its movie.spec (JSON), into
 * the SVGAVideoEntity stand-in through SvgaLoader's reader. The frames' images are not decoded.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileSvgaDecoder {
    FileSvgaDecoder(ArrayPool arrayPool) {
    }

    public Resource<SVGAVideoEntity> decode(File directory, int width, int height, Options options) throws IOException {
        File binary = new File(directory, "movie.binary");
        File spec = new File(directory, "movie.spec");
        SVGAVideoEntity entity;
        if (binary.isFile()) entity = SvgaLoader.parseMovie(Files.readAllBytes(binary.toPath()));
        else if (spec.isFile()) entity = SvgaLoader.parseSpec(new String(Files.readAllBytes(spec.toPath()), StandardCharsets.UTF_8));
        else return null;
        return new SimpleResource<>(entity);
    }
}
