/*
 * Volley StringRequest that sends the given body text encoded as UTF-8.
 */
package com.vellanix.banking;

import java.io.UnsupportedEncodingException;

final class Utf8StringRequest extends com.android.volley.toolbox.StringRequest {
	Utf8StringRequest(String url, com.android.volley.Response.Listener<String> listener,
			com.android.volley.Response.ErrorListener errorListener, String body) {
		super(url, listener, errorListener);
		this.body = body;
	}

	public final byte[] getBody() {
		try {
			// Returns null only if the "utf-8" charset name is unsupported.
			return body.getBytes("utf-8");
		} catch (UnsupportedEncodingException u) {
			u.printStackTrace();
		}
		return null;
	}
	
	final String body;
}
