/*
 * Cancel-button handler: it clears pending state, sets isSearchAndRegister to true, blanks field 7
 * of form 82's config, opens the canvas on form 139 and dismisses the dialog.
 */
package com.vellanix.banking;

import android.content.DialogInterface;
import android.content.Intent;

final class RegistrationCancelListener implements DialogInterface.OnClickListener {
   final ListSelection listSelection;

   RegistrationCancelListener(ListSelection selection) {
      this.listSelection = selection;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      StringBuilder logMessage = new StringBuilder("StaticStore.isSearchAndRegister On Cancel ==> ");
      boolean searchAndRegister = AppState.isSearchAndRegister;
      logMessage.append(searchAndRegister);
      AppState.clearPendingState();
      AppState.isSearchAndRegister = true;
      // screenConfigs[82] must already hold at least eight entries, or this assignment throws.
      AppState.screenConfigs[82][7] = "";
      AppState.currentForm = 139;
      AppState.canvasRestored = false;
      ListSelection selection = this.listSelection;
      Intent canvasIntent = new Intent(this.listSelection, DynamicCanvas.class);
      selection.startActivity(canvasIntent);
      dialog.dismiss();
   }
}
