/*
 * Holds one process-wide Volley RequestQueue whose HurlStack uses the socket factory from
 * TlsContextHolder. getInstance keeps the Context from its first call and ignores any later one.
 * add goes through getQueue, so a queue that failed to build is attempted again.
 */
package com.vellanix.banking;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

/**
 * getInstance builds the manager, and so its request queue, on the first call and returns it after.
 */
public final class VolleyRequestManager {

	private VolleyRequestManager(Context context) {
		this.context = context;
		// The queue field is still null here, so this first call builds a new queue.
		queue = getQueue();
	}
	
	private com.android.volley.RequestQueue getQueue(){
		if (queue == null) {
			try {
				if (queue == null) {
					// From Jelly Bean to KitKat the queue is built with the given context; earlier
					// and later versions use the application context.
					if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)) {
						com.android.volley.toolbox.HurlStack tlsStack = new com.android.volley.toolbox.HurlStack(null,
								TlsContextHolder.getSslContext().getSocketFactory());
						queue = com.android.volley.toolbox.Volley.newRequestQueue(context, tlsStack);
					} else {
						queue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext(),
								new com.android.volley.toolbox.HurlStack(null, TlsContextHolder.getSslContext()
									.getSocketFactory()));
					}	
				}
			} catch (UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
				// If the TLS context cannot be loaded, queue stays null and the next getQueue call
				// tries again.
				e.printStackTrace();
			}
		}
		return queue;
	}

	/**
	 * synchronized so that two threads calling at once cannot create separate instances.
	 */
	public static synchronized VolleyRequestManager getInstance(Context context) {
		if (volleyInstance == null) {
			volleyInstance = new VolleyRequestManager(context);
		}
		return volleyInstance;
	}

	public final void add(com.android.volley.Request<?> request) {
		// If building the queue fails again here, getQueue returns null.
		getQueue().add(request);
	}
	
	private static VolleyRequestManager volleyInstance;
	private final Context context;
	private com.android.volley.RequestQueue queue;
	com.android.volley.toolbox.HurlStack stack = new SslHurlStack(this);
}
