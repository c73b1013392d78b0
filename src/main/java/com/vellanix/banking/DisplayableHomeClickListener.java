package com.vellanix.banking;

import android.view.View;

final class DisplayableHomeClickListener implements View.OnClickListener {
	
	DisplayableHomeClickListener(DisplayableView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		// Home taps do nothing unless AppState.homeEnabled is set.
		if (AppState.homeEnabled) {
			view.startActivity(AppState.navigator.buildGridScreenIntent(view.getApplicationContext()));
		}
	}
	
	final DisplayableView view;
}
