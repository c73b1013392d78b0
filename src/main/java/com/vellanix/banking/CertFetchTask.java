/*
 * Runs on a background thread to open one TLS connection to the host and port held in SslSetup,
 * with the protocols and cipher suites that onPreExecute collects beforehand on the calling
 * thread. After the handshake it reads the chain the RecordingTrustManager captured and picks one
 * certificate by an index read from standard input, the first by default. It adds that certificate
 * to the shared key store under the host name and writes the store to a file in the app's files
 * directory. Every path returns null, and failures are printed, not rethrown.
 */
package com.vellanix.banking;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

public final class CertFetchTask extends AsyncTask<String, Integer, String> {

    final SslSetup setup;

    public CertFetchTask(SslSetup sslSetup) {
        this.setup = sslSetup;
    }

    private String fetchCertificate() {
        try {

            SSLSocket socket = (SSLSocket) SslSetup.socketFactory.createSocket(SslSetup.host, SslSetup.port);

            // A ten-second read timeout keeps a silent server from blocking the background thread
            // without end.
            socket.setSoTimeout(10000);
            socket.setEnabledProtocols(setup.protocols);
            socket.setEnabledCipherSuites(setup.cipherSuites);
            try {
                // The handshake is what makes the trust manager record the chain; if it fails with
                // an SSLException, the method returns before anything is stored.
                socket.startHandshake();
                socket.close();
            } catch (SSLException e) {
                e.printStackTrace(System.out);
                return null;
            }
            // Null here means checkServerTrusted was never called on the shared trust manager.
            X509Certificate[] chain = SslSetup.trustManager.serverChain;
            if (chain == null) {

                return null;
            }
            BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            int i = 0;
            while (true) {
                if (i >= chain.length) {
                    break;
                }
                X509Certificate certificate = chain[i];
                sha1.update(certificate.getEncoded());
                md5.update(certificate.getEncoded());
                i++;

            }
            // A blank or missing line leaves idx at 0, the first certificate; input "2" gives idx
            // 1. Non-numeric input returns without storing, and an index outside the chain throws
            // ArrayIndexOutOfBoundsException, which the outer catch prints.
            String line = input.readLine();
            int idx = 0;
            try {
                if (!(line == null || line.length() == 0)) {
                    idx = Integer.parseInt(line) - 1;
                }
            } catch (NumberFormatException e3) {
                return null;
            }
            SslSetup.serverCertificate = chain[idx];
            String host = SslSetup.host;
            SslSetup.keyStore.setCertificateEntry(host, SslSetup.serverCertificate);
            // The store is written with the lib_name string as password, the same one
            // SslSetup.init uses to load the bundled store.
            File keyStoreFile = new File(this.setup.context.getFilesDir() + "brkgbcert");
            OutputStream out;
            // Both branches overwrite the file; only the first also creates missing parent
            // directories.
            if (!keyStoreFile.exists()) {
                keyStoreFile.getParentFile().mkdirs();
                out = new FileOutputStream(keyStoreFile);
                SslSetup.keyStore.store(out, this.setup.context.getResources().getString(R.string.lib_name).toCharArray());

            } else {
                out = new FileOutputStream(keyStoreFile);
                SslSetup.keyStore.store(out, this.setup.context.getResources().getString(R.string.lib_name).toCharArray());
            }
            out.close();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;


    }

    @Override
    protected String doInBackground(String[] params) {
        return fetchCertificate();

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the calling thread before doInBackground, so fetchCertificate finds both arrays
        // already filled.
        setup.protocols=setup.getSupportedProtocols();
        setup.cipherSuites=setup.getSupportedCipherSuites();
    }

}
