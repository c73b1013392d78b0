/*
 * Volley success listener that passes each response string to the callback, printing any exception
 * the callback throws instead of rethrowing it.
 */
package com.vellanix.banking;

final class StringResponseListener implements com.android.volley.Response.Listener<String> {
	StringResponseListener(StringCallback callback) {
		this.callback = callback;
	}

	public final void onResponse(String string) {

		try {
			callback.onResult(string);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	final StringCallback callback;
}
