/*
 * Handles the grid screen's menu bar taps by view id, and each one runs only after the navigator's
 * session check passes: id 1 loads the stored inbox and opens it, id 2 opens the help screen, and
 * id 3 hands the choice to the screen's confirm dialog.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class GridScreenMenuClickListener implements View.OnClickListener {
	GridScreenMenuClickListener(GridScreenView screen) {
		this.screen = screen;
	}

	public final void onClick(View view) {

		// When the session check fails, the tap is dropped and no screen changes.
		if (AppState.navigator.checkSessionExpiry(this.screen) == true) {
			if (view.getId() == 1) {
				// The inbox flag is set before the empty check, so it stays set even when only the
				// alert shows.
				AppState.isInboxMode = true;
				// The stored inbox is loaded; a null result means it is empty.
				AppState.navigator.responseMessages = 
						AccountStore.loadMessages(AccountStore.storeName, AppState.navigator.responseMessages);
				if (AppState.navigator.responseMessages == null) {
					// Returns early so no inbox screen opens for an empty inbox.
					AppState.showAlert(this.screen, "Inbox is empty");
					return;
				}
				Intent intent = AppState.navigator.buildInboxIntent(this.screen);
				this.screen.startActivity(intent);
			} else if (view.getId() == 2) {
				Intent helpIntent = new Intent(this.screen, HelpScreen.class);
				helpIntent.putExtra("title", "Help");
				// Help opens with the fixed index 9841 instead of a screen index.
				helpIntent.putExtra("index", 9841 + "");
				this.screen.startActivity(helpIntent);
			} else if (view.getId() == 3) {
				// Id 3 only shows a confirm dialog; whatever follows is decided there.
				this.screen.showConfirmDialog();
			}
		}
	}
	
	final GridScreenView screen;
}
