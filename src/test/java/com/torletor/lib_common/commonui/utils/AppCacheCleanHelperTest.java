/*
 * Writes a 200 KB file under the cache's svga folder and a 50 KB file in the download directory,
 * then checks that the measured cache size counts both. It clears the temporary caches and checks
 * what was freed, what was removed and what was kept. Finally it checks how the helper formats
 * sizes.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.PathConfig;

/** Clearing the cache empties the cache folders but keeps the downloads, and sizes show in MB. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCacheCleanHelperTest {

    @Test
    public void clearingEmptiesTheCacheFoldersButKeepsTheDownloads() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File svga = write(new File(context.getCacheDir(), "svga/a/gift.svga"), 200 * 1024);
        File download = write(new File(PathConfig.getDownloadDir(), "update.apk"), 50 * 1024);
        // 204800 bytes of svga plus 51200 bytes of download make 256000. The download directory
        // counts toward the size even though clearing spares it.
        assertEquals(250 * 1024, AppCacheCleanHelper.calculateCacheBytes(context));

        long freed = AppCacheCleanHelper.clearAllTemporaryCaches(context);

        // Only the 204800 svga bytes are freed. The nested folder "a" is deleted, but the svga
        // folder itself stays as an empty directory.
        assertEquals(200 * 1024, freed);
        assertFalse(svga.exists());
        assertFalse(svga.getParentFile().exists());
        assertTrue(new File(context.getCacheDir(), "svga").isDirectory());
        assertTrue(download.exists());
        // 204800 bytes is about 0.195 MB, which shows with one decimal as "0.2 MB". 51200 bytes is
        // about 0.049 MB and would show as 0.0, so it gets the no-cleaning-needed text instead.
        assertEquals("0.2 MB", AppCacheCleanHelper.formatCacheSize(freed));
        assertEquals("无需清理", AppCacheCleanHelper.formatCacheSize(50 * 1024));
    }

    /**
     * Creates any missing parent folders, then writes size zero bytes.
     */
    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
