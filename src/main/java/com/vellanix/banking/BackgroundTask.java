/*
 * Writes the title into the slot list 103 preselects from: the shared titleValues entry outside
 * tab pages, else the current tab's titleRows entry.
 */
package com.vellanix.banking;

/**
 * Keeps the title chosen in list 103 (Mr, Mrs, Miss, or "" to clear it) where list 103 preselects
 * its row from: titleValues[1], or titleRows[tabOffset + 2] while a tab page is shown (tabOffset
 * other than 1000).
 */
final class BackgroundTask {
	BackgroundTask(String title) {
		if (AppState.tabOffset == 1000) {
			AppState.titleValues[1] = title;
		} else {
			AppState.titleRows[AppState.tabOffset + 2] = title;
		}
	}
}
