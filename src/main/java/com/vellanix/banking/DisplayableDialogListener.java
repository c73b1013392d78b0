/*
 * Dialog button handler on a DisplayableView that clears AppState through resetState and then
 * starts the logout intent built by AppState.navigator for the stored context.
 */
package com.vellanix.banking;

import android.content.Context;
import android.content.DialogInterface;

final class DisplayableDialogListener implements DialogInterface.OnClickListener {
	DisplayableDialogListener(DisplayableView view, Context context) {
		this.view = view;
		this.context = context;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		AppState.resetState();
		view.startActivity(AppState.navigator.buildLogoutIntent(context));
	}
	
	final DisplayableView view;
	final Context context;
}
