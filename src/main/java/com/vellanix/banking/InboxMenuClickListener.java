/*
 * Handles the inbox menu by view id after a session check: 0 home grid, 1 clear mailbox, 2 sort, 3
 * About, 4 refresh. Clearing, sorting and refreshing call Inbox methods, and only home and About
 * start an activity here. An unknown id or an expired session does nothing.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class InboxMenuClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        boolean sessionActive = StaticStore.menunav.checkSessionExpiry(inbox);
        if (!sessionActive) {
            return;
        }
        if (v.getId() == 0) // home page
        {
            Intent gridIntent = MenuNavigator.buildGridScreenIntent(inbox.getApplicationContext());
            inbox.startActivity(gridIntent);
        } else if (v.getId() == 1) //clear mailbox
        {
            Inbox.clearInbox(inbox);
        } else if (v.getId() == 2) {
            Inbox.sortInbox(inbox);
        } else if (v.getId() == 3) {
            Intent aboutIntent = MenuNavigator.buildAboutIntent(inbox.getApplicationContext());
            inbox.startActivity(aboutIntent);
        } else if (v.getId() == 4) {
            inbox.refresh();
        }
    }

    InboxMenuClickListener(final Inbox inbox) {
        this.inbox = inbox;
    }

    final Inbox inbox;
}
