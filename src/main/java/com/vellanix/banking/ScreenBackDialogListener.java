package com.vellanix.banking;

import android.content.DialogInterface;

final class ScreenBackDialogListener implements DialogInterface.OnClickListener {
	ScreenBackDialogListener(DisplayableView view) {
		this.view = view;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// Only screen 209 steps the navigation index back; other screens leave it unchanged.
		if (AppState.currentScreen == 209) {
			AppState.navIndex--;
		}
	}
	
	final DisplayableView view;
}
