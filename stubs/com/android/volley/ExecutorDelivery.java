/*
 * Stand-in for the Volley library's ExecutorDelivery: delivers replies and errors on the thread
 * of the given Handler (w.java passes one on the main looper), then finishes the request.
 */
package com.android.volley;

import android.os.Handler;

public class ExecutorDelivery implements ResponseDelivery {
    private final Handler handler;

    public ExecutorDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void postResponse(final Request request, final Object response) {
        request.addMarker("post-response");
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverResponse(response);
                request.finish("done");
            }
        });
    }

    @Override
    public void postError(final Request request, final ae error) {
        request.addMarker("post-error");
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverError(error);
                request.finish("done");
            }
        });
    }
}
