/*
 * Dialog button handler for DynamicCanvas that resets AppState first. If the canvas's battery
 * warning flag is set, it closes the dialog and validates the form; otherwise it starts the logout
 * intent.
 */
package com.vellanix.banking;

import android.content.Context;
import android.content.DialogInterface;

final class DynamicCanvasDialogListener implements DialogInterface.OnClickListener {
	DynamicCanvasDialogListener(DynamicCanvas canvas, Context context) {
		this.canvas = canvas;
		this.context = context;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		AppState.resetState();
		if (canvas.batteryWarningShown) {
			dialog.cancel();
			AppState.resetState();
			try {
				// Validation errors are printed after a further reset rather than thrown.
				canvas.validateInputs();
			} catch (Exception e) { 
				AppState.resetState();
				e.printStackTrace();
			}
		} else {
			canvas.startActivity(AppState.navigator.buildLogoutIntent(context));
		}
	}
	
	final DynamicCanvas canvas;
	final Context context;
}
