/*
 * Row-tap handler: after the session check passes, it highlights the row, records the position in
 * AppState and in the list screen, and dispatches the list action with hasMore false.
 */
package com.vellanix.banking;

import android.view.View;
import android.widget.AdapterView;

final class SelectionItemClickListener implements AdapterView.OnItemClickListener {
   final ListSelection listSelection;

   SelectionItemClickListener(ListSelection selection) {
      this.listSelection = selection;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if(AppState.navigator.checkSessionExpiry(this.listSelection)) {
         this.listSelection.adapter.setSelectedRow(position);
         AppState.selectedListIndex = position;
         this.listSelection.selectedIndex = position;
         ListSelection selection = this.listSelection;
         selection.dispatchAction(selection.listId, this.listSelection.selectedIndex, false);
      }

   }
}
