package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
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
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Original pictures go up uncompressed, but one over 10 MB is refused with the caller's tip before any upload.
 * An image's size is its full size, turned by its EXIF rotation. An empty list compresses to an empty one.
 * A large photo is decoded and encoded off the calling thread.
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

    @Test
    public void aQuarterTurnedImageGivesItsFullSizeTurned() throws Exception {
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        byte[] plain = image(1700, 600, "jpg");
        // An EXIF block whose orientation is 6, a quarter turn clockwise.
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            out.write(plain, 0, 2);
            out.write(exif);
            out.write(plain, 2, plain.length - 2);
        }

        assertArrayEquals(new int[]{600, 1700}, ImageUtils.getImageSize(jpg.getPath()));
    }

    @Test
    public void anEmptyListCompressesToAnEmptyList() {
        List<List<String>> results = new ArrayList<>();
        ImageUtils.compressList(new ArrayList<>(), RuntimeEnvironment.getApplication(), results::add);
        assertEquals(1, results.size());
    }

    @Test
    public void aLargePhotoIsCompressedOffTheCallingThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(image(2000, 1500, "jpg"));
        }
        Thread[] encodedOn = new Thread[1];
        // The compressed JPEG's folder is asked for once decoding and encoding are done; a file
        // in its place makes the write fail, so nothing is uploaded.
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public File getCacheDir() {
                encodedOn[0] = Thread.currentThread();
                return photo;
            }
        };
        List<Throwable> errors = new ArrayList<>();

        ImageUtils.compress(Uri.fromFile(photo), context, url -> { }, errors::add);
        for (int i = 0; i < 200 && errors.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, errors.size());
        assertNotSame(Looper.getMainLooper().getThread(), encodedOn[0]);
    }
}
