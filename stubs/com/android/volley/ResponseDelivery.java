/*
 * Stand-in for the Volley library's ResponseDelivery: hands a parsed reply or an error back to
 * the request's listeners.
 */
package com.android.volley;

public interface ResponseDelivery {
    void postResponse(Request request, Object response);

    void postError(Request request, ae error);
}
