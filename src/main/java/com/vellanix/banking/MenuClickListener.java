/*
 * Handles taps on ListSelection's menu buttons by view id, and only when the navigator's
 * session-expiry check passes. Ids 0 to 6 each have one action: open the grid screen, snapshot the
 * current form's config and re-dispatch the list action, open one of two canvas forms by selected
 * row, build a fixed config for form 220 and open it, open help, show the exit dialog, or step
 * back one list level. All shared state lives in static AppState fields, and any other id does
 * nothing.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class MenuClickListener implements View.OnClickListener {
   final ListSelection listSelection;

   MenuClickListener(ListSelection selection) {
      this.listSelection = selection;
   }

   @Override
   public final void onClick(View view) {
      if(AppState.navigator.checkSessionExpiry(this.listSelection)) {
         if(view.getId() == 0) {
            ListSelection selection = this.listSelection;
            selection.startActivity(MenuNavigator.buildGridScreenIntent(this.listSelection.getApplicationContext()));
         } else {
            int i;
            if(view.getId() == 1) {
               // Copies the current form's config element by element into a new array, so a later
               // replacement of entries in screenConfigs leaves this snapshot intact.
               AppState.savedScreenConfig = new String[AppState.screenConfigs[AppState.currentForm].length];
               AppState.screenConfigSaved = true;
               AppState.savedScreen = AppState.currentForm;

               for(i = 0; i < AppState.savedScreenConfig.length; ++i) {
                  AppState.savedScreenConfig[i] = AppState.screenConfigs[AppState.currentForm][i];
               }

               this.listSelection.prepareReload();
               ListSelection selection = this.listSelection;
               // Re-runs the list action with the current list id, selected row and hasMore flag,
               // after prepareReload and the snapshot.
               selection.dispatchAction(selection.listId, this.listSelection.selectedIndex, this.listSelection.hasMore);
            } else if(view.getId() == 2) {
               // Row 0 opens form 151 and row 1 opens form 118; any other row does nothing. Both
               // paths push the list state and clear canvasRestored before starting the canvas.
               if(this.listSelection.selectedIndex == 0) {
                  this.listSelection.pushListState();
                  AppState.currentForm = 151;
                  AppState.selectedListIndex = 0;
                  AppState.canvasRestored = false;
                  this.listSelection.startActivity(new Intent(this.listSelection, DynamicCanvas.class));
               } else if(this.listSelection.selectedIndex == 1) {
                  this.listSelection.pushListState();
                  AppState.selectedListIndex = 1;
                  AppState.currentForm = 118;
                  AppState.canvasRestored = false;
                  this.listSelection.startActivity(new Intent(this.listSelection, DynamicCanvas.class));
               }
            } else if(view.getId() == 3) {
               // Rebuilt on every tap, so it uses the primaryAccount and rechargeItem current at
               // that moment.
               AppState.screenConfigs[220] = new String[]{"Beneficiary Sync", "AP8T;Y", AppState.primaryAccount, AppState.rechargeItem, "1", "4-4-N-Y-Y", "", "", "3", "true", "true", "N"};
               AppState.currentForm = 220;
               AppState.formCode = "AP8T";
               this.listSelection.startActivity(new Intent(this.listSelection, DynamicCanvas.class));
            } else if(view.getId() == 4) {
               Intent helpIntent = new Intent(this.listSelection, HelpScreen.class);
               helpIntent.putExtra("title", this.listSelection.title);
               // The help key is "li_" plus the list id; listId 12 gives "li_12".
               helpIntent.putExtra("index", "li_" + this.listSelection.listId);
               this.listSelection.startActivity(helpIntent);
            } else if(view.getId() == 5) {
               this.listSelection.showExitDialog();
            } else if(view.getId() == 6) {
               // listDepth is decremented before the read, so the entry at the new depth picks the
               // list to open; with listDepth already 0 the read at index -1 throws
               // ArrayIndexOutOfBoundsException.
               AppState.listDepth--;
               int screenId = AppState.savedSelectedIndexes[AppState.listDepth];
               Intent listIntent = AppState.navigator.buildDynamicListIntent(this.listSelection.getApplicationContext(), screenId);
               this.listSelection.startActivity(listIntent);
            }
         }
      }

   }
}
