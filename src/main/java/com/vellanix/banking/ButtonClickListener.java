package com.vellanix.banking;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
   final ListSelection listSelection;

   ButtonClickListener(ListSelection selection) {
      this.listSelection = selection;
   }

   /**
    * Opens the grid screen only while AppState.loggedIn is true. Otherwise the click does
    * nothing.
    */
   @Override
   public final void onClick(View view) {
      if (AppState.loggedIn) {
         ListSelection selection = this.listSelection;
         selection.startActivity(MenuNavigator.buildGridScreenIntent(this.listSelection.getApplicationContext()));
      }

   }
}
