/*
 * Global layout listener that copies the title layout's current height into AppState.titleHeight
 * each time the view tree is laid out.
 */
package com.vellanix.banking;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class GridLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	GridLayoutHeightListener(GridScreenView view, LinearLayout titleLayout) {
		this.view = view;
		this.titleLayout = titleLayout;
	}
	
	public void onGlobalLayout() {
		AppState.titleHeight = titleLayout.getHeight();
	}
	final GridScreenView view;
	final LinearLayout titleLayout;
}
