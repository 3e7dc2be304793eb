/*
 * Supplies SSL sockets for Apache HttpClient from its own SSLContext, set up with the platform's
 * default trust managers, and checks the host name on layered sockets. The truststore given to the
 * constructor goes only to the superclass. The sockets this class returns come from sslContext
 * instead.
 */
package com.valbedor.authplugin.other;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustingSocketFactory extends SSLSocketFactory {
	
    /**
     * The field initialiser runs before the constructor body, so sslContext exists when init is
     * called there; getInstance can throw NoSuchAlgorithmException, which the constructor
     * declares.
     */
    SSLContext sslContext = SSLContext.getInstance("SSL");
    
    public TrustingSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing null makes the factory load the platform's default trust store rather than the
        // truststore argument.
        tmf.init((KeyStore) null);
        sslContext.init(null, tmf.getTrustManagers(), null);
    }
    
    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // verify throws when the certificate does not match host, so a mismatched socket is not
        // returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
    
   }
