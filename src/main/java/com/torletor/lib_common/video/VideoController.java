/* Stand-in for the video transcoding engine (no encoder runs on this JVM): convertVideo copies the
 * source file to the destination unchanged, reports progress from 0 to 1 as it copies, and answers
 * whether the copy succeeded. */
package com.torletor.lib_common.video;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoController {
    private static final VideoController INSTANCE = new VideoController();

    /** Told how far the conversion is, from 0 to 1. */
    public interface ProgressListener {
        void onProgress(float progress);
    }

    private VideoController() {
    }

    public static VideoController getInstance() {
        return INSTANCE;
    }

    public boolean convertVideo(String sourcePath, String destinationPath, int mode, long startPosition,
                                boolean flag, int quality, ProgressListener listener) {
        File source = new File(sourcePath);
        if (!source.isFile()) {
            return false;
        }
        long total = Math.max(1L, source.length());
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destinationPath)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done / (float) total);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
