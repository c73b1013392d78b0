/*
 * Exercises ListSelection directly: lists built by MenuNavigator's intent builders, what a tap on
 * a row starts or writes into AppState, and the "More" button, view id 1. setUp stores two
 * accounts in the six-slot arrays, with "0" in unused slots, sets slotCount to 2 and resets
 * listDepth. Most checks read static AppState fields such as currentForm, screenData and
 * formFields after a tap, because a tap leaves the next form's values there. The "More" test talks
 * to the server from BankTestSupport and polls for the reply screen as DynamicCanvasTest does.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list screen: what it shows, what a tap on a row opens, and "More". */
@RunWith(RobolectricTestRunner.class)
public class ListSelectionTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The navigator is static and shared by all tests, so fields set on it persist; the last test
     * resets hasMore for that reason.
     */
    private final MenuNavigator nav = AppState.navigator;

    @Before
    public void customerWithTwoAccounts() {
        // as the account fetch reply (SY00) stores them: number and type
        AppState.accounts = new String[] {"100200300401", "100200300402", "0", "0", "0", "0"};
        // Account types, paired with accounts slot by slot.
        AppState.accountCodes = new String[] {"SB", "CA", "0", "0", "0", "0"};
        // The number of slots that hold an account.
        AppState.slotCount = 2;
        AppState.formCode = "APOG";
        AppState.listDepth = 0;
        new AccountStore(app);
    }

    private static ListSelection open(Intent intent) {
        return Robolectric.buildActivity(ListSelection.class, intent).setup().get();
    }

    private static String header(ListSelection list) {
        return ((TextView) list.findViewById(R.id.listText)).getText().toString();
    }

    private static String rows(ListSelection list) {
        ListView view = list.findViewById(R.id.listExample);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Joins rows with '|' in adapter order, so split("\\|").length gives the row count.
            text.append(i > 0 ? "|" : "").append(view.getAdapter().getItem(i));
        }
        return text.toString();
    }

    /** The user's tap on a row; returns the screen it starts. */
    private static Intent tap(ListSelection list, int row) {
        ListView view = list.findViewById(R.id.listExample);
        view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
        // Reads from this list's shadow, so only screens started by this list are seen.
        return shadowOf(list).getNextStartedActivity();
    }

    private static String started(Intent intent) {
        // "nothing" lets an assert compare a missing start as text; the '.' is removed from the
        // short class name.
        return intent == null ? "nothing" : intent.getComponent().getShortClassName().replace(".", "");
    }

    /** Opens the form, which sends itself (no field to type), and returns the screen the reply opens. */
    private static Intent reply(Intent form) throws Exception {
        assertEquals("DynamicCanvas", started(form));
        Robolectric.buildActivity(DynamicCanvas.class, form).setup();
        // Polls for up to 20 seconds, sleeping 50 ms between passes, and returns null if no screen
        // other than Loading starts.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && !started(next).equals("Loading")) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void listOpenedByTheNavigatorShowsItsRowsAndHeader() {
        ListSelection list = open(nav.buildBankingIntent(app));

        assertEquals("Banking", header(list));
        assertEquals("Balance Enquiry|Mini Statement|Fund Transfer", rows(list));
    }

    /** Menu rows open the next list: lists 121, 3, 36, 43 (handlers of 121-140, 1-20, 21-40, 41-60). */
    @Test
    public void menuRowOpensTheNextList() {
        // These static flags are set before any list is built.
        AppState.beEnabled = AppState.atmEnabled = AppState.isNeftEnabled = true;

        Intent balance = tap(open(nav.buildBankingIntent(app)), 0);
        // Worked: row 0 of the banking list opens list 154, whose rows are the two setUp accounts
        // masked as "1002XXX300401" and "1002XXX300402".
        assertEquals("154: 1002XXX300401|1002XXX300402", balance.getIntExtra("listIndex", 0) + ": " + rows(open(balance)));
        Intent chequeBook = tap(open(nav.getRequestToBankIntent(app)), 0);
        assertEquals("181: 1002XXX300401|1002XXX300402", chequeBook.getIntExtra("listIndex", 0) + ": " + rows(open(chequeBook)));
        ListSelection search = open(tap(open(nav.buildLocatorIntent(app)), 0));
        assertEquals("ATM: Pincode|Location", header(search) + ": " + rows(search));
        assertEquals("NEFT", header(open(tap(open(nav.buildOtherBankIntent(app)), 1))));
    }

    /**
     * An account row opens the form for that account: lists 154, 181, 162, 132, 224 (handlers of 141-160,
     * 181-199, 161-180, 121-140, 221-240), reached through lists 121, 3, 42, 122, 106.
     */
    @Test
    public void accountRowOpensTheFormForThatAccount() {
        AppState.beEnabled = AppState.l4Enabled = true;
        // Each pair is {index into lists, form the tap must set}. For example, {1, 40} taps row 1
        // of the cheque-book account list and expects currentForm 40.
        int[][] listAndForm = {{0, 15}, {1, 40}, {2, 87}, {3, 43}, {4, 220}};
        Intent[] lists = {
            tap(open(nav.buildBankingIntent(app)), 0),
            tap(open(nav.getRequestToBankIntent(app)), 0),
            tap(open(nav.getOtherBankMenuIntent("NEFT", app)), 1),
            tap(open(nav.buildOtherServicesIntent(app)), 0),
            tap(open(nav.buildInstantTransferIntent(app)), 1)};
        for (int[] each : listAndForm) {
            // Cleared first, so each check proves the tap itself set it.
            AppState.selectedLabel = null;
            Intent form = tap(open(lists[each[0]]), 1);

            assertEquals("DynamicCanvas", started(form));
            assertEquals(each[1], AppState.currentForm);
            // Row 1 is the second setUp account, which becomes selectedLabel.
            assertEquals("100200300402", AppState.selectedLabel);
        }
    }

    /** A row shows its record or opens its form: lists 204, 83, 12, 247 (handlers of 200-220, 81-100, 1-20, 241-260). */
    @Test
    public void rowShowsItsRecordOrOpensItsForm() {
        Intent consent = tap(open(nav.getInterestInstructionsIntent(app)), 0);
        assertEquals("fd", consent.getStringExtra("formName"));
        assertTrue(consent.getStringExtra("response").startsWith("I wish to link the fixed deposit"));

        tap(open(nav.getMyAccountsIntent(app)), 1);
        // The tapped account is stored in screenData[160][3] for form 160.
        assertEquals("160 100200300402", AppState.currentForm + " " + AppState.screenData[160][3]);

        tap(open(nav.buildMySetupIntent(app)), 1); // this build lists no "Save Message in Inbox"
        assertEquals("Configure/Update E-mail ID", AppState.screenData[AppState.currentForm][0]);

        // The reply is processed only if its code matches the one expected.
        AppState.expectedResponseCode = "TH"; // as the APTH request sets it
        nav.processIncomingMessage(app, "TH00;02-01-2025 Transfer Rs. 500*02-01-2025 10:15*S*Transfer*100200300401*Ravi*Rs. 500*R1;0;N;");
        // processIncomingMessage leaves the next screen's intent in nav.intent.
        ListSelection list = open(nav.intent);
        assertEquals("02-01-2025 Transfer Rs. 500", rows(list));
        Intent record = tap(list, 0);
        assertEquals("DisplayableView", started(record));
        // The item's '*' fields after the first are joined with ';', and "S" is shown as
        // "Success".
        assertEquals("02-01-2025 10:15;Success;Transfer;100200300401;Ravi;Rs. 500;R1", record.getStringExtra("response"));
    }

    /** "More" sends the list's form again with the page cursor, and the next page opens: lists 37, 70. */
    @Test
    public void moreSendsThePageCursorAndOpensTheNextPage() throws Exception {
        BankTestSupport.startBank();
        AppState.appContext = app;
        new SslSetup().init(new String[] {"service.example", ""}, app); // the TLS setup of SplashScreen
        ListSelection page = open(reply(tap(open(nav.buildPincodeIntent("ATM", app)), 1)));
        assertEquals("ATM List: 5 rows", header(page) + ": " + rows(page).split("\\|").length + " rows");
        // The cursor is read before More is pressed, because the next request must carry it.
        String cursor = nav.itemCount;

        page.findViewById(1).performClick();
        ListSelection next = open(reply(shadowOf(page).getNextStartedActivity()));

        assertEquals(1, rows(next).split("\\|").length);
        // The last page has no More button, so view id 1 is absent.
        assertEquals(null, next.findViewById(1));
        String sent = String.join("\n", BankTestSupport.bank.log());
        // The joined log must hold the request code and the search fields, followed by the cursor
        // read earlier.
        assertTrue(sent, sent.contains("APSA;") && sent.contains(";A;ALL;ATMs;" + cursor + ";"));
        BankTestSupport.stopBank();

        // a pincode search ("P") pages through the pincode form, not the form for all ATMs
        AppState.expectedResponseCode = "SA"; // as the APSA request sets it
        nav.processIncomingMessage(app, "SA00;P;P;ATMs;MG Road ATM#Brigade Road ATM;1;Y;-;-;-");
        ListSelection pincodePage = open(nav.intent);
        pincodePage.findViewById(1).performClick();
        assertEquals("DynamicCanvas", started(shadowOf(pincodePage).getNextStartedActivity()));
        // For the pincode search, More opens form 74 with screenData[74][5] set to "3".
        assertEquals("74: 3", AppState.currentForm + ": " + AppState.screenData[74][5]);
    }

    /** A tap fills the next form from the tapped row: lists 60, 67, 40 (its bill), and an account list after an emptied slot (issue 27). */
    @Test
    public void tapFillsTheNextFormFromTheTappedRow() {
        // One payment-options row split on ';' into 19 fields. Tapping row 2 of the three options
        // shown (Excess Payment) sets screenData[107][13] to "E".
        nav.paymentOptionsData = new String[][] {"C0;C1;C2;C3;C4;C5;C6;C7;C8;N;Y;Y;N;N;C14;C15;900;10;0".split(";")};
        tap(open(nav.getPaymentOptionsIntent(app)), 2); // Full Payment, Part Payment, Excess Payment
        assertEquals("107 E", AppState.currentForm + " " + AppState.screenData[107][13]);

        // Only cardDetails[4][0] is filled; the Excess Payment tap (row 3) copies it into
        // menuDesc[122][8].
        nav.cardDetails = new String[16][1];
        nav.cardDetails[4][0] = "4111111111111111";
        Intent cardPayment = new Intent(app, ListSelection.class).putExtra("listIndex", 67)
                .putExtra("menuItem", new String[] {"Full Payment", "Minimum Payment", "Part Payment", "Excess Payment"});
        tap(open(cardPayment), 3);
        assertEquals("122 4111111111111111", AppState.currentForm + " " + AppState.menuDesc[122][8]);

        nav.registeredBills = new String[][] {{"HomePower", "N", "", "1", "2", "3"}, {"CityGas", "N", "", "4", "5", "6"}};
        assertEquals("DisplayableView", started(tap(open(nav.getRegisteredBillPaymentListIntent(app)), 1)));
        // The tapped second bill's last three fields become balanceItems, each as a one-element
        // array.
        assertEquals("[[4], [5], [6]]", Arrays.deepToString(nav.balanceItems)); // the tapped bill's, split at '*'

        AppState.beEnabled = true;
        // The list skips the "0" slot and shows slot 3, so its rows are not just the first
        // slotCount entries.
        AppState.accounts = new String[] {"100200300401", "0", "100200300403", "0", "0", "0"}; // slot 2 emptied, slot 3 kept
        AppState.accountCodes = new String[] {"SB", "0", "CA", "0", "0", "0"};
        assertEquals("1002XXX300401|1002XXX300403", rows(open(tap(open(nav.buildBankingIntent(app)), 0))));
    }

    /** "More" sends the shown list's request again: lists 20, 107, 234 and 235 (issue 27). */
    @Test
    public void moreSendsTheShownListsRequestAgain() {
        // State as if list 220 were showing. More copies processMode and keyValue into
        // formFields[133][5] and [6].
        AppState.currentForm = 220;
        nav.hasMore = true;
        nav.beneficiaries = new String[][] {{"B1", "Ravi", "Y"}};
        nav.processType = "P";
        nav.processMode = "M";
        nav.keyValue = "K9";
        open(nav.getCorporateItemsIntent("Payment", app)).findViewById(1).performClick();
        assertEquals("133 M K9", AppState.currentForm + " " + AppState.formFields[133][5] + " " + AppState.formFields[133][6]);

        nav.cardBeneficiaries = new String[][] {{"MyVisa"}};
        AppState.selectedValue = "SB";
        open(nav.buildSelectBeneficiaryV2Intent(app, "V2")).findViewById(1).performClick();
        assertEquals("190 SB", AppState.currentForm + " " + AppState.formPrompts[190][3]);

        // the second category was picked (AP3O), and then its second sub-category (AP4O)
        nav.offerList = new String[][] {{"C1", "Food"}, {"C2", "Travel"}};
        nav.offerSubCategories = new String[][] {{"S1", "Air"}, {"S2", "Rail"}};
        nav.offerEntries = new String[][] {{"E1", "Fares"}};
        AppState.offerCategory = "C2";
        AppState.offerSubCategory = "S2";
        open(nav.getOfferSubCategoriesIntent(app)).findViewById(1).performClick();
        assertEquals("AP3O C2", AppState.formCode + " " + AppState.menuDesc[220][2]);
        open(nav.getOfferEntriesIntent(app)).findViewById(1).performClick();
        assertEquals("AP4O C2 S2", AppState.formCode + " " + AppState.menuDesc[220][2] + " " + AppState.menuDesc[220][3]);
        // hasMore lives on the shared navigator and is reset so it does not reach later tests.
        nav.hasMore = false;
    }
}
