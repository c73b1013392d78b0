/*
 * Dialog button handler that, when the canvas's battery warning flag is set, resets AppState,
 * marks exitRequested and returns to SplashScreen with an EXIT extra; otherwise it only cancels
 * the dialog.
 */
package com.vellanix.banking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	ExitDialogListener(DynamicCanvas canvas, Context context) {
		this.canvas = canvas;
		this.context = context;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		if (canvas.batteryWarningShown) {
			Intent intent = new Intent(context, SplashScreen.class);
			new StringBuilder("???????").append(context.getClass());
			AppState.resetState();
			intent.putExtra("EXIT", true);
			AppState.exitRequested = true;
			// FLAG_ACTIVITY_CLEAR_TOP means that a SplashScreen already in the task receives the
			// intent, and the activities above it are finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			canvas.startActivity(intent);
		} else {
			dialog.cancel();
		}
	}
	
	final DynamicCanvas canvas;
	final Context context;
}
