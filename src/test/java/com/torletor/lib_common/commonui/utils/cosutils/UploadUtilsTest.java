/*
 * Sets STS credentials in CosRuntimeConfig, uploads a small file through UploadUtils, and awaits
 * its callbacks with a CompletableFuture. It then reads the stored object back through the COS
 * service to compare the bytes. A second test covers a path with no file behind it.
 */
package com.torletor.lib_common.commonui.utils.cosutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_http.bean.CosStsResBean;
import com.torletor.lib_http.constant.CosRuntimeConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Uploading a picture with valid STS: it lands under myImage/ and the URL is the COS base URL plus its key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadUtilsTest {

    @After
    public void tearDown() {
        // Clears the STS config so credentials set by one test do not carry into the next.
        CosRuntimeConfig.clear();
    }

    @Test
    public void aPictureIsStoredUnderMyImageAndItsUrlIsReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GApplication.appContext = app;
        // The STS times are in seconds, so the credentials are valid from now for 1800 seconds,
        // which is half an hour.
        long now = System.currentTimeMillis() / 1000;
        CosRuntimeConfig.updateFromSts(new CosStsResBean("id", "key", "token", now, now + 1800,
                "ap-guangzhou", "pics-1250000000", "https://pics.example/"));
        File photo = new File(app.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }

        CompletableFuture<String> url = new CompletableFuture<>();
        // The success and error callbacks complete or fail the future, and get waits up to 10
        // seconds for it.
        UploadUtils.uploadImageAsync(photo.getPath(), url::complete, url::completeExceptionally);
        String result = url.get(10, TimeUnit.SECONDS);

        // The key is myImage/img_ followed by a run of digits, an underscore and 32 lowercase hex
        // characters; the result doubles as the assertion message.
        assertTrue(result, result.matches("https://pics\\.example/myImage/img_\\d+_[0-9a-f]{32}"));
        String key = result.substring("https://pics.example/".length());
        // objectFile maps the bucket and key to the file where the service stored the object.
        File stored = UploadUtils.getCosXmlService().objectFile("pics-1250000000", key);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(stored.toPath()));
    }

    @Test
    public void aMissingFileIsReportedWithoutAnUpload() throws Exception {
        CompletableFuture<String> url = new CompletableFuture<>();
        UploadUtils.uploadImageAsync("/no/such/file.jpg", url::complete, url::completeExceptionally);
        try {
            // A success falls through to the AssertionError below, and a timeout surfaces as
            // TimeoutException, which also fails the test.
            url.get(1, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // The cause must be exactly IllegalArgumentException, not a subclass.
            assertEquals(IllegalArgumentException.class, e.getCause().getClass());
            return;
        }
        throw new AssertionError("no error");
    }
}
