/*
 * Stand-in for the Volley library's Network (BasicNetwork): runs one request over the HTTP stack
 * toolbox.k, retrying after a timeout as the request's DefaultRetryPolicy allows; a reply outside
 * 2xx is an error. Response stands in for NetworkResponse.
 */
package com.android.volley;

import com.android.volley.toolbox.k;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;

public class Network {

    /** A reply as it came off the wire. */
    public static final class Response {
        public final int statusCode;
        public final byte[] data;
        /** Header names in lower case. */
        public final Map<String, String> headers;

        public Response(int statusCode, byte[] data, Map<String, String> headers) {
            this.statusCode = statusCode;
            this.data = data;
            this.headers = Collections.unmodifiableMap(headers);
        }
    }

    private final k stack;

    public Network(k stack) {
        this.stack = stack;
    }

    public Response performRequest(Request request) throws ae {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        while (true) {
            Response response;
            try {
                response = stack.performRequest(request, policy.getCurrentTimeout());
            } catch (SocketTimeoutException e) {
                request.addMarker("socket-timeout-retry");
                policy.retry(new ae(e));
                continue;
            } catch (IOException e) {
                throw new ae(e);
            }
            if (response.statusCode < 200 || response.statusCode > 299) {
                throw new ae(response);
            }
            return response;
        }
    }
}
