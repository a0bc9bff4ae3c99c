/*
 * Stand-in for libpag's PAGFile (com.tencent.tav:libpag is served, but it loads its native renderer,
 * libpag.so, when the class is first used, which the JVM can't do): a loaded .pag file, kept as its
 * bytes. Load returns null where the file can't be read, as libpag does.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final byte[] data;

    private PAGFile(byte[] data) {
        this.data = data;
    }

    public static PAGFile Load(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(AssetManager manager, String name) {
        try (InputStream in = manager.open(name)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static PAGFile read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.size() == 0 ? null : new PAGFile(out.toByteArray());
    }

    public int length() {
        return data.length;
    }
}
