/*
 * Maps grid menu taps by position to screens once the session-expiry check passes. Positions 0 to
 * 4 leave inbox mode and open intents built by AppState.navigator, and position 5 sets up the
 * Change mPIN form. Positions above 5 do nothing.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	GridItemClickListener(GridScreenView screen) {
		this.screen = screen;
	}
	
	public final void onItemClick(AdapterView parent, View view, int position, long id) {

		if (AppState.navigator.checkSessionExpiry(this.screen) == true) {
			if (position == 0) {
				AppState.isInboxMode = false;
				Intent intent = AppState.navigator.buildBankingIntent(this.screen);
				this.screen.startActivity(intent);
			} else if (position == 1) {
				AppState.isInboxMode = false;
				// Instant transfer needs isImpsEnabled; otherwise an alert shows the screen's
				// unavailableMessage and no screen opens.
				if (AppState.isImpsEnabled) {
					AppState.transferType = "imps";
					Intent intent = AppState.navigator.buildInstantTransferIntent(this.screen);
					this.screen.startActivity(intent);
				} else {
					AppState.showAlert(this.screen.getApplicationContext(), this.screen.unavailableMessage);
				}
			} else if (position == 2) {
				AppState.isInboxMode = false;
				Intent intent = AppState.navigator.buildMCommerceIntent(this.screen);
				this.screen.startActivity(intent);
			} else if (position == 3) {
				AppState.isInboxMode = false;
				Intent intent = AppState.navigator.buildOtherServicesIntent(this.screen);
				this.screen.startActivity(intent);
			} else if (position == 4) {
				AppState.isInboxMode = false;
				Intent intent = AppState.navigator.buildMySetupIntent(this.screen);
				this.screen.startActivity(intent);
			} else if (position == 5) {
				AppState.isActivated = true;
				AppState.formCode = "APP2";
				// Row 220 is rewritten as Change mPIN with the customer name and three "4-4-N-Y-Y"
				// field specs, then formCode and currentForm point the canvas at it.
				AppState.screenTable[220] = new String[] {"Change mPIN", "APP2;Y", AppState.customerName + " ", 
						"New mPIN", "Confirm mPIN", "4-4-N-Y-Y",
						"4-4-N-Y-Y", "4-4-N-Y-Y",
						"3", "true", "true", "N"};
				AppState.currentForm = 220;
				// The intent is stored on the screen as well as started.
				this.screen.intent = new Intent(this.screen, DynamicCanvas.class);
				this.screen.startActivity(this.screen.intent);
			}
		}
	}
	
	final GridScreenView screen;
}
