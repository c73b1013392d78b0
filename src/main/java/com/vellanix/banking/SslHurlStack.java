/*
 * Volley HurlStack that sets the platform default SSLSocketFactory on each connection before
 * returning it. The cast expects an https URL. A failure while setting the factory is printed, and
 * the connection is returned without it.
 */
package com.vellanix.banking;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

final class SslHurlStack extends com.android.volley.toolbox.HurlStack {
	SslHurlStack(VolleyRequestManager manager) {
		this.manager = manager;
	}
	
	protected HttpURLConnection createConnection(URL url) throws IOException {
		HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
		
		try {
			// Use the platform's default socket factory for this connection
			connection.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connection;
	}
	
	final VolleyRequestManager manager;
}
