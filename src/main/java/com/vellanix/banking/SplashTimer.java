/*
 * Sleeps on its own thread so the UI thread stays free, then calls scheduleStartup even when
 * interrupted, because the catch only prints.
 */
package com.vellanix.banking;

/**
 * Shows the splash for a while, then lets startup go on: scheduleStartup posts the start task to
 * the UI thread.
 */
final class SplashTimer extends Thread {
	private static final long SPLASH_MILLIS = 2000L;

	SplashTimer(SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		try {
			sleep(SPLASH_MILLIS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		screen.scheduleStartup();
	}

	final SplashScreen screen;
}
