/*
 * On cancel, raises AppState.loadingStopped, the flag the updater watches, and then finishes the
 * Loading activity.
 */
package com.vellanix.banking;

import android.content.DialogInterface;

/** Stops the loading updater and closes the loading screen when its dialog is cancelled. */
final class LoadingCancelListener implements DialogInterface.OnCancelListener {
	LoadingCancelListener(Loading loading) {
		this.loading = loading;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		AppState.loadingStopped = true;
		loading.finish();
	}

	final Loading loading;
}
