/*
 * Dialog button handler that asks the system for all permissions in the list in one request; the
 * SplashScreen receives the result under request code 124.
 */
package com.vellanix.banking;

import android.content.DialogInterface;

import java.util.List;

final class PermissionGrantListener implements DialogInterface.OnClickListener {
	PermissionGrantListener(SplashScreen screen, List list) {
		this.screen = screen;
		this.list = list;
	}
	public final void onClick(DialogInterface dialog, int which) { 
		screen.requestPermissions((String[]) list.toArray(new String[list.size()]), 124);
	}
	
	final SplashScreen screen;
	final List list;
}
