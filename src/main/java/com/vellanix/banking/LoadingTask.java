/*
 * Shows the grid activity's progress dialog, waits about one second in the background, then
 * dismisses it. If smsEnabled is set, it then opens DynamicCanvas on form 123 and clears the flag,
 * and it also clears a pending SMS permission request. onPreExecute and onPostExecute run on the
 * UI thread, so the dialog is only touched there.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.WindowManager;

final class LoadingTask extends AsyncTask {
    @Override
    protected final Object doInBackground(Object args[]) {
        try {
            synchronized (this) {
                // wait on this object with no notify acts as a sleep of up to 1000 ms. It must be
                // inside synchronized or wait throws IllegalMonitorStateException.
                wait(1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        activity.progressDialog.dismiss();
        if (activity.smsPermissionRequested) {
            GridScreenViewActivation.clearSmsPermissionRequested(activity);
        }
        if (activity.smsEnabled) {
            StaticStore.currentForm = 123;
            Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
            activity.startActivity(canvasIntent);
            activity.smsEnabled = false;
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.progressDialog.setMessage("  Loading...");
        activity.progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.progressDialog.show();
    }

    LoadingTask(final GridScreenViewActivation gridScreenViewActivation) {
        activity = gridScreenViewActivation;
    }

    final GridScreenViewActivation activity;
}
