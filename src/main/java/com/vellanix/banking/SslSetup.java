/*
 * Prepares TLS for a single host. init parses host and port, loads the bundled key store with the
 * lib_name string as password, builds a TLS context whose only trust manager is a
 * RecordingTrustManager over that store's default trust manager, and then starts a CertFetchTask.
 * The task reads the static host, port, factory and trust manager and calls back into
 * getSupportedProtocols and getSupportedCipherSuites, so all of these must be ready before it
 * runs.
 */
package com.vellanix.banking;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslSetup {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static String host;
    public static int port;
    public static KeyStore keyStore;
    public static SSLSocketFactory socketFactory;
    public static RecordingTrustManager trustManager;
    String[] cipherSuites;
    Context context;
    public static X509Certificate serverCertificate;
    String[] protocols;
    private SSLContext sslContext;

    public SslSetup() {
    }

    /**
     * Returns every cipher suite the context's factory supports, not just its defaults, so
     * CertFetchTask enables all of them. It needs sslContext, which only init sets.
     */
    protected final String[] getSupportedCipherSuites() {
        ArrayList<String> cipherList = new ArrayList<>();

        SSLSocketFactory socketFactory = this.sslContext
                .getSocketFactory();

        String[] supportedCipherSuite = socketFactory
                .getSupportedCipherSuites();
        for (String s : supportedCipherSuite) {
            cipherList.add(s);
        }

        String[] cipherListString = cipherList.toArray(new String[cipherList
                .size()]);

        return cipherListString;
    }

    protected final String[] getSupportedProtocols() {
        String[] candidateProtocols = {"TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3"};
        SSLSocket socket = null;
        String[] supportedProtocols;
        try {
            socket = (SSLSocket) this.sslContext.getSocketFactory()
                    .createSocket();
            supportedProtocols = socket.getSupportedProtocols();
        } catch (Exception e) {
            // If the probe socket can't be created, the result falls back to TLSv1 alone.
            return new String[]{"TLSv1"};
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e3) {
                }
            }
        }
        // Keep only the candidate protocols the socket supports
        List<String> protocols = new ArrayList<>();
        // The result keeps candidate order; a socket that supports only TLSv1.2 and TLSv1.3 yields
        // {"TLSv1.2", "TLSv1.3"}.
        for (int i = 0; i < candidateProtocols.length; i++) {
            if (Arrays.binarySearch(supportedProtocols, candidateProtocols[i]) >= 0) {
                protocols.add(candidateProtocols[i]);
            }
        }
        return protocols.toArray(new String[0]);
    }

    public final void init(String[] urls, Context context) throws IOException, KeyManagementException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
        this.context = context;
        // Only the first URL is used. "host" alone gives port 443 and "host:8443" gives 8443; a
        // non-numeric port throws NumberFormatException to the caller.
        String[] hostAndPort = urls[0].split(":");

        host = hostAndPort[0];
        port = hostAndPort.length == 1 ? 443 : Integer.parseInt(hostAndPort[1]);

        InputStream inputStream;
        inputStream = context.getResources().openRawResource(R.raw.brkgbsslcert);
        keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(inputStream, this.context.getResources().getString(R.string.lib_name).toCharArray());
        inputStream.close();
        this.sslContext = SSLContext.getInstance("TLS");
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        // Only the factory's first trust manager is wrapped, and the cast needs it to be an
        // X509TrustManager.
        trustManager = new RecordingTrustManager((X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
        this.sslContext.init(null, new TrustManager[]{trustManager}, null);
        socketFactory = this.sslContext.getSocketFactory();
        // Started last, after every static field the task reads has been set.
        new CertFetchTask(this).execute(new String[0]);
    }
}
