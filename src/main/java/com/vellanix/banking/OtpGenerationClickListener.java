package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

import java.util.Date;

final class OtpGenerationClickListener implements View.OnClickListener {
	OtpGenerationClickListener(DynamicCanvas canvas) {
		this.canvas = canvas;
	}
	
	public final void onClick(View v) {
		// Like the canvas OTP button: an expired session shows its dialog, and without OTP both
		// enabled and available screen 115 opens in normal flow.
		if (AppState.navigator.checkSessionExpiry(canvas) != true) {
			return;
		}
		if (!AppState.otpEnabled || !AppState.otpAvailable) {
			AppState.normalFlow = true;
			AppState.currentForm = 115;
			canvas.startActivity(new Intent(canvas, DynamicCanvas.class));
			return;
		}
		AppState.lastActionTime = new Date().getTime();
		// Screen 220 is rebuilt as OTP generation for the selected account, then DynamicCanvas
		// reopens to show it.
		AppState.screenTable[220] = new String[] {"OTP Generation", "APOG", AppState.selectedAccount,
				"", "1", "false", "false", "Y"};
		AppState.formCode = "APOG";
		AppState.currentForm = 220;
		AppState.otpGenerating = true;
		canvas.startActivity(new Intent(canvas, DynamicCanvas.class));
	}
	
	final DynamicCanvas canvas;
}
