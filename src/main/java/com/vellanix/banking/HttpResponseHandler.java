/*
 * Processes each server reply on the handler's thread. It stores the text in
 * StaticStore.responseData, stops the loading state, and for replies containing TXNID splits off
 * and checks a leading hash. A failed reply leads to HttpConnect's error intent, or to
 * MenuNavigator when there is none. On success MenuNavigator builds the next intent from the text
 * and that intent is started. Any exception takes the failure route.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class HttpResponseHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        try {
            new StringBuilder(">>>>>>Received from HTTP -->  ").append(msg.getData().getString("text"));
            StaticStore.flushLog();
            // Appending to an empty StringBuilder turns a missing "text" value into the string
            // "null", which the failure test below catches.
            StaticStore.responseData = (new StringBuilder()).append(msg.getData().getString("text")).toString();
            // the reply ends the Loading screen DynamicCanvas started
            StaticStore.loadingStopped = true;
            if (StaticStore.progressDialog != null) {
                StaticStore.progressDialog.cancel();
            }

            // the payload is preceded by its hash, separated by "*!"
            if (StaticStore.responseData.contains("TXNID:")) {
                // For example, "H*!A;TXNID:123;" gives hash "H" and payload "A;TXNID:123;". If
                // "*!" is missing, indexOf returns -1 and substring throws, which the outer catch
                // handles.
                String receivedHash = StaticStore.responseData.substring(0, StaticStore.responseData.indexOf("*!"));
                StaticStore.responseData = StaticStore.responseData.substring(StaticStore.responseData.indexOf("*!") + 2);
                // The transaction id is the text after TXNID: up to the last ';', so "123" in the
                // example. It is stored in menunav.txnId, and txnReference appends the online or
                // offline user id from its seventh character on.
                StaticStore.txnReference = (StaticStore.menunav.txnId = StaticStore.responseData.substring(StaticStore.responseData.toUpperCase().indexOf("TXNID:") + 6, StaticStore.responseData.lastIndexOf(";")))
                        + (StaticStore.isOnline ? StaticStore.onlineUserId : StaticStore.offlineUserId).substring(6);

                // The hash is recomputed over the payload alone. On a mismatch, responseData is
                // replaced by a fixed message.
                String expectedHash = HttpConnect.signWithAltKey(StaticStore.responseData);
                if (expectedHash.equals(receivedHash)) {
                    StaticStore.responseData = StaticStore.responseData;
                } else {
                    StaticStore.responseData = "Response data seems to be manipulated";

                }
            }
            StaticStore.isBusy = false;
            StaticStore.isRetrying = false;
            // A failure is any of these: null, either of HttpConnect's GPRS failure codes, "null"
            // or empty text in any case, text not starting with expectedPrefix, or the app being
            // paused.
            if (StaticStore.responseData == null || StaticStore.responseData.equals(connection.gprsConnectFailCode) || StaticStore.responseData.equals(connection.gprsTimeoutCode) ||
                    StaticStore.responseData.equalsIgnoreCase("null") || StaticStore.responseData.equalsIgnoreCase("") || !StaticStore.responseData.startsWith(StaticStore.expectedPrefix) || StaticStore.isPaused) {
                new StringBuilder("HTTP Failueres ").append(StaticStore.responseData);
                StaticStore.flushLog();
                Intent i = connection.buildErrorIntent();
                // buildErrorIntent may return null. In that case the text goes to
                // processIncomingMessage instead of opening a screen.
                if (i == null) {
                    StaticStore.menunav.processIncomingMessage(HttpConnect.appContext, StaticStore.responseData);
                    return;
                } else {
                    HttpConnect.appContext.startActivity(i);
                    return;
                }
            } else {
                try {
                    // The connection timer is cancelled only on success, and a failure to cancel
                    // is ignored.
                    StaticStore.connectionTimer.cancel();
                } catch (Exception qe) {
                }
                new StringBuilder("HTTP TRueeee ").append(StaticStore.responseData);
                StaticStore.flushLog();
                StaticStore.isHttpSuccess = true;
                StaticStore.menunav.processIncomingMessage(HttpConnect.appContext, StaticStore.responseData);
                // processIncomingMessage must leave menunav.intent set. NEW_TASK lets the start
                // work from HttpConnect.appContext even when it is not an activity context.
                Intent httpIntent = StaticStore.menunav.intent;
                httpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new StringBuilder(">>>>Intent Name").append(httpIntent);
                StaticStore.flushLog();
                HttpConnect.appContext.startActivity(httpIntent);

                return;
            }

        } catch (Exception e) {
            // An exception from any step above, including the hash split, uses the same error path
            // with whatever responseData held at that point.
            e.printStackTrace();
            new StringBuilder("HTTP Catch Failueres ").append(StaticStore.responseData);
            StaticStore.flushLog();
            Intent i = connection.buildErrorIntent();
            if (i == null) {
                StaticStore.menunav.processIncomingMessage(HttpConnect.appContext, StaticStore.responseData);
                return;
            } else {
                HttpConnect.appContext.startActivity(i);
                return;
            }
        }
    }

    HttpResponseHandler(final HttpConnect httpConnect) {
        connection = httpConnect;
    }

    final HttpConnect connection;
}
