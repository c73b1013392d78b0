/*
 * Stand-in for the support library's alert dialog builder (android.support.v7.app.AlertDialog
 * .Builder), over the framework's android.app.AlertDialog.Builder, with the members SplashScreen
 * calls. The support library itself comes only with its resources and AppCompat themes.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /**
         * Returns the framework android.app.AlertDialog, unlike the support library, whose
         * create() returns its own AppCompat AlertDialog.
         */
        public android.app.AlertDialog create() {
            return builder.create();
        }
    }
}
