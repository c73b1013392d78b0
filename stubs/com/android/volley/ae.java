/*
 * Stand-in for the Volley library's error type (VolleyError) under its shrunk name
 * com.android.volley.ae: why a request failed (an I/O failure, a timeout, or a non-2xx reply).
 */
package com.android.volley;

public class ae extends Exception {
    /** The reply that made the request fail, or null when no reply came. */
    public final Network.Response networkResponse;

    public ae(String message) {
        super(message);
        networkResponse = null;
    }

    public ae(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public ae(Network.Response response) {
        super("HTTP " + response.statusCode);
        networkResponse = response;
    }
}
