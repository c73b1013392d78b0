/*
 * Dialog button handler for GridScreenView that resets AppState and then starts the logout intent
 * built by AppState.navigator for the stored context.
 */
package com.vellanix.banking;

import android.content.Context;
import android.content.DialogInterface;

final class GridDialogListener implements DialogInterface.OnClickListener {
	GridDialogListener(GridScreenView view, Context context) {
		this.view = view;
		this.context = context;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		AppState.resetState();
		view.startActivity(AppState.navigator.buildLogoutIntent(context));
	}
	
	final GridScreenView view;
	final Context context;
}
