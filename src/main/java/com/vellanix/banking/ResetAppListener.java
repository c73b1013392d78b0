/*
 * Dialog button handler that deletes the app's data directory, except its lib entry, then sends
 * the user to the home screen and finishes the SplashScreen.
 */
package com.vellanix.banking;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

final class ResetAppListener implements DialogInterface.OnClickListener {
	ResetAppListener(SplashScreen screen) {
		this.screen = screen;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		File cacheDir = BRKGBControlApplication.getInstance().getCacheDir();
		// The parent of getCacheDir is the app's own data directory, so this walks the directory
		// that holds cache alongside the app's other stored data.
		File appDir = new File(cacheDir.getParent());
		if (appDir.exists()) {
			String[] files = appDir.list();
			for (String name : files) {
				// Every entry other than lib is deleted recursively.
				if (!name.equals("lib")) {
					BRKGBControlApplication.deleteRecursive(new File(appDir, name));
				}
			}
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// FLAG_ACTIVITY_NEW_TASK lets the home launcher start in its own task from here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		screen.startActivity(intent);
		screen.finish();
	}
	
	final SplashScreen screen;
}
