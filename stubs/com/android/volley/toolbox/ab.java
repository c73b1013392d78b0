/*
 * Stand-in for the Volley library's factory (toolbox.Volley.newRequestQueue) under its shrunk
 * name com.android.volley.toolbox.ab: builds a started queue w over the given HTTP stack, with
 * its cache in the app's cache folder ("volley").
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.w;

import java.io.File;

public class ab {
    public static w a(Context context, k stack) {
        if (stack == null) {
            stack = new k();
        }
        w queue = new w(new Cache(new File(context.getCacheDir(), "volley")), new Network(stack), (byte) 0);
        queue.a();
        return queue;
    }
}
