/*
 * Runs VideoCacheStore over a temporary folder with byte-array sources of a chosen size and
 * declared length, and checks which downloads stay ready under a byte cap.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/** The video cache: a download counts once complete, a short one is refused, and the oldest go past the cap. */
public class VideoCacheStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each source yields size zero bytes and declares the given length.
     */
    private static VideoCacheStore.SourceFactory bytes(int size, long declared) {
        return () -> new VideoCacheStore.Source(new ByteArrayInputStream(new byte[size]), declared);
    }

    @Test
    public void aCompleteDownloadIsKeptAndTheOldestGoWhenTheCapIsPassed() throws IOException {
        VideoCacheStore store = new VideoCacheStore(folder.getRoot(), 250);
        File first = store.resolve("https://cdn/a.mp4", bytes(100, 100), null);
        assertEquals(first, store.ready("https://cdn/a.mp4"));
        // Backdating a.mp4 by a minute makes it the oldest file.
        first.setLastModified(System.currentTimeMillis() - 60_000);

        store.resolve("https://cdn/b.mp4", bytes(100, 100), null);
        // c.mp4 declares -1 yet is kept. Three 100-byte files make 300 bytes, past the 250 cap,
        // and dropping only the oldest brings the total back to 200.
        store.resolve("https://cdn/c.mp4", bytes(100, -1), null);

        assertNull(store.ready("https://cdn/a.mp4"));
        assertTrue(store.ready("https://cdn/b.mp4") != null && store.ready("https://cdn/c.mp4") != null);
    }

    @Test
    public void aDownloadShorterThanItsLengthIsNotCached() {
        VideoCacheStore store = new VideoCacheStore(folder.getRoot(), 1000);
        try {
            // Only 50 of the declared 80 bytes arrive, so resolve throws IOException.
            store.resolve("https://cdn/d.mp4", bytes(50, 80), null);
            fail();
        } catch (IOException expected) {
            assertNull(store.ready("https://cdn/d.mp4"));
            // The short download leaves no file, partial or temporary, in the folder.
            assertEquals(0, folder.getRoot().listFiles().length);
        }
    }
}
