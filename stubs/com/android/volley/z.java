/*
 * Stand-in for the Volley library's response listener (Response.Listener) under its shrunk
 * name com.android.volley.z; the app's StringResponseListener implements a(Object).
 */
package com.android.volley;

public interface z {
    void a(Object response);
}
