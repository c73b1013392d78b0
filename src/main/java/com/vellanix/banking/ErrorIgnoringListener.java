package com.vellanix.banking;

final class ErrorIgnoringListener implements com.android.volley.y {
	ErrorIgnoringListener(StringCallback callback) {
		this.callback = callback;
	}

	/**
	 * Errors end here: the callback is never called when a request fails.
	 */
	public final void a(com.android.volley.ae error) {
	}
	
	final StringCallback callback;
}
