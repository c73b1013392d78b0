/*
 * Volley error listener with an empty handler: errors are dropped and the held callback is not
 * called.
 */
package com.vellanix.banking;

final class ErrorIgnoringListener implements com.android.volley.Response.ErrorListener {
	ErrorIgnoringListener(StringCallback callback) {
		this.callback = callback;
	}

	public final void onErrorResponse(com.android.volley.VolleyError error) {
	}
	
	final StringCallback callback;
}
