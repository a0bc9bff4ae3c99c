package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.torletor.lib_common.commonui.GApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Original pictures go up uncompressed, but one over 10 MB is refused with the caller's tip before any upload.
 * An image's size is its full size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUtilsTest {

    @Test
    public void anOriginalPictureOverTenMegabytesIsRefusedWithTheTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        GApplication.appContext = app;
        File big = new File(app.getCacheDir(), "big.jpg");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(10L * 1024 * 1024 + 1);
        }
        List<String> uploaded = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        ImageUtils.uploadOriginalImageWithSizeTip(Uri.fromFile(big), app, uploaded::add, errors::add, "图片太大");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(uploaded.isEmpty());
        assertEquals(1, errors.size());
        assertEquals("图片太大", errors.get(0).getMessage());
    }

    private static byte[] image(int width, int height, String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    @Test
    public void aContentUriWithNoFilePathGivesItsBounds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A file where the copies' folder goes, so the Uri maps to no file path.
        new File(app.getCacheDir(), "uri_resolver").createNewFile();
        byte[] png = image(4, 3, "png");
        Uri uri = Uri.parse("content://pictures/1");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));

        assertArrayEquals(new int[]{4, 3}, ImageUtils.getImageSize(app, uri));
    }
}
