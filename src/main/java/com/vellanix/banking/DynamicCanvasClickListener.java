/*
 * Routes taps on DynamicCanvas buttons by view id: 110 opens the grid menu, 111 validates the
 * form, 114 starts OTP generation, 115 opens about, 116 opens help and 117 clears the fields. Any
 * tap other than 111, including unknown ids, first restores the menu backup. That happens before
 * the session-expiry check, which must pass for any action to run.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

import java.util.Date;

final class DynamicCanvasClickListener implements View.OnClickListener {
	DynamicCanvasClickListener(DynamicCanvas canvas) {
		this.canvas = canvas;
	}
	
	public final void onClick(View v) {
		if (v.getId() != 111) {
			DynamicCanvas.restoreMenuBackup();
		}
		
		if (AppState.navigator.checkSessionExpiry(canvas) == true) {
			if (v.getId() == 110) {
				canvas.startActivity(AppState.navigator.buildGridScreenIntent(canvas.getApplicationContext()));
			} else if (v.getId() == 111) {
				new StringBuilder("setLegValues onClick 1150  ").append(v);
				AppState.resetState();
				// A failure in validateInputs is printed and AppState is reset again, so the
				// exception does not leave the listener.
				try {
					canvas.validateInputs();
				} catch (Exception e) { 
					e.printStackTrace();
					AppState.resetState();
				}
			} else if (v.getId() == 114) {
				AppState.otpRequested = true;
				AppState.otpPending = true;

				// If OTP is not both enabled and available, screen 115 opens in normal flow
				// instead.
				if (!AppState.otpEnabled || !AppState.otpAvailable) {
					AppState.normalFlow = true;
					AppState.currentForm = 115;
					canvas.startActivity(new Intent(canvas, DynamicCanvas.class));
					return;
				}
				
				AppState.lastActionTime = new Date().getTime();
				AppState.normalFlow = false;
				// Row 220 is redefined on each tap as the OTP Generation screen for the selected
				// account before the canvas opens it.
				AppState.screenTable[220] = new String[] {"OTP Generation", "APOG", AppState.selectedAccount,
						"", "1", "false", "false", "Y"};
				AppState.formCode = "APOG";
				AppState.currentForm = 220;
				canvas.startActivity(new Intent(canvas, DynamicCanvas.class));
			} else if (v.getId() == 115) {
				canvas.startActivity(AppState.navigator.buildAboutIntent(canvas.getApplicationContext()));
			} else if (v.getId() == 116) {

				AppState.normalFlow = false;
				Intent helpIntent = new Intent(canvas, HelpScreen.class);
				// The help title comes from column 0 of the current form's screenTable row, and
				// the index is passed as a string, for example "220".
				helpIntent.putExtra("title", AppState.screenTable[AppState.currentForm][0]);
				helpIntent.putExtra("index", AppState.currentForm + "");
				canvas.startActivity(helpIntent);
			} else if (v.getId() == 117) {
				canvas.clearAll();
			}
		}
	}
	
	final DynamicCanvas canvas;
}
