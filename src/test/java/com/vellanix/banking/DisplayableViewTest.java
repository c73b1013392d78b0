/*
 * Builds the DisplayableView the app would open for a reply, and reads its visible texts. reply()
 * sets the expected code, hands the text to MenuNavigator.processIncomingMessage, and starts the
 * intent left in navigator.intent. texts() walks the window's view tree depth first, collecting
 * shown TextViews. The screen's title and fields come last, so checks compare the tail of that
 * list. One test starts from the Banking list to check that OK returns there.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Replies reach DisplayableView as the app sends them: MenuNavigator.processIncomingMessage builds the intent. */
@RunWith(RobolectricTestRunner.class)
public class DisplayableViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Built before each test only for what its constructor does.
        new AccountStore(app);
    }

    /** The visible texts of the screen, in order, menu bar first. */
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown also excludes views whose parent is hidden, so only what the user sees is
        // collected.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // For a view that is not a ViewGroup, the condition fails at once and nothing is visited
        // below it.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The bank's reply arrives, and the screen it names opens. */
    private Activity reply(String code, String text) {
        AppState.expectedResponseCode = code;
        AppState.navigator.processIncomingMessage(app, text);
        return Robolectric.buildActivity(DisplayableView.class, AppState.navigator.intent).setup().get();
    }

    @Test
    public void failureReplyShowsItsTextUnderItsTitle() {
        List<String> shown = texts(reply("BE", "BE01;Your account is blocked"));

        // The last two texts are the title and the bank's text; earlier entries belong to the menu
        // bar.
        assertEquals(Arrays.asList("Balance Enquiry", "Your account is blocked"), shown.subList(shown.size() - 2, shown.size()));
    }

    @Test
    public void balanceReplyShowsEachFieldUnderItsLabel() {
        AppState.defaultAccount = "100200300401";
        List<String> shown = texts(reply("BE", "BE00;100200300401;Rs. 5000.00;Rs. 5200.00;"));

        // the default account MenuNavigator appends after '^' is not shown
        assertEquals(Arrays.asList("Balance Enquiry", "A/C No.", "100200300401", "Available Balance", "Rs. 5000.00",
                "Ledger Balance", "Rs. 5200.00"), shown.subList(shown.size() - 7, shown.size()));
    }

    @Test
    public void okStepsBackToTheListTheServiceWasChosenFrom() {
        // Depth 0 and beEnabled let the Banking list be built at the top level with Balance
        // Enquiry enabled; clicking row 0 chooses the service from that list before the reply
        // arrives.
        AppState.listDepth = 0;
        AppState.beEnabled = true;
        ListSelection banking = Robolectric.buildActivity(ListSelection.class, AppState.navigator.buildBankingIntent(app))
                .setup().get();
        ListView rows = banking.findViewById(R.id.listExample);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Activity view = reply("BE", "BE00;100200300401;Rs. 5000.00;Rs. 5200.00;");

        view.findViewById(8).performClick();

        Intent back = shadowOf(view).getNextStartedActivity();
        assertEquals(ListSelection.class.getName(), back.getComponent().getClassName());
        // The returned intent must name the Banking list by its header.
        assertEquals("Banking", back.getStringExtra("listHeader"));
    }

    /** A failed Fees Payment (IC) or Bill Payments Notification (N1) reply shows the bank's text under its title. */
    @Test
    public void failureRepliesShowTheBanksText() {
        List<String> fees = texts(reply("IC", "IC01;Invalid mPIN. 2 attempts left."));
        assertEquals(Arrays.asList("Fees Payment", "Invalid mPIN. 2 attempts left."), fees.subList(fees.size() - 2, fees.size()));

        List<String> notice = texts(reply("N1", "N101;Your bill payment to City Power could not be made."));
        assertEquals(Arrays.asList("Bill Payments Notification", "Your bill payment to City Power could not be made."),
                notice.subList(notice.size() - 2, notice.size()));
    }

    /** A Y300 biller reply whose mode is not ad-hoc opens the biller's registration, as B300 does. */
    @Test
    public void billerReplyForRegistrationShowsTheBiller() {
        List<String> shown = texts(reply("Y3", "Y300;EL01;City Power;EL01*City Power*1*Consumer No./10-10-N-N-N;P;"));

        assertTrue(shown.toString(), shown.contains("Biller Registration") && shown.contains("City Power"));
    }

    /** Access verification while a version update is pending opens the update form, as the GPRS check does. */
    @Test
    public void accessVerificationKeepsAPendingVersionUpdate() {
        AppState.updatePending = true;
        AppState.loginMode = 1;
        AppState.expectedResponseCode = "MN";
        // processIncomingMessage is called directly because this reply opens DynamicCanvas, not
        // DisplayableView; only the intent and the current form are checked.
        AppState.navigator.processIncomingMessage(app, "MN00;");

        assertEquals(DynamicCanvas.class.getName(), AppState.navigator.intent.getComponent().getClassName());
        assertEquals("Version Update", AppState.screenData[AppState.currentForm][0]);
    }
}
