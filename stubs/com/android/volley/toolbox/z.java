/*
 * Stand-in for the Volley library's string request (toolbox.StringRequest) under its shrunk name
 * com.android.volley.toolbox.z: the reply body as a String (charset from the Content-Type
 * header, ISO-8859-1 when none is named), handed to the listener com.android.volley.z.
 */
package com.android.volley.toolbox;

import com.android.volley.Network;
import com.android.volley.ae;
import com.android.volley.s;
import com.android.volley.y;

import java.io.UnsupportedEncodingException;

public class z extends s {
    private final com.android.volley.z listener;

    public z(String url, com.android.volley.z listener, y errorListener) {
        super(url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Object parseResponse(Network.Response response) throws ae {
        String charset = "ISO-8859-1";
        String type = response.headers.get("content-type");
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring(8).trim();
                }
            }
        }
        try {
            return new String(response.data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        if (listener != null) {
            listener.a(response);
        }
    }
}
