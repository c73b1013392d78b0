/*
 * Wraps an X509TrustManager and stores the server chain from each check in serverChain, which
 * CertFetchTask reads after a handshake. Client checks and accepted-issuer queries throw
 * UnsupportedOperationException.
 */
package com.vellanix.banking;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// Remembers the last server chain it was asked to check, then delegates the check
final class RecordingTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;
    X509Certificate[] serverChain;

    RecordingTrustManager(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The chain is stored before delegating, so it stays recorded even when the delegate
        // rejects it.
        this.serverChain = chain;
        this.delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        throw new UnsupportedOperationException();
    }
}
