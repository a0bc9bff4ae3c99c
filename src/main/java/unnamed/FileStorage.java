/*
 * Stores one byte blob in an Android AtomicFile and, when given a cache key, mirrors it in the
 * shared SelfImStore.bytesCache. write syncs the data, commits it, fsyncs the parent directory and
 * checks the committed length before it caches a copy. Any exception evicts the cache entry, and
 * the write is rolled back only if the commit had not happened yet. read returns null when neither
 * the file nor its .bak exists, prefers a cloned cached copy, and otherwise reads the file.
 */
package unnamed;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import kotlin.Pair;

public final class FileStorage implements EncryptedOutbox.Storage {
    public final AtomicFile file;
    /**
     * Null turns caching off; SelfImStore passes null for per-message failure files.
     */
    public final Pair<Long, Long> cacheKey;

    public FileStorage(AtomicFile atomicFile, Pair<Long, Long> cacheKey) {
        this.file = atomicFile;
        this.cacheKey = cacheKey;
    }

    @Override
    public void write(byte[] data) throws ErrnoException, IOException, CloneNotSupportedException {
        boolean committed = false;
        FileOutputStream output = this.file.startWrite();
        try {
            output.write(data);
            output.getFD().sync();
            this.file.finishWrite(output);
            // Set right after finishWrite so that later failures do not call failWrite on a stream
            // that is already committed.
            committed = true;
            File parent = this.file.getBaseFile().getParentFile();
            Objects.requireNonNull(parent);
            // Fsyncing the directory makes the committed file's directory entry durable.
            FileDescriptor directory = Os.open(parent.getPath(), OsConstants.O_RDONLY, 0);
            try {
                Os.fsync(directory);
            } finally {
                Os.close(directory);
            }
            if (this.file.getBaseFile().length() != (long) data.length) {
                throw new IllegalStateException("pending commit unconfirmed");
            }
            if (this.cacheKey != null) {
                // Cached copies are clones, so a caller that changes its own array never alters
                // the cache.
                SelfImStore.bytesCache.put(this.cacheKey, data.clone());
            }
        } catch (Exception ex) {
            if (this.cacheKey != null) {
                SelfImStore.bytesCache.remove(this.cacheKey);
            }

            if (!committed) {
                this.file.failWrite(output);
            }

            throw ex;
        }
    }

    @Override
    public byte[] read() throws FileNotFoundException, CloneNotSupportedException {
        if (!this.file.getBaseFile().exists() && !(new File(this.file.getBaseFile().getPath() + ".bak")).exists()) {
            if (this.cacheKey != null) {
                SelfImStore.bytesCache.remove(this.cacheKey);
            }

            return null;
        }

        if (this.cacheKey != null) {
            byte[] cached = SelfImStore.bytesCache.get(this.cacheKey);
            if (cached != null) {
                return cached.clone();
            }
        }

        FileInputStream input = this.file.openRead();
        byte[] bytes;
        try {
            // 1048576 bytes is 1 MiB, measured on the base file.
            if (this.file.getBaseFile().length() > 1048576L) {
                throw new IllegalStateException("pending file oversized");
            }

            bytes = ByteStreamsKt.readBytes(input);
            if (this.cacheKey != null) {
                SelfImStore.bytesCache.put(this.cacheKey, bytes.clone());
            }
        } catch (Throwable failure) {
            CloseableKt.closeFinally(input, failure);
            throw failure;
        }
        CloseableKt.closeFinally(input, null);
        return bytes;
    }
}
