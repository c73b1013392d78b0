/*
 * Home button handler for a DisplayableView that opens the grid menu built by AppState.navigator,
 * with no session-expiry check before it.
 */
package com.vellanix.banking;

import android.view.View;

final class DisplayableHomeClickListener implements View.OnClickListener {
	
	DisplayableHomeClickListener(DisplayableView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		// Home taps do nothing unless AppState.loggedIn is set.
		if (AppState.loggedIn) {
			view.startActivity(AppState.navigator.buildGridScreenIntent(view.getApplicationContext()));
		}
	}
	
	final DisplayableView view;
}
