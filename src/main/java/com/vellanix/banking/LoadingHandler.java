package com.vellanix.banking;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Advances the loading bar by a tenth on each tick that ProgressUpdater sends, and cancels the
 * progress dialog once the bar is full.
 */
final class LoadingHandler extends Handler {
	LoadingHandler(Loading loading) {
		// Bound to the main looper, so ticks posted from another thread update the bar on the UI
		// thread.
		super(Looper.getMainLooper());
		this.loading = loading;
	}

	@Override
	public final void handleMessage(Message message) {
		loading.progress += 10;
		loading.progressBar.setProgress(loading.progress);
		// Using >= means the dialog is still cancelled when the running sum passes the bar's
		// maximum rather than hitting it exactly.
		if (loading.progress >= loading.progressBar.getMax()) {
			AppState.progressDialog.cancel();
		}
	}

	final Loading loading;
}
