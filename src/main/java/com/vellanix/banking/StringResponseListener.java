package com.vellanix.banking;

final class StringResponseListener implements com.android.volley.z {
	StringResponseListener(StringCallback callback) {
		this.callback = callback;
	}

	/**
	 * Any exception thrown by the callback is printed and swallowed here.
	 */
	public final void a(Object object) {
		String string = (String) object;

		try {
			callback.onResult(string);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	final StringCallback callback;
}
