/*
 * Dialog handler that clears pending AppState and starts the intent from
 * MenuNavigator.buildLogoutIntent, built with the context given at construction, not the list
 * screen.
 */
package com.vellanix.banking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ResetDialogListener implements DialogInterface.OnClickListener {
   final Context context;
   final ListSelection listSelection;

   ResetDialogListener(ListSelection selection, Context context) {
      this.listSelection = selection;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AppState.clearPendingState();
      Intent logoutIntent = MenuNavigator.buildLogoutIntent(this.context);
      this.listSelection.startActivity(logoutIntent);
   }
}
