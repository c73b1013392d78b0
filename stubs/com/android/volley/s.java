/*
 * Stand-in for the Volley library's request type under its shrunk name com.android.volley.s:
 * the type the app hands to its queue (VolleyRequestManager.add(s)). Its string request
 * toolbox.z extends it; everything it does is Request's.
 */
package com.android.volley;

public abstract class s extends Request {
    protected s(String url, y errorListener) {
        super(url, errorListener);
    }
}
