/*
 * Home button handler for a DynamicCanvas that opens the grid menu from AppState.navigator, with
 * no session-expiry check first.
 */
package com.vellanix.banking;

import android.view.View;

final class DynamicCanvasHomeListener implements View.OnClickListener {
	DynamicCanvasHomeListener(DynamicCanvas canvas) {
		this.canvas = canvas;
	}
	
	public final void onClick(View v) {
		// Home taps do nothing unless AppState.loggedIn is set.
		if (AppState.loggedIn) {
			canvas.startActivity(AppState.navigator.buildGridScreenIntent(canvas.getApplicationContext()));
		}
	}
	
	final DynamicCanvas canvas;
}
