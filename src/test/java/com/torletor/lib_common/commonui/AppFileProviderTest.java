/*
 * Writes a four-byte capture.jpg into the app cache directory and asks FileProvider for its URI.
 * The authority is the package name plus ".myfileprovider". The test then checks the scheme, the
 * authority, the path and the MIME type that the content resolver reports.
 */
package com.torletor.lib_common.commonui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** A picture in the cache goes out as a content URI of the app's own provider, typed by its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppFileProviderTest {

    @Test
    public void handsACachedPictureOutAsAContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "capture.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // The path comes out as /cache/capture.jpg, so the provider configuration has to expose
        // the cache directory under the name "cache". getUriForFile throws
        // IllegalArgumentException for a file outside every configured root.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".myfileprovider", photo);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".myfileprovider", uri.getAuthority());
        assertEquals("/cache/capture.jpg", uri.getPath());
        // FileProvider derives the type from the .jpg extension, not from the bytes written.
        assertEquals("image/jpeg", app.getContentResolver().getType(uri));
    }
}
