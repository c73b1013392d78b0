/*
 * Dialog button handler: whichever button it is attached to closes the dialog and then starts
 * GridScreenViewActivation from the stored context.
 */
package com.vellanix.banking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ActivationRedirectListener implements DialogInterface.OnClickListener {
	ActivationRedirectListener(MenuNavigator navigator, Context context) {
		this.navigator = navigator;
		this.context = context;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// Cancelling first takes the dialog down before the new screen starts.
		dialog.cancel();
		context.startActivity(new Intent(context, GridScreenViewActivation.class));
	}
	
	final MenuNavigator navigator;
	final Context context;
}
