package com.vellanix.banking;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Below API 23 reads the device id directly and continues; newer versions ask for permissions first.
 */
final class SplashStartTask implements Runnable {
	SplashStartTask(SplashScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		// Runtime permissions start at API 23, so only older versions read the device id without
		// asking first.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			TelephonyManager tm = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
			AppState.deviceId = tm.getDeviceId();
			// The device id must be set before stored config loads and the next screen opens.
			screen.loadStoredConfig();
			screen.launchNextScreen();
		} else {
			screen.checkPermissions();
		}
	}

	final SplashScreen screen;
}
