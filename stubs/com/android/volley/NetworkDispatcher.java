/*
 * Stand-in for the Volley library's NetworkDispatcher: a thread that takes requests from the
 * network queue, runs them through the Network, stores cacheable replies in the Cache and hands
 * the result to the ResponseDelivery.
 */
package com.android.volley;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread {
    private final BlockingQueue<Request> queue;
    private final Network network;
    private final Cache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Request> queue, Network network, Cache cache,
            ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
        // The app never stops its queues; daemon threads let the process end without them.
        setDaemon(true);
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            Request request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            request.addMarker("network-queue-take");
            try {
                Network.Response response = network.performRequest(request);
                request.addMarker("network-http-complete");
                Object parsed = request.parseResponse(response);
                if (request.shouldCache()) {
                    Cache.Entry entry = Cache.entryFor(response);
                    if (entry != null) {
                        cache.put(request.getCacheKey(), entry);
                        request.addMarker("network-cache-written");
                    }
                }
                delivery.postResponse(request, parsed);
            } catch (ae e) {
                delivery.postError(request, e);
            } catch (RuntimeException e) {
                delivery.postError(request, new ae(e));
            }
        }
    }
}
