package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class GridButtonClickListener2 implements View.OnClickListener {
	GridButtonClickListener2(GridScreenView view) {
		this.view = view;
	}

	public final void onClick(View view) {

		if (AppState.navigator.checkSessionExpiry(this.view) == true) {
			if (view.getId() == 1) {
				AppState.isInboxMode = true;
				// The stored inbox is loaded; a null result means it is empty.
				AppState.navigator.responseMessages = 
						AccountStore.loadMessages(AccountStore.storeName, AppState.navigator.responseMessages);
				if (AppState.navigator.responseMessages == null) {
					// Returns early so no inbox screen opens for an empty inbox.
					AppState.showAlert(this.view, "Inbox is empty");
					return;
				}
				Intent intent = AppState.navigator.buildInboxIntent(this.view);
				this.view.startActivity(intent);
			} else if (view.getId() == 2) {
				Intent intent1 = new Intent(this.view, HelpScreen.class);
				intent1.putExtra("title", "Help");
				// Help opens with the fixed index 9841 instead of a screen index.
				intent1.putExtra("index", 9841 + "");
				this.view.startActivity(intent1);
			} else if (view.getId() == 3) {
				// Id 3 only shows a confirm dialog; whatever follows is decided there.
				this.view.showConfirmDialog();
			}
		}
	}
	
	final GridScreenView view;
}
