/*
 * Builds TLS socket factories and the trust and key managers behind them.
 * createClientSocketFactory loads certificates from streams into a trust store through
 * createTrustManagers and an optional BKS client key store through createKeyManagers. It then
 * wraps the custom trust in CombinedTrustManager so the platform store is consulted first.
 * createSslSocketFactory and createTlsSocketFactory both build a TLS context that uses only the
 * platform default trust manager. Several helpers print the exception and return null instead of
 * throwing, so callers must be ready for a null result.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslContextHelper {

    /**
     * Same result as findX509TrustManager.
     */
    public static X509TrustManager getX509TrustManager(TrustManager[] trustManagerArr) {
        return findX509TrustManager(trustManagerArr);
    }

    /**
     * Returns the first X509TrustManager in array order, or null when none is present.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagerArr) {
        int length = trustManagerArr.length;
        int i2 = 0;
        while (i2 < length) {
            TrustManager trustManager = trustManagerArr[i2];
            i2++;
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    public static HostnameVerifier getDefaultHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sSLContext.init(null, new TrustManager[]{getDefaultTrustManager()}, new SecureRandom());
            return sSLContext.getSocketFactory();
        } catch (Exception e) {
            ExceptionUtil.rethrow(e);
            return null;
        }
    }

    public static SSLSocketFactory createTlsSocketFactory() {
        try {
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            sSLContext.init(null, new TrustManager[]{getDefaultTrustManager()}, new SecureRandom());
            return sSLContext.getSocketFactory();
        } catch (Exception e) {
            ExceptionUtil.rethrow(e);
            return null;
        }
    }

    /**
     * inputStreamArr holds certificates to trust, inputStream a BKS key store, and str the
     * password for that store; the context asks for TLSv1.2.
     */
    public static SSLSocketFactory createClientSocketFactory(InputStream[] inputStreamArr, InputStream inputStream, String str) {
        try {
            TrustManager[] createTrustManagers = createTrustManagers(inputStreamArr);
            KeyManager[] createKeyManagers = createKeyManagers(inputStream, str);
            SSLContext sSLContext = SSLContext.getInstance("TLSv1.2");
            // createTrustManagers returns null both when no streams are given and when loading
            // fails; either case falls back to the platform trust manager alone.
            TrustManager combinedTrustManager = createTrustManagers != null
                    ? new CombinedTrustManager(findX509TrustManager(createTrustManagers))
                    : getDefaultTrustManager();
            sSLContext.init(createKeyManagers, new TrustManager[]{combinedTrustManager}, new SecureRandom());
            return sSLContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Checks server chains against the platform trust store first and falls back to the custom trust manager.
     */
    public static class CombinedTrustManager implements X509TrustManager {
        public X509TrustManager customTrustManager;
        public X509TrustManager defaultTrustManager;

        /**
         * The default side comes from the platform factory initialised with a null KeyStore, which
         * means the system certificate authorities.
         */
        public CombinedTrustManager(X509TrustManager x509TrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            this.defaultTrustManager = SslContextHelper.getX509TrustManager(trustManagerFactory.getTrustManagers());
            this.customTrustManager = x509TrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
            // Client chains are judged by the platform store alone.
            this.defaultTrustManager.checkClientTrusted(x509CertificateArr, str);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
            // If the platform store rejects the chain, the custom manager decides. Its exception
            // propagates, and the platform's exception is dropped.
            try {
                this.defaultTrustManager.checkServerTrusted(x509CertificateArr, str);
            } catch (CertificateException e) {
                this.customTrustManager.checkServerTrusted(x509CertificateArr, str);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Reports only the platform issuers, not the custom certificates.
            return this.defaultTrustManager.getAcceptedIssuers();
        }
    }

    /**
     * Expects exactly one X509TrustManager from the default factory. Any other shape throws
     * IllegalStateException, which the catch below prints and turns into null.
     */
    public static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
                return (X509TrustManager) trustManagers[0];
            }
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both the stream and the password are required. The same password opens the BKS store and its
     * private keys.
     */
    public static KeyManager[] createKeyManagers(InputStream inputStream, String str) {
        if (inputStream == null || str == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(inputStream, str.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, str.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each certificate is stored under its index as the alias ("0", "1", ...), and each stream is
     * closed after it is parsed. If a parse fails, the current and all later streams are closed
     * and the exception is rethrown to the outer catch, which returns null; earlier streams are
     * already closed.
     */
    public static TrustManager[] createTrustManagers(InputStream... inputStreamArr) {
        if (inputStreamArr == null || inputStreamArr.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store to receive the certificates.
            keyStore.load(null);
            int length = inputStreamArr.length;
            int i2 = 0;
            int i3 = 0;
            while (i2 < length) {
                InputStream inputStream = inputStreamArr[i2];
                i2++;
                int i4 = i3 + 1;
                try {
                    keyStore.setCertificateEntry(Integer.toString(i3), certificateFactory.generateCertificate(inputStream));
                } catch (Exception e2) {
                    // Starts at i2 - 1, the stream that failed, because i2 was already advanced.
                    for (int i5 = i2 - 1; i5 < length; i5++) {
                        if (inputStreamArr[i5] != null) {
                            try {
                                inputStreamArr[i5].close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    throw e2;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                i3 = i4;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The resulting trust managers trust only the certificates loaded above.
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
