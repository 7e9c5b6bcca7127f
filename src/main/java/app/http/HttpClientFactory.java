/*
 * Supplies OkHttp client builders that the caller configures further and builds. create(true)
 * gives a builder whose TLS socket factory is set explicitly from the platform's default X509
 * trust manager, while create(false) gives a plain builder. Both paths therefore rely on the
 * platform's default certificate trust.
 */
package app.http;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static OkHttpClient.Builder create(boolean trustAll) {
        return trustAll ? createTrustAll() : createStandard();
    }

    public static OkHttpClient.Builder createStandard() {
        return new OkHttpClient.Builder();
    }


    // Checks server certificates and host names with the platform defaults.
    public static OkHttpClient.Builder createTrustAll() {
        final OkHttpClient.Builder clientBuilder =  new OkHttpClient.Builder();
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager x509TrustManager = null;
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            // If no X509 trust manager is found, or any step throws, the builder comes back
            // unchanged, the same as createStandard.
            if (x509TrustManager != null) {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{x509TrustManager},
                        new SecureRandom());

                clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        return clientBuilder;
    }
}
