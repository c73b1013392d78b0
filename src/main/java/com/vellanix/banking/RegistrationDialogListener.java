/*
 * Confirm-button handler: both branches install the same sixteen-field config for form 82, open it
 * in the canvas and then dismiss the dialog. When isSearchAndRegister is true after
 * clearPendingState, the flag is cleared and searchQuery emptied first. Otherwise both keep their
 * values.
 */
package com.vellanix.banking;

import android.content.DialogInterface;
import android.content.Intent;

final class RegistrationDialogListener implements DialogInterface.OnClickListener {
   final ListSelection listSelection;

   RegistrationDialogListener(ListSelection selection) {
      this.listSelection = selection;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      StringBuilder logMessage = new StringBuilder("StaticStore.isSearchAndRegister ==> ");
      boolean searchAndRegister = AppState.isSearchAndRegister;
      logMessage.append(searchAndRegister);
      AppState.clearPendingState();
      if(AppState.isSearchAndRegister) {
         AppState.isSearchAndRegister = false;
         // The config is rebuilt from the current primaryAccount on each click, replacing any
         // array that RegistrationCancelListener edited.
         AppState.screenConfigs[82] = new String[]{"Beneficiary Registration", "APQ2;Y", AppState.primaryAccount, "A/C No.", "001", "IFS Code", "Nickname", "4-4-N-Y-Y", "6-30-ANW-N-N", "", "11-11-ANW-N-N", "1-20-ANW-N-N", "5", "true", "true", "Y"};
         AppState.searchQuery = "";
         AppState.currentForm = 82;
         AppState.canvasRestored = false;
         ListSelection selection = this.listSelection;
         Intent canvasIntent = new Intent(this.listSelection, DynamicCanvas.class);
         selection.startActivity(canvasIntent);
      } else {
         // Same config as the other branch; this path leaves isSearchAndRegister and searchQuery
         // untouched.
         AppState.screenConfigs[82] = new String[]{"Beneficiary Registration", "APQ2;Y", AppState.primaryAccount, "A/C No.", "001", "IFS Code", "Nickname", "4-4-N-Y-Y", "6-30-ANW-N-N", "", "11-11-ANW-N-N", "1-20-ANW-N-N", "5", "true", "true", "Y"};
         AppState.currentForm = 82;
         AppState.canvasRestored = false;
         ListSelection selection = this.listSelection;
         Intent canvasIntent = new Intent(this.listSelection, DynamicCanvas.class);
         selection.startActivity(canvasIntent);
      }

      dialog.dismiss();
   }
}
