/*
 * Checks the inbox against two replies stored with AccountStore.addMessage, each led by "Y" for
 * unread or "N" for read. setUp creates the AccountStore first and chains addMessage so the second
 * call adds to the array the first returned. It hands that array to the navigator and opens Inbox
 * with the intent the navigator builds. Tests tap rows, read the store back with loadMessages, and
 * check that unread rows are bold.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** Replies stored as MenuNavigator stores them ("Y" unread / "N" read + the reply), then the inbox the app opens. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    /**
     * Inbox lists a title for each reply, not its text; these two show as "Fund Transfer - To
     * Account No." and "Balance Enquiry".
     */
    private static final String TRANSFER = "K100;Rs. 500 transferred from A/C 100200300401 to Ravi;TXNID:123456";
    private static final String BALANCE = "BE00;100200300401;Rs. 5000.00;Rs. 5200.00;^100200300401";

    private Inbox inbox;
    private ListView rows;

    @Before
    public void setUp() {
        new AccountStore(RuntimeEnvironment.getApplication());
        // A null array starts a new list; the entry is stored with its status letter in front.
        String[] stored = AccountStore.addMessage(null, "Y" + TRANSFER, AccountStore.storeName);
        // The navigator field holds the stored array, which is what Inbox lists and rewrites.
        AppState.navigator.responseMessages = AccountStore.addMessage(stored, "N" + BALANCE, AccountStore.storeName);
        inbox = Robolectric.buildActivity(Inbox.class, AppState.navigator.buildInboxIntent(RuntimeEnvironment.getApplication())).setup().get();
        rows = inbox.findViewById(R.id.listExample);
    }

    private TextView row(int i) {
        // A null convertView makes the adapter build the row anew, so its typeface reflects the
        // current read state.
        return (TextView) rows.getAdapter().getView(i, null, rows);
    }

    /** Unread rows are in bold. */
    private boolean bold(int i) {
        Typeface face = row(i).getTypeface();
        // A null typeface counts as not bold.
        return face != null && (face.getStyle() & Typeface.BOLD) != 0;
    }

    private Intent tap(int i) {
        rows.performItemClick(row(i), i, i);
        return shadowOf(inbox).getNextStartedActivity();
    }

    private String[] stored() {
        // Reads back from storage, so the asserts see what was written and not only the list in
        // memory.
        return AccountStore.loadMessages(AccountStore.storeName, null);
    }

    @Test
    public void readingAMessageShowsItAndStoresItRead() {
        assertEquals("Fund Transfer - To Account No.", row(0).getText().toString());
        assertEquals("Balance Enquiry", row(1).getText().toString());
        assertTrue(bold(0));

        Intent shown = tap(0);

        List<String> texts = DisplayableViewTest.texts(Robolectric.buildActivity(DisplayableView.class, shown).setup().get());
        assertTrue(texts.contains("Fund Transfer - To Account No."));
        assertTrue(texts.contains("Rs. 500 transferred from A/C 100200300401 to Ravi"));
        assertFalse(bold(0));
        // Only the first entry changes, from "Y" to "N"; the order and the reply texts stay as
        // they were.
        assertArrayEquals(new String[] {"N" + TRANSFER, "N" + BALANCE}, stored());
    }

    @Test
    public void deletingTheOpenedMessageStoresTheRest() {
        tap(0);
        RoboMenu menu = new RoboMenu(inbox);
        // The menu must be prepared before its first item can be selected.
        inbox.onPrepareOptionsMenu(menu);
        assertEquals("Delete", menu.getItem(0).getTitle().toString());
        inbox.onOptionsItemSelected(menu.getItem(0));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm button's work is posted to the main looper; idling runs it before the store
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[] {"N" + BALANCE}, stored());
        Intent again = shadowOf(inbox).getNextStartedActivity();
        // After the delete, Inbox starts itself again, listing only the remaining title in
        // "menuItem".
        assertArrayEquals(new String[] {"Balance Enquiry"}, again.getStringArrayExtra("menuItem"));
    }
}
