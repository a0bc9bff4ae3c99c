/*
 * Stand-in for the Tencent COS bucket that takes a self-IM chat's media (which can't be had): an HTTP server on
 * loopback that takes a PUT of /self-im-upload/{owner}/{mediaId}.{ext}?sign=... for a media that
 * ChatMediaRoutes planned, when its body's Content-MD5 is the one the permit named, and keeps the bytes in the
 * Store, and gives an uploaded media's bytes back on GET /self-im-content/{owner}/{mediaId}.{ext}. The device's network
 * reaches it for the bucket's https host (the test routes that host here).
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Base64;

public final class CosBucketStub {
    private final Store store;
    private final HttpServer server;

    public CosBucketStub(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/self-im-upload/", this::put);
        server.createContext("/self-im-content/", this::get);
        server.start();
    }

    /** The bucket's host, as ChatMediaRoutes hands it out. */
    public static String host() {
        return ChatMediaRoutes.BUCKET_HOST;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void put(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String[] path = ex.getRequestURI().getRawPath().split("/"); // "", self-im-upload, owner, id.ext
        String query = ex.getRequestURI().getRawQuery();
        int status = 403;
        synchronized (store) {
            Store.Media media = path.length == 4 ? store.media.get(path[3].replaceFirst("\\..*$", "")) : null;
            if ("PUT".equals(ex.getRequestMethod()) && media != null && query != null && query.startsWith("sign=")
                    && path[2].equals(String.valueOf(media.owner)) && path[3].equals(media.id + "." + media.extension)
                    && media.md5 != null && media.md5.equals(ex.getRequestHeaders().getFirst("Content-MD5"))
                    && media.md5.equals(md5(body))) {
                media.bytes = body;
                status = 200;
            }
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /** GET /self-im-content/{owner}/{mediaId}.{ext}: an uploaded media's bytes. */
    private void get(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getRawPath().split("/"); // "", self-im-content, owner, id.ext
        byte[] bytes = null;
        synchronized (store) {
            Store.Media media = path.length == 4 ? store.media.get(path[3].replaceFirst("\\..*$", "")) : null;
            if (media != null && path[2].equals(String.valueOf(media.owner))) bytes = media.bytes;
        }
        ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        if (bytes != null) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static String md5(byte[] bytes) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
