package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class w {
    private CacheDispatcher i;

    private final AtomicInteger a = new AtomicInteger();
    private final Set b = new HashSet();
    private final PriorityBlockingQueue c = new PriorityBlockingQueue();
    private final PriorityBlockingQueue d = new PriorityBlockingQueue();
    private final List j = new ArrayList();
    private final Cache e;
    private final Network f;
    private final NetworkDispatcher[] h;
    private final ResponseDelivery g;

    private w(Cache cache, Network network, ResponseDelivery delivery) {
        this.e = cache;
        this.f = network;
        this.h = new NetworkDispatcher[4];
        this.g = delivery;
    }

    private w(Cache cache, Network network) {
        // Responses are delivered through a Handler bound to the main looper.
        this(cache, network, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    /**
     * The byte argument is ignored; it only gives this public constructor a distinct signature.
     */
    public w(Cache cache, Network network, byte ignored) {
        this(cache, network);
    }

    /**
     * Registers the request in b, gives it the next sequence number, then queues it. Requests that
     * should be cached go to c; all others skip c and go straight to d.
     */
    public final Request a(Request request) {
        request.setRequestQueue(this);
        synchronized (this.b) {
            this.b.add(request);
        }
        // Numbers start at 1 and rise by one per call. incrementAndGet is atomic, so concurrent
        // callers never share a number.
        request.setSequence(this.a.incrementAndGet());
        request.addMarker("add-to-queue");
        if (!request.shouldCache()) {
            this.d.add(request);
        } else {
            this.c.add(request);
        }
        return request;
    }

    /**
     * Quits any dispatchers already running before creating new ones, so calling this twice does
     * not leave old threads on the same queues. It starts one CacheDispatcher and h.length (4)
     * NetworkDispatchers.
     */
    public final void a() {
        if (this.i != null) {
            this.i.quit();
        }
        for (NetworkDispatcher networkDispatcher : this.h) {
            if (networkDispatcher != null) {
                networkDispatcher.quit();
            }
        }
        this.i = new CacheDispatcher(this.c, this.d, this.e, this.g);
        this.i.start();
        for (int i = 0; i < this.h.length; i++) {
            NetworkDispatcher networkDispatcher2 = new NetworkDispatcher(this.d, this.f, this.e, this.g);
            this.h[i] = networkDispatcher2;
            networkDispatcher2.start();
        }
    }

    /**
     * Removes the request from b under the same lock that a(Request) uses to add it.
     */
    final void b(Request request) {
        synchronized (this.b) {
            this.b.remove(request);
        }
        synchronized (this.j) {
            for (Object listener : this.j) {
            }
        }
    }
}
