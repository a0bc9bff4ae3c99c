package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.jvm.functions.Function0;

/**
 * Downloads one image into memory for the burn-after-read viewer. The download stops with an
 * IOException once the deadline (on the given clock) passes, once isActive turns false, or once
 * close() is called from another thread.
 */
public final class ImageDownloader {
    private volatile boolean closed;
    private volatile HttpURLConnection connection;

    public byte[] fetch(String url, long deadline, Function0<Long> clock, Function0<Boolean> isActive) throws IOException {
        long left = deadline - clock.invoke();
        if (closed || left <= 0 || !isActive.invoke()) throw new IOException("download cancelled");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        connection = conn;
        int timeout = (int) Math.min(left, Integer.MAX_VALUE);
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        try (InputStream in = conn.getInputStream()) {
            if (conn.getResponseCode() / 100 != 2) throw new IOException("http " + conn.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (closed || clock.invoke() > deadline || !isActive.invoke()) throw new IOException("download cancelled");
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
            connection = null;
        }
    }

    public void close() {
        closed = true;
        HttpURLConnection conn = connection;
        if (conn != null) conn.disconnect();
    }
}
