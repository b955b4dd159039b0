/*
 * X509 trust manager that hands every client and server chain check to the platform's default
 * trust manager, so certificates are judged as the system would judge them. The default is looked
 * up again on each check, and any failure to obtain it is reported as CertificateException, which
 * fails that check. getAcceptedIssuers returns an empty array.
 */
package com.ixlelor.licai.ui.splash;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SplashTrustManager implements X509TrustManager {
	final SplashActivity activity;

	SplashTrustManager(SplashActivity activity) {
		this.activity = activity;
	}

	// The platform's default trust manager, which does the actual checks
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trust store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		// Reached only when the factory offers no X509TrustManager.
		throw new CertificateException("No default X509TrustManager");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
