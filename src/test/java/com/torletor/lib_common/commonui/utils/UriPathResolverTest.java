/*
 * Registers a small content provider under the test.gallery authority and resolves one of its Uris
 * twice into cache copies. It then checks the copies' names and bytes, the size query, and how a
 * file Uri maps to its path.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** A picked file's Uri becomes a local file: content is copied under its own name, never over an earlier copy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriPathResolverTest {
    /**
     * The provider serves these five bytes and reports their count as the size, and the assertions
     * compare against the same array.
     */
    private static final byte[] BYTES = {5, 6, 7, 8, 9};

    /** A gallery that hands out one picture, "pick.jpg". */
    public static class Gallery extends ContentProvider {
        /**
         * Returning true tells Android that the provider loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Whatever the projection, the cursor has one row holding the display name and size
            // columns, which is where "pick.jpg" and 5 can be read from.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{"pick.jpg", BYTES.length});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Each open rewrites the bytes to a cache file and hands back a read-only
                // descriptor on that file.
                File file = new File(getContext().getCacheDir(), "gallery.bin");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(BYTES);
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                // openFile may only throw FileNotFoundException, so write errors are wrapped in an
                // unchecked exception.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContentUriIsCopiedIntoTheCacheUnderItsNameAndAFileUriIsItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers Gallery under the authority used in the Uri below.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        Uri uri = Uri.parse("content://test.gallery/images/1");

        File first = UriPathResolver.resolveFile(app, uri);
        // Resolving the same Uri again must not overwrite the first copy, so the second copy gets
        // "_1" before its extension.
        File second = UriPathResolver.resolveFile(app, uri);
        assertEquals("pick.jpg", first.getName());
        assertEquals("pick_1.jpg", second.getName());
        assertArrayEquals(BYTES, Files.readAllBytes(first.toPath()));
        // querySize returns 5, the value of the SIZE column.
        assertEquals(5L, UriPathResolver.querySize(app, uri));

        // a.jpg is never created, so a file Uri gives its path whether or not the file exists.
        File local = new File(app.getFilesDir(), "a.jpg");
        assertEquals(local.getPath(), UriPathResolver.resolvePath(app, Uri.fromFile(local)));
    }
}
