/*
 * Glide decoder that turns an InputStream into an SVGAVideoEntity resource, choosing among three
 * paths by the stream's first four bytes. handles() peeks those bytes with mark/reset and accepts
 * zlib, zip or a fixed 4-byte magic. decode() sends magic-tagged streams to a directory path read
 * from the stream, and zip archives to a directory extracted under cacheDir and keyed by SHA-1.
 * Everything else goes to the library's stream decoder. Both library decoders and their decode
 * methods are built by reflection on first use through lazy holders, and decode turns any failure
 * into null.
 */
package unnamed;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.glideplugin.SVGAEntityStreamDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public final class SvgaStreamResourceDecoder
        implements ResourceDecoder<InputStream, SVGAVideoEntity> {

    public final String cacheDir;
    public final ArrayPool arrayPool;

    /**
     * Lazy holders for the two reflectively built decoders and their decode methods; the first
     * read of a method holder also forces its decoder holder through the getter. Mode NONE does no
     * locking, so first reads from several threads are not coordinated.
     */
    public final Lazy streamDecoder;
    public final Lazy streamDecodeMethod;
    public final Lazy fileDecoder;
    public final Lazy fileDecodeMethod;

    public SvgaStreamResourceDecoder(String cacheDir, ArrayPool arrayPool) {
        // Both arguments are required; a null fails here instead of later inside the lazily built
        // decoders.
        if (cacheDir == null || arrayPool == null) {
            throw new NullPointerException();
        }
        this.cacheDir = cacheDir;
        this.arrayPool = arrayPool;

        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        streamDecoder = LazyFactoryKt.lazyByMode(lazyThreadSafetyMode, () -> createStreamDecoder(this));
        streamDecodeMethod = LazyFactoryKt.lazyByMode(lazyThreadSafetyMode, () -> findStreamDecodeMethod(this));
        fileDecoder = LazyFactoryKt.lazyByMode(lazyThreadSafetyMode, () -> createFileDecoder(this));
        fileDecodeMethod = LazyFactoryKt.lazyByMode(lazyThreadSafetyMode, () -> findFileDecodeMethod(this));
    }

    /**
     * Looks up the public decode(File, int, int, Options) on the file decoder's runtime class,
     * which forces the file decoder to be built first. Reflection errors are rethrown unchecked,
     * so they surface at the first read of the holder.
     */
    public static Method findFileDecodeMethod(SvgaStreamResourceDecoder decoder) {
        try {
            return decoder.getFileDecoder().getClass().getMethod("decode", File.class, Integer.TYPE, Integer.TYPE, Options.class);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static Object createFileDecoder(SvgaStreamResourceDecoder decoder) {
        try {
            // setAccessible lets the constructor be called even if it is not public; the new
            // decoder is given this instance's array pool.
            Constructor<FileSvgaDecoder> constructor = FileSvgaDecoder.class.getDeclaredConstructor(ArrayPool.class);
            constructor.setAccessible(true);
            return constructor.newInstance(decoder.arrayPool);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same lookup as for the file decoder, but for decode(InputStream, int, int, Options), the
     * signature that Glide's ResourceDecoder declares.
     */
    public static Method findStreamDecodeMethod(SvgaStreamResourceDecoder decoder) {
        try {
            return decoder.getStreamDecoder().getClass().getMethod("decode", InputStream.class, Integer.TYPE, Integer.TYPE, Options.class);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static Object createStreamDecoder(SvgaStreamResourceDecoder decoder) {
        try {
            // Builds the library stream decoder from this instance's cache directory and array
            // pool, opening access to the constructor first.
            Constructor<SVGAEntityStreamDecoder> constructor = SVGAEntityStreamDecoder.class.getDeclaredConstructor(String.class, ArrayPool.class);
            constructor.setAccessible(true);
            return constructor.newInstance(decoder.cacheDir, decoder.arrayPool);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public Object getStreamDecoder() {
        return streamDecoder.getValue();
    }

    public Method getStreamDecodeMethod() {
        return (Method) streamDecodeMethod.getValue();
    }

    public Object getFileDecoder() {
        return fileDecoder.getValue();
    }

    public Method getFileDecodeMethod() {
        return (Method) fileDecodeMethod.getValue();
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        if (source == null || options == null) {
            throw new NullPointerException();
        }
        // Without mark support the header cannot be peeked and restored, so such streams are
        // refused instead of being consumed.
        if (!source.markSupported()) return false;
        byte[] header = peekHeader(source);
        if (header == null) return false;
        // Zlib data is accepted here but has no branch of its own in decode, so it reaches the
        // library stream decoder.
        return isZlibHeader(header) || isZipSignature(header) || isCompressedSvga(header);
    }

    @Override
    public Resource<SVGAVideoEntity> decode(
            InputStream source, int width, int height, Options options) {
        if (source == null || options == null) {
            throw new NullPointerException();
        }
        try {
            // peekHeader resets the stream, so every branch below reads it from its first byte;
            // without mark support the header stays null and the stream decoder is used.
            byte[] header = source.markSupported() ? peekHeader(source) : null;
            Resource<SVGAVideoEntity> resource;
            if (header != null && isCompressedSvga(header)) {
                byte[] data = readAllBytes(source);
                // Because of the reset the data starts with the magic, so four or fewer bytes
                // means there is no path at all.
                if (data == null || data.length <= 4) return null;
                // The bytes after the 4-byte magic hold the path of an unpacked directory.
                File directory = resolveCacheDirectory(new String(data, 4, data.length - 4, StandardCharsets.UTF_8));
                // A null directory means the path resolved outside cacheDir.
                if (directory == null) return null;
                resource = decodeFile(directory, width, height, options);
            } else if (header != null && isZipSignature(header)) {
                // Zip input is extracted, or reused from an earlier extraction with the same
                // SHA-1, before the file decoder reads the directory.
                File directory = unzipToCache(source);
                if (directory == null) return null;
                resource = decodeFile(directory, width, height, options);
            } else {
                // Remaining streams, including zlib ones and every stream without mark support, go
                // to the library stream decoder through reflection; a result that is not a
                // Resource becomes null.
                Object result = getStreamDecodeMethod().invoke(getStreamDecoder(), source, width, height, options);
                resource = result instanceof Resource ? (Resource<SVGAVideoEntity>) result : null;
            }
            return resource;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Reads up to four bytes and then resets, leaving the stream where it was; mark(8) leaves room
     * beyond the four bytes read. Returns null when the stream ends before four bytes.
     */
    public byte[] peekHeader(InputStream source) throws IOException {
        byte[] header = new byte[4];
        int readCount = 0;

        source.mark(8);
        try {
            while (readCount < 4) {
                int readResult = source.read(header, readCount, 4 - readCount);
                // Stopping on 0 as well as -1 keeps a zero-length read from looping forever.
                if (readResult <= 0) break;
                readCount += readResult;
            }
        } finally {
            // Resetting in finally restores the stream position even when a read throws.
            source.reset();
        }

        return readCount == 4 ? header : null;
    }

    /**
     * Checks a two-byte zlib header: method 8 (deflate) in the low nibble, window field at most 7,
     * no preset-dictionary flag, and the big-endian 16-bit value divisible by 31. For 0x78 0x9C:
     * low nibble 8, high nibble 7, 0x9C & 0x20 is 0, and 0x789C = 30876 = 31 × 996, so it passes.
     */
    public boolean isZlibHeader(byte[] header) {
        if (header.length < 2) return false;

        int cmfFlg = 0xFF & header[0];
        int flg = 0xFF & header[1];

        if ((cmfFlg & 0x0F) != 8) return false;
        if ((cmfFlg >>> 4) > 7) return false;
        if ((flg & 0x20) != 0) return false;
        return (((cmfFlg << 8) | flg) % 31) == 0;
    }

    /**
     * Matches the zip local-file-header signature, the bytes 'P', 'K', 3, 4.
     */
    public boolean isZipSignature(byte[] header) {
        return header.length >= 4
                && header[0] == 0x50
                && header[1] == 0x4B
                && header[2] == 0x03
                && header[3] == 0x04;
    }

    /**
     * Matches this decoder's own 4-byte magic; the (byte) casts matter because values from 0x80 up
     * exceed byte range, and a byte compared with such an int literal would never be equal.
     */
    public boolean isCompressedSvga(byte[] header) {
        return header.length >= 4
                && header[0] == 0x0F
                && header[1] == (byte) 0xAB
                && header[2] == (byte) 0xCD
                && header[3] == (byte) 0xEF;
    }

    /**
     * Drains the stream from its current position through a 64 KiB buffer borrowed from the array
     * pool; finally returns the buffer even when a read throws. The result can be empty but is
     * never null.
     */
    public byte[] readAllBytes(InputStream source) throws IOException {
        byte[] buffer = arrayPool.get(64 * 1024, byte[].class);
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int read;
            while ((read = source.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } finally {
            arrayPool.put(buffer);
        }
    }

    public Resource<SVGAVideoEntity> decodeFile(
            File directory, int width, int height, Options options)
            throws IllegalAccessException, InvocationTargetException {
        // A missing path or a plain file is rejected before any reflection; a result from the file
        // decoder that is not a Resource also maps to null.
        if (!directory.isDirectory()) return null;
        Object result = getFileDecodeMethod().invoke(getFileDecoder(), directory, width, height, options);
        return result instanceof Resource ? (Resource<SVGAVideoEntity>) result : null;
    }

    public File unzipToCache(InputStream source) throws IOException, NoSuchAlgorithmException {
        byte[] zipBytes = readAllBytes(source);
        if (zipBytes == null || zipBytes.length <= 4) return null;

        // The key is the lowercase hex SHA-1 of the whole archive, 40 characters; %02x prints a
        // byte as unsigned, so (byte) -1 becomes "ff". Identical archives therefore share one
        // directory.
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] hashBytes = digest.digest(zipBytes);
        StringBuilder hash = new StringBuilder(hashBytes.length * 2);
        for (byte b : hashBytes) {
            hash.append(String.format("%02x", b));
        }

        String key = hash.toString();
        File cacheDir = new File(this.cacheDir, "svga_stream_" + key);
        File binaryFile = new File(cacheDir, "movie.binary");
        File specFile = new File(cacheDir, "movie.spec");

        // A directory holding movie.binary or movie.spec counts as a finished earlier extraction
        // and is reused without unpacking again.
        if (cacheDir.isDirectory() && (binaryFile.isFile() || specFile.isFile())) {
            return cacheDir;
        }

        cacheDir.mkdirs();
        // The trailing separator keeps a sibling such as svga_stream_<key>x from passing the
        // prefix test below.
        String canonicalCacheDir = cacheDir.getCanonicalPath() + File.separator;

        // Extraction is flat: directory entries and names containing '/' or '..' are skipped, and
        // the canonical-path check drops anything else that would land outside the cache
        // directory.
        try (ZipInputStream zipInput = new ZipInputStream(new ByteArrayInputStream(zipBytes))) {
            ZipEntry entry;
            while ((entry = zipInput.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    zipInput.closeEntry();
                    continue;
                }

                String entryName = entry.getName();
                if (entryName.contains("/") || entryName.contains("..")) {
                    zipInput.closeEntry();
                    continue;
                }

                File outputFile = new File(cacheDir, entry.getName());
                String canonicalPath = outputFile.getCanonicalPath();
                if (!canonicalPath.startsWith(canonicalCacheDir)) {
                    zipInput.closeEntry();
                    continue;
                }

                // Each kept entry overwrites any file of the same name; copyTo reads only the
                // current entry's data from the zip stream.
                try (FileOutputStream output = new FileOutputStream(outputFile)) {
                    ByteStreamsKt.copyTo(zipInput, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                }
                zipInput.closeEntry();
            }
        }

        // The directory is returned even when no entry was written; decodeFile then decides
        // whether anything decodes.
        return cacheDir;
    }

    // Resolves a directory path, accepting it only when it lies inside the cache folder.
    private File resolveCacheDirectory(String path) throws IOException {
        // Both sides are canonicalized, so '..' segments are resolved before the prefix test. With
        // cacheDir /c, /c/x/../y becomes /c/y and is accepted, /c/../d becomes /d and is rejected,
        // and /c itself is rejected because it lacks the trailing separator.
        String basePath = new File(this.cacheDir).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        File directory = new File(path).getCanonicalFile();
        return directory.getPath().startsWith(basePath) ? directory : null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable is
        // thrown as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(th) to end a method.
        throw (T) thrown;
    }
}
