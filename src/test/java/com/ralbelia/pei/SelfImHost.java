package com.ralbelia.pei;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubs.backend.CosBucketStub;

/**
 * The self-IM's XMPP server for the start harness and the tests: Debian's Prosody, started once per JVM on
 * loopback from stubs/prosody/prosody.cfg.lua with its data, a certificate made now for its host (keytool)
 * and a trust store holding that certificate in a temp dir, and ended with the JVM. It names the server to
 * the backend stand-in (system properties selfim.domain, selfim.port, selfim.httpPort) and has the JVM
 * trust the certificate (javax.net.ssl.trustStore). The JDK's default hostname verifier refuses every
 * host, where Android's is OkHostnameVerifier: the JVM gets Android's, so the program's check runs as on a device.
 * The certificate also names the media bucket's host, for the bucket stand-in (bucket).
 */
public final class SelfImHost {
    /** The host's domain: loopback's address (a name would need a DNS server). */
    static final String DOMAIN = "127.0.0.1";

    private SelfImHost() {
    }

    /**
     * Starts Prosody unless this JVM runs it already. Conscrypt (Robolectric's TLS provider) keeps the default trust
     * manager of its first use in this sandbox: it is dropped, so the next one is made with the trust store.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty("selfim.domain") == null) launch();
        for (String cached : new String[] {"defaultX509TrustManager", "defaultParameters"}) {
            java.lang.reflect.Field field = Class.forName("org.conscrypt.SSLParametersImpl").getDeclaredField(cached);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static void launch() throws Exception {
        File dir = Files.createTempDirectory("selfim").toFile();
        File p12 = new File(dir, "host.p12");
        exec(dir, System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC", "-groupname", "secp256r1",
                "-alias", "host", "-dname", "CN=" + DOMAIN, "-ext", "SAN=ip:" + DOMAIN + ",dns:" + CosBucketStub.host(), "-validity", "2", "-storetype", "PKCS12",
                "-keystore", p12.getPath(), "-storepass", "selfim", "-keypass", "selfim");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(p12)) {
            keys.load(in, "selfim".toCharArray());
        }
        Certificate cert = keys.getCertificate("host");
        pem(new File(dir, "host.crt"), "CERTIFICATE", cert.getEncoded());
        pem(new File(dir, "host.key"), "PRIVATE KEY", keys.getKey("host", "selfim".toCharArray()).getEncoded());
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("selfim", cert);
        File trustFile = new File(dir, "trust.p12");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(trustFile)) {
            trust.store(out, "selfim".toCharArray());
        }
        int port = freePort();
        int httpPort = freePort();
        ProcessBuilder pb = new ProcessBuilder("prosody", "--config", new File("stubs/prosody/prosody.cfg.lua").getAbsolutePath(), "-F")
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "prosody.out"));
        pb.environment().put("SELFIM_DOMAIN", DOMAIN);
        pb.environment().put("SELFIM_DIR", dir.getAbsolutePath());
        pb.environment().put("SELFIM_MODULES", new File("stubs/prosody").getAbsolutePath());
        pb.environment().put("SELFIM_C2S_PORT", String.valueOf(port));
        pb.environment().put("SELFIM_HTTP_PORT", String.valueOf(httpPort));
        Process prosody = pb.start();
        Runtime.getRuntime().addShutdownHook(new Thread(prosody::destroy));
        for (int i = 0; !listening(port) || !listening(httpPort); i++) {
            if (i == 100 || !prosody.isAlive()) {
                prosody.destroy();
                throw new IOException("prosody did not start: " + new String(Files.readAllBytes(new File(dir, "prosody.out").toPath()),
                        StandardCharsets.UTF_8));
            }
            Thread.sleep(50);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "selfim");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultHostnameVerifier((javax.net.ssl.HostnameVerifier) Class.forName(
                "com.android.okhttp.internal.tls.OkHostnameVerifier").getField("INSTANCE").get(null));
        System.setProperty("selfim.port", String.valueOf(port));
        System.setProperty("selfim.httpPort", String.valueOf(httpPort));
        System.setProperty("selfim.domain", DOMAIN);
        System.setProperty("selfim.keyStore", p12.getAbsolutePath());
    }

    /**
     * The media bucket stand-in over the backend's store, serving TLS with the host's certificate, and the JVM's proxy
     * setting (https.proxyHost, https.proxyPort: the app's HTTP clients read it) pointed at it, so the device reaches the
     * bucket's https host on this machine. After start().
     */
    public static CosBucketStub bucket(stubs.backend.Store store) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("selfim.keyStore"))) {
            keys.load(in, "selfim".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, "selfim".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        CosBucketStub bucket = new CosBucketStub(store, tls);
        System.setProperty("https.proxyHost", DOMAIN);
        System.setProperty("https.proxyPort", String.valueOf(bucket.port()));
        return bucket;
    }

    private static void exec(File dir, String... command) throws Exception {
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException(String.join(" ", command) + ": " + out);
    }

    private static void pem(File file, String type, byte[] der) throws IOException {
        String body = Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(der);
        Files.write(file.toPath(), ("-----BEGIN " + type + "-----\n" + body + "\n-----END " + type + "-----\n")
                .getBytes(StandardCharsets.US_ASCII));
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket(DOMAIN, port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
