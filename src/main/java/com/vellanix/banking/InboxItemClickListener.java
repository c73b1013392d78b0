/*
 * When the session is still active, a tapped inbox row is highlighted and made the selection. The
 * message at inbox.currentIndex is then opened, read after selectItem has run.
 */
package com.vellanix.banking;

import android.view.View;
import android.widget.AdapterView;

final class InboxItemClickListener
        implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        boolean sessionActive = StaticStore.menunav.checkSessionExpiry(inbox);
        if (sessionActive) {
            inbox.messageAdapter.highlight(position);
            inbox.selectItem(position);
            Inbox.openMessage(inbox, inbox.currentIndex);
        }
    }

    InboxItemClickListener(final Inbox inbox) {
        this.inbox = inbox;
    }

    final Inbox inbox;
}
