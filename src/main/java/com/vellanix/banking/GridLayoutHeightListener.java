package com.vellanix.banking;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class GridLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	GridLayoutHeightListener(GridScreenView view, LinearLayout data) {
		this.view = view;
		this.data = data;
	}
	
	public void onGlobalLayout() {
		// Runs on every layout pass, so this always holds the latest measured height.
		AppState.titleHeight = data.getHeight();
	}
	final GridScreenView view;
	final LinearLayout data;
}
