package com.ixlelor.licai.ui.splash;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SplashHostnameVerifier implements HostnameVerifier {
	// Captured at class load, before any instance can be installed as the default
	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
	final SplashActivity activity;

	SplashHostnameVerifier(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
}
