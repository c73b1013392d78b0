/*
 * Dialog button handler that ignores the click; it keeps the ListSelection reference but never
 * uses it.
 */
package com.vellanix.banking;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
   final ListSelection listSelection;

   DismissDialogListener(ListSelection selection) {
      this.listSelection = selection;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
