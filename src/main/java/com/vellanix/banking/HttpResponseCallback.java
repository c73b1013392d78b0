/*
 * Wraps each result string in a Message bundle under the key "text" and posts it to HttpConnect's
 * responseHandler. The reply is then processed on that handler's thread rather than Volley's.
 */
package com.vellanix.banking;

import android.os.Bundle;
import android.os.Message;

final class HttpResponseCallback
        implements StringCallback {
    @Override
    public final void onResult(String result) {
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("text", result);
        msg.setData(data);
        requestThread.connection.responseHandler.sendMessage(msg);
    }

    HttpResponseCallback(final HttpRequestThread httprequestthread) {
        requestThread = httprequestthread;
    }

    final HttpRequestThread requestThread;
}
