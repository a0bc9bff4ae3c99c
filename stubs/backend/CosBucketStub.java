/*
 * Stand-in for the Tencent COS bucket that takes a self-IM chat's media (which can't be had): an HTTPS server on
 * loopback that takes a PUT of /self-im-upload/{owner}/{mediaId}.{ext}?sign=... for a media that
 * ChatMediaRoutes planned, when its body's Content-MD5 is the one the permit named, and keeps the bytes in the
 * Store, and gives an uploaded media's bytes back on GET /self-im-content/{owner}/{mediaId}.{ext}, over TLS with the
 * certificate handed in (it names the bucket's host). The device reaches it as a bucket behind an HTTP proxy: the JVM's
 * proxy setting (https.proxyHost, https.proxyPort), which the app's HTTP clients read, names port(), where a CONNECT to
 * the bucket's host is tunnelled to the server; any other is refused.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.net.ssl.SSLContext;

public final class CosBucketStub {
    private final Store store;
    private final HttpsServer server;
    private final ServerSocket proxy;

    public CosBucketStub(Store store, SSLContext tls) throws IOException {
        this.store = store;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/self-im-upload/", this::put);
        server.createContext("/self-im-content/", this::get);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    /** The bucket's host, as ChatMediaRoutes hands it out. */
    public static String host() {
        return ChatMediaRoutes.BUCKET_HOST;
    }

    /** The proxy's port, which the JVM's proxy setting names. */
    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
    }

    static void daemon(Runnable job) {
        Thread thread = new Thread(job, "cos-bucket");
        thread.setDaemon(true);
        thread.start();
    }

    /** One proxy connection: a CONNECT to the bucket's host is answered and its bytes copied both ways to the server. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) head.append((char) b);
            if (!head.toString().startsWith("CONNECT " + host() + ":443 ")) {
                client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket bucket = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> copy(bucket, client));
            copy(client, bucket);
        } catch (IOException ignored) {
        }
    }

    /** Copies one way until either side ends, then closes both. */
    static void copy(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ended) {
        }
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
