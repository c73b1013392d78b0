/*
 * Drives the logged-in grid through the screens a user goes for fund transfer, bill payment and
 * recharge, and checks the bank's answer text or a toast after each flow. Each test starts logged
 * in, then chains step lists. Most flows pick the debit account and give the mPIN before the next
 * list appears. Later steps rely on what earlier steps in the same test did: a payee registered, a
 * bill part-paid, beneficiaries synced. The bank server is stopped after every test.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The logged-in grid's Instant Fund Transfer and mCommerce (Bill Pay, Recharge), as the user goes them, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentServicesTest {
    private final AppDriver app = new AppDriver();

    @Before
    public void logIn() throws Exception {
        // Activation and login run before every test, so each starts from the logged-in grid.
        app.logIn();
        assertEquals(GridScreenView.class, app.current().getClass());
    }

    @After
    public void stopBank() {
        BankTestSupport.stopBank();
    }

    /** Registered IMPS - Mobile No.: a payee registered by mobile and MMID is the one Payment lists and pays, and Deregistration removes. */
    @Test
    public void registeredImpsMobile() throws Exception {
        app.steps("tap Instant Fund Transfer", "tap Registered IMPS - Mobile No.", "tap Registration", "type mPIN 1234",
                "type Beneficiary Mobile No. 9123456780", "type Beneficiary MMID 9001003", "type Nickname RaviM", "tap Submit");
        assertTrue(app.shows("has been registered"));
        // Payment asks for the account and mPIN first, then lists payees; the nickname registered
        // above must be among them to be tapped.
        app.steps("tap Home", "tap Instant Fund Transfer", "tap Registered IMPS - Mobile No.", "tap Payment", "tap 1002XXX300401",
                "type mPIN 1234", "tap Submit", "tap RaviM", "type mPIN 1234", "type Amount (Rs.) 25", "type Remarks gift", "tap Submit");
        assertTrue(app.shows("Rs. 25.00 transferred from A/C XXXXXXXX0401 to RaviM"));
        app.steps("tap Home", "tap Instant Fund Transfer", "tap Registered IMPS - Mobile No.", "tap Deregistration", "type mPIN 1234",
                "tap Submit", "tap RaviM", "type mPIN 1234", "tap Submit");
        assertTrue(app.shows("RaviM has been deregistered"));
    }

    /**
     * Bill Pay opens the bill pay list; Biller Registration goes category, biller, the biller's own field, to the bank's answer;
     * Biller Deregistration removes the picked biller.
     */
    @Test
    public void billerRegistration() throws Exception {
        app.steps("tap mCommerce", "tap Bill Pay", "tap Registered Bill Payment", "tap Biller Registration", "type mPIN 1234", "tap Submit",
                "tap Telephone", "type mPIN 1234", "tap Submit", "tap Metro Telecom", "type mPIN 1234", "tap Submit", "tap Confirm",
                "type mPIN 1234", "type Phone No. 9845011111", "tap Submit");
        assertTrue(app.shows("Metro Telecom (Phone No. 9845011111) has been registered"));
        // This removes a biller already on the list, not the one registered just above.
        app.steps("tap Home", "tap mCommerce", "tap Bill Pay", "tap Registered Bill Payment", "tap Biller Deregistration",
                "type mPIN 1234", "tap Submit", "tap HomePower", "type mPIN 1234", "tap Submit");
        assertTrue(app.shows("HomePower has been deregistered"));
    }

    /** Registered Bill Payment: Bill Payment lists the registered billers (BX), and the tapped one's bill due is shown (1B). */
    @Test
    public void registeredBillPayment() throws Exception {
        app.steps("tap mCommerce", "tap Bill Pay", "tap Registered Bill Payment", "tap Bill Payment", "tap 1002XXX300401",
                "type mPIN 1234", "tap Submit", "tap HomePower", "type mPIN 1234", "tap Submit");
        assertTrue(app.shows("5500123456"));
        assertTrue(app.shows("Amount (Rs.)"));
    }

    /** Registered Bill Payment pays the bill shown: Part Payment asks for the amount and pays it, Full Payment the rest; then the bill is paid. */
    @Test
    public void registeredBillPaymentPays() throws Exception {
        // The same ten steps fetch the bill each time, so the three fetches below see it before
        // payment, after the part payment and after the full payment.
        String[] fetchBill = {"tap mCommerce", "tap Bill Pay", "tap Registered Bill Payment", "tap Bill Payment", "tap 1002XXX300401",
                "type mPIN 1234", "tap Submit", "tap HomePower", "type mPIN 1234", "tap Submit"};
        app.steps(fetchBill);
        app.steps("tap Pay", "tap Part Payment", "tap Submit");
        // Submitting Part Payment with no amount is refused with a toast and the form stays open,
        // so the amount can be typed into it next.
        assertEquals("Please enter Amount (Rs.)", ShadowToast.getTextOfLatestToast());
        app.steps("type Amount (Rs.) 500", "tap Submit");
        assertTrue(app.shows("Rs. 500.00 transferred from A/C XXXXXXXX0401 to City Power 5500123456"));
        app.steps("tap Home");
        app.steps(fetchBill);
        // Full Payment's label carries what is still due once 500 has been paid.
        app.steps("tap Pay", "tap Full Payment - Rs.2,268.21");
        assertTrue(app.shows("Rs. 2,268.21 transferred from A/C XXXXXXXX0401 to City Power 5500123456"));
        // Both balances in this class add back to the same figure: 84,913.29 + 2,768.21 =
        // 87,681.50, and 86,718.69 + 962.81 = 87,681.50.
        assertTrue(app.shows("Available balance Rs. 84,913.29"));
        app.steps("tap Home");
        app.steps(fetchBill);
        // The third fetch offers no payment; it reports the bill as paid, with the two payments
        // added: 500 + 2,268.21 = 2,768.21.
        assertTrue(app.shows("is paid (Rs. 2,768.21)"));
    }

    /**
     * Ad-hoc Bill Payment of a biller that presents no bill: category, biller search, biller, its field with the charges (DX),
     * Confirm, the payment (DM).
     */
    @Test
    public void adhocBillPayment() throws Exception {
        // The biller's field is tapped and confirmed before its value can be typed; this biller
        // presents no bill, so the user types the amount.
        app.steps("tap mCommerce", "tap Bill Pay", "tap Ad-hoc Bill Payment", "tap 1002XXX300401", "type mPIN 1234", "tap Submit",
                "tap Water", "tap Submit", "tap City Water Board", "tap Connection No.", "tap Confirm",
                "type Connection No. 5500999888", "type Amount (Rs.) 300", "tap Submit");
        assertTrue(app.shows("Rs. 300.00 transferred from A/C XXXXXXXX0401 to City Water Board 5500999888"));
    }

    /** Ad-hoc Bill Payment of a biller that presents bills: its field fetches the bill (2B), whose Pay offers Full Payment (DZ). */
    @Test
    public void adhocPresentedBillPays() throws Exception {
        app.steps("tap mCommerce", "tap Bill Pay", "tap Ad-hoc Bill Payment", "tap 1002XXX300401", "type mPIN 1234", "tap Submit",
                "tap Electricity", "tap Submit", "tap City Power", "tap Consumer No.", "tap Confirm",
                "type Consumer No. 5500999888", "tap Submit");
        // No amount is typed here: the fetched bill supplies it, and Full Payment's label repeats
        // it.
        assertTrue(app.shows("962.81"));
        app.steps("tap Pay", "tap Full Payment - Rs.962.81");
        assertTrue(app.shows("Rs. 962.81 transferred from A/C XXXXXXXX0401 to City Power 5500999888 bill"));
        assertTrue(app.shows("Available balance Rs. 86,718.69"));
    }

    /**
     * Recharge: Beneficiary Sync of the picked account offers its beneficiaries; New Recharge searches operators and asks for the
     * plans, whose Submit pays the recharge; a beneficiary's form asks for the mPIN and the amount, under the minimum refused.
     */
    @Test
    public void recharge() throws Exception {
        app.steps("tap mCommerce", "tap Recharge", "tap 1002XXX300401", "type mPIN 1234", "tap Submit", "tap 100200300401",
                "tap Beneficiary Sync", "type mPIN 1234", "tap Submit");
        assertTrue(app.shows("Beneficiary Deregistration"));
        // The search text "Air" narrows the operator list, and the typed amount is shown against
        // the operator's plans before the final Submit pays.
        app.steps("tap New Recharge", "type mPIN 1234", "type Operator Search String Air", "tap Submit", "tap Airfone",
                "type Mobile No. 9845099999", "type Amount (Rs.) 149", "tap Submit");
        assertTrue(app.shows("Airfone Prepaid"));
        assertTrue(app.shows("149/299/599"));
        app.steps("tap Submit");
        assertTrue(app.shows("Airfone recharge of Rs. 149.00 for 9845099999 is done"));
        // This time the steps give no mPIN before the account is tapped; the beneficiary is picked
        // from the list that the sync above filled.
        app.steps("tap OK", "tap Recharge", "tap 1002XXX300401", "tap 100200300401", "tap Beneficiary List", "tap Mom",
                "type mPIN 1234", "type Amount (Rs.) 5", "tap Submit");
        // 5 is below the 10.00 minimum, so the bank refuses the recharge with a message that names
        // the minimum.
        assertTrue(app.shows("The smallest Airfone recharge is Rs. 10.00."));
    }
}
