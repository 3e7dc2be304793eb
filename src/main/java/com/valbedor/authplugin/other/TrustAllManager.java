/*
 * X509 trust manager that checks server chains with the platform's default trust manager, does
 * nothing in checkClientTrusted and returns null from getAcceptedIssuers.
 */
package com.valbedor.authplugin.other;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager{
	
	final TrustingSocketFactory owner;
	
	TrustAllManager(TrustingSocketFactory owner){
		this.owner = owner;
	}
	
	// 使用系统默认的证书校验
	private static X509TrustManager systemTrustManager() throws CertificateException {
		// Initialising with a null KeyStore loads the platform's default CA set; the first
		// X509TrustManager found is used, and any setup error is rethrown as CertificateException
		// so the handshake fails.
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("no default X509TrustManager");
	}
	
	@Override
	public void checkClientTrusted(X509Certificate[] cert, String authType) 
		throws java.security.cert.CertificateException {
	}
	
	@Override
	public void checkServerTrusted(X509Certificate[] cert, String authType)
		throws java.security.cert.CertificateException {
		// A fresh default manager is built on every server check, and its CertificateException
		// rejects the chain.
		systemTrustManager().checkServerTrusted(cert, authType);
	}
	
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
	
}
