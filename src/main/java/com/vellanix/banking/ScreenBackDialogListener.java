package com.vellanix.banking;

import android.content.DialogInterface;

final class ScreenBackDialogListener implements DialogInterface.OnClickListener {
	ScreenBackDialogListener(DisplayableView view) {
		this.view = view;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// Only form 209 steps the list depth back; other screens leave it unchanged.
		if (AppState.currentForm == 209) {
			AppState.listDepth--;
		}
	}
	
	final DisplayableView view;
}
