/*
 * Builds a request to the configured server URL and servlet, carrying the encoded request in the
 * query string and again as the xmlBody argument. It adds the request to the shared Volley queue.
 * Replies return through HttpResponseCallback to HttpConnect's handler.
 */
package com.vellanix.banking;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.Date;

final class HttpRequestThread extends Thread {
    @Override
    public final void run() {
        String url = StaticStore.serverUrl + StaticStore.servletPath + "?request=" + connection.buildEncodedRequest();

        String xmlBody = connection.buildEncodedRequest();

        StringCallback handler = new HttpResponseCallback(this);

        String.valueOf(new Date().getTime());

        StringRequest request = new Utf8StringRequest(url, new StringResponseListener(handler),
                                          new ErrorIgnoringListener(handler),
                                          xmlBody);

        request.setShouldCache(false);
        // A 90-second timeout with zero retries, so Volley never resends a slow or failed request.
        request.setRetryPolicy(new DefaultRetryPolicy(90000, 0, 1.0f));

        VolleyRequestManager.getInstance(StaticStore.appContext).add(request);
    }

    HttpRequestThread(final HttpConnect httpConnect) {
        connection = httpConnect;
    }

    final HttpConnect connection;
}
