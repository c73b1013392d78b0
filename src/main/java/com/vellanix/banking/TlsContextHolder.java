/*
 * getSslContext pairs a key manager built from SslSetup.keyStore with SslSetup's single trust
 * manager in a TLS context, so SslSetup must have set both before the first call.
 */
package com.vellanix.banking;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Builds the TLS context for the request queue from the key store and trust manager that SslSetup
 * set up, so requests trust the app's server certificate.
 */
final class TlsContextHolder {
	private TlsContextHolder() {
	}

	static SSLContext getSslContext()
			throws UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException {
		// A new factory and context are built on every call; nothing is cached here.
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		// The lib_name string is the key store's password, as in SslSetup and CertFetchTask.
		keyManagerFactory.init(SslSetup.keyStore, AppState.appContext.getString(R.string.lib_name).toCharArray());
		SSLContext sslContext = SSLContext.getInstance("TLS");
		try {
			// A null SecureRandom makes the provider use its default source; a
			// KeyManagementException is wrapped in IOException so callers handle a single I/O
			// failure type.
			sslContext.init(keyManagerFactory.getKeyManagers(), new TrustManager[] { SslSetup.trustManager }, null);
		} catch (KeyManagementException e) {
			throw new IOException(e);
		}
		return sslContext;
	}
}
