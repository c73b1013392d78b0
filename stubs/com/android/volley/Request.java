/*
 * Stand-in for the Volley library's Request (com.android.volley.Request), outside code the app's
 * own queue w.java calls: setRequestQueue, setSequence, addMarker, shouldCache, and the request
 * members its callers use (setRetryPolicy, the body j(), k()). Written from those callers.
 */
package com.android.volley;

import java.util.ArrayList;
import java.util.List;

public abstract class Request implements Comparable<Request> {
    private final String url;
    private final y errorListener;
    private final List<String> markers = new ArrayList<String>();
    private w requestQueue;
    private int sequence;
    private boolean shouldCache = true;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1.0f);

    protected Request(String url, y errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /** Key of this request's cached response. */
    public String getCacheKey() {
        return url;
    }

    /** The request body; null sends a GET without body, any bytes a POST carrying them. */
    public byte[] j() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Turns caching off for this request: it skips the cache and its reply is not stored. */
    public void k() {
        shouldCache = false;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public void setRequestQueue(w requestQueue) {
        this.requestQueue = requestQueue;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final int getSequence() {
        return sequence;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** Records an event in this request's life (queued, taken, sent, delivered …). */
    public void addMarker(String tag) {
        synchronized (markers) {
            markers.add(tag);
        }
    }

    public List<String> getMarkers() {
        synchronized (markers) {
            return new ArrayList<String>(markers);
        }
    }

    /** Turns the raw reply into the value handed to the listener. */
    protected abstract Object parseResponse(Network.Response response) throws ae;

    /** Hands the parsed reply to the listener; called on the delivery thread. */
    protected abstract void deliverResponse(Object response);

    /** Hands a failure to the error listener; called on the delivery thread. */
    public void deliverError(ae error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }

    /** Ends the request: marks it and takes it off its queue. */
    void finish(String tag) {
        addMarker(tag);
        if (requestQueue != null) {
            requestQueue.b(this);
        }
    }

    /** Earlier sequence numbers first (every request has the same priority). */
    @Override
    public int compareTo(Request other) {
        return Integer.compare(sequence, other.sequence);
    }
}
