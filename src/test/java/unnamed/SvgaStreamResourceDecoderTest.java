/*
 * Builds a zip in memory that holds a movie.spec JSON entry and an entry named with "../". It
 * feeds the zip to SvgaStreamResourceDecoder with a temporary cache folder, and checks the decoded
 * movie's size, fps and frame count along with what was written into the cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An SVGA 1.x archive (a zip holding movie.spec) is unpacked into the cache, top-level names only, and decoded there. */
@RunWith(RobolectricTestRunner.class)
public class SvgaStreamResourceDecoderTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so the cache
     * starts empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aZipArchiveIsUnpackedIntoTheCacheAndDecodedFromItsSpec() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("movie.spec"));
            // The values 300 by 200, 15 fps and 30 frames are the ones asserted after decoding.
            out.write("{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":300,\"height\":200},\"fps\":15,\"frames\":30}}"
                    .getBytes(StandardCharsets.UTF_8));
            // An entry whose name climbs out of the unpack directory.
            out.putNextEntry(new ZipEntry("../escape.txt"));
            out.write(1);
        }
        File cache = folder.newFolder("cache");
        SvgaStreamResourceDecoder decoder = new SvgaStreamResourceDecoder(cache.getPath(), new LruArrayPool());
        // BufferedInputStream supports mark and reset; the same stream object is passed first to
        // handles and then to decode.
        InputStream source = new BufferedInputStream(new ByteArrayInputStream(zip.toByteArray()));
        assertTrue(decoder.handles(source, new Options()));

        SVGAVideoEntity movie = decoder.decode(source, 0, 0, new Options()).get();

        assertEquals(300.0, movie.getVideoSize().getWidth(), 0);
        assertEquals(200.0, movie.getVideoSize().getHeight(), 0);
        assertEquals(15, movie.getFPS());
        assertEquals(30, movie.getFrames());
        File[] unpacked = cache.listFiles();
        // Exactly one entry sits in the cache: the folder the archive was unpacked into, which
        // holds movie.spec.
        assertEquals(1, unpacked.length);
        assertTrue(new File(unpacked[0], "movie.spec").isFile());
        assertFalse(new File(cache, "escape.txt").exists()); // "../" names are not unpacked
    }
}
