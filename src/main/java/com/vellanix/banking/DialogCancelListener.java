/*
 * Dialog button handler that only cancels the dialog it belongs to.
 */
package com.vellanix.banking;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
