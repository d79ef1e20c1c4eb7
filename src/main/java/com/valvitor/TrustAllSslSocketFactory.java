/*
 * Apache SSLSocketFactory subclass that builds its sockets from its own SSLContext, set up with no
 * key managers, the EpgFetcher's trustAllCerts and a new SecureRandom.
 */
package com.valvitor;

import com.StringDecoder;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustAllSslSocketFactory extends SSLSocketFactory {
    final EpgFetcher manager;
    /**
     * This initializer runs after super(truststore) and before the constructor body, so the
     * context exists when init is called; a getInstance failure surfaces as the constructor's
     * NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[] {
    }, ""));

    public TrustAllSslSocketFactory(EpgFetcher manager, KeyStore truststore)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        super(truststore);

        this.manager = manager;
        sslContext.init(null, manager.trustAllCerts, new SecureRandom());
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The inherited hostname verifier checks the layered socket; on a mismatch it throws an
        // IOException and no socket is returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
