/*
 * Socket factory that wraps the factory of a default TLS SSLContext and restricts each socket it
 * creates to TLSv1.2. All five createSocket overloads delegate and then pass their result through
 * enableTls12, while the cipher-suite queries are forwarded unchanged.
 */
package com.dalsalio.TrustDefender.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class Tls12SocketFactory extends SSLSocketFactory {
    private static final String TAG = Logger.tagFor(Tls12SocketFactory.class);

    private SSLSocketFactory delegate;

    public Tls12SocketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null arguments make the context use the default key managers, trust managers and
            // random source; a GeneralSecurityException is ignored and leaves delegate unset.
            sc.init(null, null, null);
            delegate = sc.getSocketFactory();
        } catch (GeneralSecurityException e) {
        }
    }

    @Nullable
    private static Socket enableTls12(@Nullable Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            try {
                ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
            } catch (IllegalArgumentException e) {
            }
        }
        return socket;
    }

    @Override
    @Nullable
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    @Nullable
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    @Nullable
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return enableTls12(delegate.createSocket(address, port));
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
