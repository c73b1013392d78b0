/*
 * Keyboard action handler for DynamicCanvas fields: the Go and Done actions reset AppState and are
 * reported as handled, while any other action returns false so default handling still runs.
 */
package com.vellanix.banking;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class DynamicCanvasEditorListener implements TextView.OnEditorActionListener {
	DynamicCanvasEditorListener(DynamicCanvas canvas) {
		this.canvas = canvas;
	}
	
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
		if ((actionId == EditorInfo.IME_ACTION_GO)
				| (actionId == EditorInfo.IME_ACTION_DONE)) {
			AppState.resetState();
			handled = true;
		}
		
		return handled;
	}
	
	final DynamicCanvas canvas;
}
