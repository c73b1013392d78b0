/*
 * Stand-in for the support library's alert dialog builder (android.support.v7.app.AlertDialog
 * .Builder) under its shrunk name android.support.v7.app.q, over the framework's
 * android.app.AlertDialog.Builder, with the members SplashScreen calls:
 *   b()                 not cancelable (back and outside taps don't dismiss it)
 *   b(String)           the message
 *   a(String, listener) the positive button
 *   c()                 the dialog
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class q {
    private final AlertDialog.Builder builder;

    public q(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public q b() {
        builder.setCancelable(false);
        return this;
    }

    public q b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public q a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog c() {
        return builder.create();
    }
}
