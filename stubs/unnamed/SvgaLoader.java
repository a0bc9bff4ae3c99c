/*
 * Stand-in for SVGAPlayer's SVGAParser (the library is not served; the app imports it as unnamed.SvgaLoader with
 * the member names its callers use): reads an SVGA file from the assets or a URL on a worker thread and hands the
 * listener an SVGAVideoEntity with the movie's canvas size, frame rate and frame count. It reads the two SVGA
 * layouts, a zlib-deflated MovieEntity protobuf (2.x) and a zip holding movie.binary or movie.spec (1.x); the
 * frames' shapes and images are not read, since the SVGADrawable stand-in draws no frames.
 */
package unnamed;

import android.content.Context;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SvgaLoader {

    public interface LoadListener {
        void onSuccess(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;

    public SvgaLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void load(String assetName, LoadListener listener) {
        loadFromAssets(assetName, listener);
    }

    public void loadFromAssets(String assetName, LoadListener listener) {
        WORKER.execute(() -> {
            try (InputStream in = context.getAssets().open(assetName)) {
                deliver(parse(readAll(in)), listener);
            } catch (IOException | RuntimeException e) {
                listener.onError();
            }
        });
    }

    public void loadUrl(URL url, LoadListener listener) {
        WORKER.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(parse(readAll(in)), listener);
            } catch (IOException | RuntimeException e) {
                listener.onError();
            }
        });
    }

    /**
     * Both results reach the listener on the single worker thread, unlike SVGAParser, which posts
     * its completion and error callbacks to the main thread.
     */
    private static void deliver(SVGAVideoEntity entity, LoadListener listener) {
        if (entity == null) listener.onError();
        else listener.onSuccess(entity);
    }

    public static SVGAVideoEntity parse(byte[] data) throws IOException {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                    if (e.getName().equals("movie.binary")) return parseMovie(readAll(zip));
                    if (e.getName().equals("movie.spec")) return parseSpec(new String(readAll(zip), StandardCharsets.UTF_8));
                }
            }
            return null;
        }
        return parseMovie(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
    }

    /** movie.spec: {"movie": {"viewBox": {"width", "height"}, "fps", "frames"}}. */
    static SVGAVideoEntity parseSpec(String json) throws IOException {
        try {
            JSONObject movie = new JSONObject(json).getJSONObject("movie");
            JSONObject box = movie.optJSONObject("viewBox");
            return new SVGAVideoEntity(new SVGARect(0, 0, box == null ? 0 : box.optDouble("width", 0),
                    box == null ? 0 : box.optDouble("height", 0)), movie.optInt("fps", 20), movie.optInt("frames", 0));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** MovieEntity field 2 is MovieParams: 1 viewBoxWidth, 2 viewBoxHeight (floats), 3 fps, 4 frames. */
    static SVGAVideoEntity parseMovie(byte[] movie) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(movie).order(ByteOrder.LITTLE_ENDIAN);
        while (in.hasRemaining()) {
            long key = varint(in);
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int len = (int) varint(in);
                ByteBuffer p = (ByteBuffer) in.slice().order(ByteOrder.LITTLE_ENDIAN).limit(len);
                float width = 0, height = 0;
                int fps = 20, frames = 0;
                while (p.hasRemaining()) {
                    long k = varint(p);
                    int field = (int) (k >>> 3);
                    if (field == 1 && (k & 7) == 5) width = p.getFloat();
                    else if (field == 2 && (k & 7) == 5) height = p.getFloat();
                    else if (field == 3 && (k & 7) == 0) fps = (int) varint(p);
                    else if (field == 4 && (k & 7) == 0) frames = (int) varint(p);
                    else skip(p, (int) (k & 7));
                }
                return new SVGAVideoEntity(new SVGARect(0, 0, width, height), fps, frames);
            }
            skip(in, (int) (key & 7));
        }
        throw new IOException("no movie params");
    }

    private static long varint(ByteBuffer in) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (!in.hasRemaining()) throw new IOException("truncated varint");
            byte b = in.get();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IOException("bad varint");
    }

    private static void skip(ByteBuffer in, int wireType) throws IOException {
        switch (wireType) {
            case 0: varint(in); break;
            case 1: in.position(in.position() + 8); break;
            case 2: int len = (int) varint(in); in.position(in.position() + len); break;
            case 5: in.position(in.position() + 4); break;
            default: throw new IOException("bad wire type " + wireType);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
