/*
 * Builds an SSL context and socket factory that trust the platform's default certificate store,
 * and exposes the default HTTPS hostname verifier. getSocketFactory calls getSSLContext, which
 * calls getTrustManager. Any failure while building the context is logged and turned into null,
 * which then becomes a null socket factory.
 */
package com.im.sdk.utils;

import com.im.sdk.log.LogUtil;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocket {

    private SSLSocket() {
        // Throwing here also blocks instantiation through reflection.
        throw new AssertionError();
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLContext getSSLContext() {
        try {
            SSLContext ctx = SSLContext.getInstance("SSL");
            X509TrustManager tm = getTrustManager();

            // Null key managers mean no client certificate is offered.
            ctx.init(null, new TrustManager[]{tm}, new SecureRandom());
            return ctx;
        } catch (Exception e) {
            // The IllegalStateException from getTrustManager also ends up here, so callers see
            // null.
            LogUtil.e("SSLSocketFactory -> " + e.getMessage());
            return null;
        }
    }

    public static SSLSocketFactory getSocketFactory() {
        SSLContext ctx = getSSLContext();
        return ctx != null ? ctx.getSocketFactory() : null;
    }

    /**
     * The platform's default trust manager, backed by the system trust store.
     */
    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            // Returns the first X509 manager; if none is found, the exception below is thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}
