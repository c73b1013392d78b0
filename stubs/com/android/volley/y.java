/*
 * Stand-in for the Volley library's error listener (Response.ErrorListener) under its shrunk
 * name com.android.volley.y; the app's ErrorIgnoringListener implements a(ae).
 */
package com.android.volley;

public interface y {
    void a(ae error);
}
