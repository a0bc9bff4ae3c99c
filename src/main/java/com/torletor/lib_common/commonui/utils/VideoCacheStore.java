/*
 * Keeps a size-bounded disk cache of whole video files, keyed by the lowercase MD5 hex of their
 * URL. Each entry is "<key>.mp4" plus a "<key>.mp4.ok" marker holding its byte count, and an entry
 * counts only when the two agree. resolve downloads into a temporary part file while holding one
 * of 32 per-key lock objects, then writes the marker. Under the store's own monitor it swaps both
 * files into place and evicts the least recently modified entries above maxBytes. ready refreshes
 * lastModified, so reads count as recent use for eviction.
 */
package com.torletor.lib_common.commonui.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Pattern;

import unnamed.Errors;

public final class VideoCacheStore {
    /**
     * Only "32 hex digits + .mp4" names count as entries; markers and part files are excluded from
     * listing, size, clear and trim.
     */
    private static final Pattern HASH = Pattern.compile("[0-9a-f]{32}\\.mp4");
    private final File directory;
    private final long maxBytes;

    /**
     * 下载锁：32 个对象复用，按视频 key 稳定分配，保证同一视频串行。
     */
    private final Object[] downloadLocks = new Object[32];

    public VideoCacheStore(File directory, long maxBytes) {
        this.directory = directory;
        this.maxBytes = maxBytes;
        // 下载锁：32 个对象复用，按视频 key 稳定分配，保证同一视频串行
        for (int i = 0; i < downloadLocks.length; i++) {
            downloadLocks[i] = new Object();
        }
        // Deletes leftovers of interrupted downloads, which resolve names "<key>-<random>.part"
        // and ".part.ok". A missing directory makes listFiles return null, which is tolerated
        // here.
        File[] parts = directory.listFiles((dir, name) -> name.matches("[0-9a-f]{32}-.+\\.part(\\.ok)?"));
        if (parts != null) {
            for (File file : parts) {
                file.delete();
            }
        }
        // Passes null as keep, so any entry may be evicted until the total is back under maxBytes.
        trim(null);
    }

    private File[] files() {
        File[] result = directory.listFiles((dir, name) -> HASH.matcher(name).matches());
        // listFiles returns null for a missing directory or an I/O error; that is normalised to an
        // empty array.
        return result == null ? new File[0] : result;
    }

    /**
     * A file is complete when it is non-empty and its marker (at most 32 bytes) holds its exact
     * decimal length. For example, a 1048576-byte file needs the marker text "1048576". A missing
     * marker, a length mismatch or unparsable text returns false, so a half-written or
     * half-replaced entry is never served.
     */
    public static boolean isComplete(File file) {
        File marker = new File(file.getPath() + ".ok");
        if (!file.isFile() || file.length() <= 0 || !marker.isFile() || marker.length() > 32) return false;
        try (FileInputStream input = new FileInputStream(marker)) {
            int length = (int) marker.length();
            byte[] bytes = new byte[length];
            // Loops because a single read may return fewer bytes than requested.
            for (int offset = 0; offset < length; ) {
                int read = input.read(bytes, offset, length - offset);
                if (read < 0) return false;
                offset += read;
            }
            String text = new String(bytes, StandardCharsets.US_ASCII).trim();
            return Long.parseLong(text) == file.length();
        } catch (IOException | NumberFormatException e) {
            return false;
        }
    }

    /**
     * Produces 32 lowercase hex digits, matching HASH. The & 0x0F mask undoes sign extension: byte
     * 0xFF (-1) >> 4 is -1, and masking gives 15, so the byte prints as "ff". Returns null if MD5
     * is unavailable.
     */
    public static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(32);
            for (byte value : digest) {
                builder.append(Character.forDigit((value >> 4) & 0x0F, 16));
                builder.append(Character.forDigit(value & 0x0F, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Errors.report(e);
            return null;
        }
    }

    /**
     * 擦除所有缓存
     */
    public synchronized void clear() {
        for (File file : files()) {
            new File(file.getPath() + ".ok").delete();
            file.delete();
        }
    }

    /**
     * Always the same name for the same URL, whether or not the entry exists.
     */
    public File path(String url) {
        return new File(directory, key(url) + ".mp4");
    }

    /**
     * Touching lastModified moves the entry to the back of trim's oldest-first eviction order.
     */
    public File ready(String url) {
        synchronized (this) {
            File file = path(url);
            if (isComplete(file)) {
                file.setLastModified(System.currentTimeMillis());
                return file;
            }
            return null;
        }
    }

    /**
     * The marker is deleted first, so a data file left behind by a failed delete is still not
     * complete. Returns whether the data file was deleted, which is false when it was absent.
     */
    public synchronized boolean remove(String url) {
        File data = path(url);
        new File(data.getPath() + ".ok").delete();
        return data.delete();
    }

    /**
     * The lock slot comes from the key's hash. The same URL always maps to the same slot, so a
     * second caller waits and then finds the entry ready; different URLs may share a slot and run
     * one after the other. Failures throw IOException, and the finally block removes temporary
     * files.
     */
    public File resolve(String url, SourceFactory factory, Progress progress) throws IOException {
        synchronized (downloadLocks[(key(url).hashCode() & 0x7FFFFFFF) % downloadLocks.length]) {
            File file = ready(url);
            if (file != null) return file;
            // Re-checks isDirectory() after a failed mkdirs(), in case another thread created the
            // directory in between.
            if (!directory.isDirectory() && !directory.mkdirs() && !directory.isDirectory()) {
                throw new IOException("Cannot create video cache");
            }
            File data = path(url);
            // Each attempt gets a unique temporary name, so concurrent or interrupted attempts
            // never collide; the constructor removes any leftovers.
            File temporary = File.createTempFile(key(url) + "-", ".part", directory);
            File marker = new File(temporary.getPath() + ".ok");
            try {
                long total = 0;
                try (Source source = factory.open();
                     FileOutputStream output = new FileOutputStream(temporary)) {
                    byte[] buffer = new byte[64 * 1024];
                    // Starting at -5 makes the first chunk report 0%; after that, reports fire
                    // only in steps of at least 5.
                    int reportedProgress = -5;
                    int read;
                    while ((read = source.input.read(buffer)) != -1) {
                        if (read == 0) {
                            continue;
                        }
                        total += read;
                        // The check runs before writing, so any single video larger than maxBytes
                        // aborts. With a 128 MiB cap, a 130 MiB video fails.
                        if (total > maxBytes) {
                            throw new IOException("Video exceeds cache capacity");
                        }
                        output.write(buffer, 0, read);
                        long length = source.length;
                        if (length > 0 && progress != null) {
                            // Capped at 99 so that 100 comes only from the caller after commit.
                            // With length 10,000,000 and total 2,600,000 this gives 26.
                            int percent = (int) Math.min(99, total * 100 / length);
                            if (percent >= reportedProgress + 5) {
                                reportedProgress = percent;
                                progress.update(percent);
                            }
                        }
                    }
                    // A negative source length means unknown, and then only the non-empty check
                    // applies; a zero-byte download always fails.
                    if (total == 0 || (source.length >= 0 && total != source.length)) {
                        throw new IOException("Incomplete video download");
                    }

                    // Syncs the data before the marker is written, so the marker never vouches for
                    // bytes that are not yet on disk.
                    output.getFD().sync();
                }

                try (FileOutputStream mark = new FileOutputStream(marker)) {
                    mark.write(Long.toString(total).getBytes(StandardCharsets.US_ASCII));
                    mark.getFD().sync();
                }
                // The swap runs under the store monitor, so ready, remove, clear and size never
                // see a half-committed state. Between the two renames the data exists without a
                // marker, which isComplete rejects.
                synchronized (this) {
                    File previous = new File(data.getPath() + ".ok");
                    boolean replaced = true;
                    if (previous.exists() && !previous.delete()) {
                        replaced = false;
                    }

                    if (replaced && data.exists() && !data.delete()) {
                        replaced = false;
                    }

                    if (!replaced) {
                        throw new IOException("Cannot replace video cache");
                    }

                    if (!temporary.renameTo(data)) {
                        throw new IOException("Cannot commit video cache");
                    }

                    if (!marker.renameTo(previous)) {
                        throw new IOException("Cannot commit video cache");
                    }

                    // Passes the new entry as keep so it is never evicted by its own commit.
                    trim(data);
                }
                return data;
            } finally {
                // After a successful commit these paths no longer exist, so the deletes do
                // nothing; on failure they remove the partial files.
                temporary.delete();
                marker.delete();
            }
        }
    }

    /**
     * 获取已缓存文件的字节数
     */
    public synchronized long size() {
        long sum = 0;
        for (File file : files()) {
            sum += file.length();
        }
        return sum;
    }

    /**
     * Deletes entries oldest-modified first, skipping keep, until the total is at most maxBytes.
     * For example, with maxBytes 100 and entries of 40 (oldest), 50 and 30 (kept), the total is
     * 120; deleting the 40 leaves 80 and the loop stops. remaining falls only when a delete
     * succeeds.
     */
    private void trim(File keep) {
        File[] files = files();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long remaining = size();
        for (File file : files) {
            if (remaining <= maxBytes) {
                break;
            }
            if (!file.equals(keep)) {
                long length = file.length();
                new File(file.getPath() + ".ok").delete();
                if (file.delete()) {
                    remaining -= length;
                }
            }
        }
    }

    /**
     * 视频数据源及其长度
     */
    public static class Source implements AutoCloseable {
        final InputStream input;

        /**
         * A negative value means the length is unknown; it drives both the progress percentage and
         * the completeness check in resolve.
         */
        final long length;

        public Source(InputStream input, long length) {
            this.input = input;
            this.length = length;
        }

        @Override
        public void close() throws IOException {
            input.close();
        }
    }

    public interface SourceFactory {
        /**
         * Called inside resolve while its download lock is held; the returned Source is closed by
         * resolve's try-with-resources.
         */
        Source open() throws IOException;
    }

    public interface Progress {
        /**
         * Receives 0 to 99 on the downloading thread.
         */
        void update(int percent);
    }
}
