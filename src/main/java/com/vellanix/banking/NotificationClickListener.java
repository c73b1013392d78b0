/*
 * Repeats the grid menu's Inbox path: after the session check it sets the inbox flag and loads the
 * stored messages into the navigator, then either alerts that the inbox is empty or starts the
 * screen built by buildInboxIntent.
 */
package com.vellanix.banking;

import android.view.View;

/** Opens the inbox from the notification button, as the Inbox item of the menu bar does. */
final class NotificationClickListener implements View.OnClickListener {
	NotificationClickListener(GridScreenView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (AppState.navigator.checkSessionExpiry(view)) {
			AppState.isInboxMode = true;
			AppState.navigator.responseMessages =
					AccountStore.loadMessages(AccountStore.storeName, AppState.navigator.responseMessages);
			// A null load means no stored messages, so the method returns before any screen opens.
			if (AppState.navigator.responseMessages == null) {
				AppState.showAlert(view, "Inbox is empty");
				return;
			}
			view.startActivity(AppState.navigator.buildInboxIntent(view));
		}
	}

	final GridScreenView view;
}
