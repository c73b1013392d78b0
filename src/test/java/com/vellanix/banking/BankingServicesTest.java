package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-in grid's Banking and Other Services, as the user goes them, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BankingServicesTest {
    private final AppDriver app = new AppDriver();

    @Before
    public void logIn() throws Exception {
        app.logIn();
        // If login does not land on the grid, every test fails here rather than part-way through
        // its steps.
        assertEquals(GridScreenView.class, app.current().getClass());
    }

    @After
    public void stopBank() {
        BankTestSupport.stopBank();
    }

    /** Balance Enquiry: the account list the bank sends, the picked account's form, the balance of that account. */
    @Test
    public void balanceEnquiry() throws Exception {
        // The list shows the account masked as 1002XXX300402, while the balance screen shows the
        // full number 100200300402.
        app.steps("tap Banking", "tap Balance Enquiry", "tap 1002XXX300402", "type mPIN 1234", "tap Submit");
        assertTrue(app.shows("Available Balance"));
        assertTrue(app.shows("100200300402"));
    }

    /** Stop Cheque stops a leaf of the picked account; Cheque Status then reports it stopped. */
    @Test
    public void stopChequeThenStatus() throws Exception {
        app.steps("tap Other Services", "tap Stop Cheque", "tap 1002XXX300401", "type mPIN 1234", "type Cheque No. 400110", "tap Submit");
        assertTrue(app.shows("has been stopped"));
        app.steps("tap OK", "tap Cheque Status", "tap 1002XXX300401", "type mPIN 1234", "type Cheque No. 400110", "tap Submit");
        // The status reply masks the account differently from the list, as XXXXXXXX0401.
        assertTrue(app.shows("400110 on A/C XXXXXXXX0401: Stopped"));
    }

    /** NEFT: after the first A/C type fetch Beneficiary Registration asks for the IFS code and registers; Payment pays that payee. */
    @Test
    public void neftBeneficiaryRegistration() throws Exception {
        app.steps("tap Banking", "tap Fund Transfer", "tap Other Bank", "tap NEFT", "tap Beneficiary Registration");
        assertTrue(app.shows("Do you know the IFS Code of the Bank?"));
        // "Yes" answers the IFS question, so the form asks for the IFS code directly; the reply
        // names that code's bank and branch.
        app.steps("tap Yes", "type mPIN 1234", "type A/C No. 200300400500", "type IFS Code NRTH0004512", "type Nickname OtherB", "tap Submit");
        assertTrue(app.shows("Northline Bank, Connaught Place"));
        // Payment asks for mPIN twice: once to fetch the payees of the picked account, then again
        // with the amount after a payee is tapped.
        app.steps("tap OK", "tap Beneficiary Payment", "tap 1002XXX300401", "type mPIN 1234", "tap Submit",
                "tap OtherB", "type mPIN 1234", "type Amount (Rs.) 100", "tap Submit");
        assertTrue(app.shows("Rs. 100.00 transferred from A/C XXXXXXXX0401 to OtherB"));
    }

    /** NEFT Beneficiary Registration without the IFS code: IFSC Search lists the codes; a tap shows bank, branch and code; then Yes registers. */
    @Test
    public void neftIfscSearchThenRegistration() throws Exception {
        app.steps("tap Banking", "tap Fund Transfer", "tap Other Bank", "tap NEFT", "tap Beneficiary Registration", "tap No",
                "type Bank Name Northline", "type Branch Name Connaught", "tap Submit", "tap NRTH0004512");
        assertTrue(app.shows("Bank Name") && app.shows("Northline") && app.shows("Connaught") && app.shows("IFS Code"));
        // No field of the IFSC detail may render as the literal text "null".
        assertFalse(app.shows("null"));
        app.steps("tap OK", "tap Beneficiary Registration", "tap Yes", "type mPIN 1234", "type A/C No. 200300400777",
                "type IFS Code NRTH0004512", "type Nickname Searched", "tap Submit");
        assertTrue(app.shows("Northline Bank, Connaught Place"));
    }

    /** NEFT → IFSC/Bank Search → Bank Search: an IFS code's bank and branch under labels; an unknown code gets the bank's text. */
    @Test
    public void neftBankSearch() throws Exception {
        app.steps("tap Banking", "tap Fund Transfer", "tap Other Bank", "tap NEFT", "tap IFSC/Bank Search", "tap Bank Search",
                "type IFS Code NRTH0004512", "tap Submit");
        assertTrue(app.shows("Branch Name") && app.shows("Connaught Place") && app.shows("City") && app.shows("New Delhi"));
        // OK returns to the IFSC/Bank Search menu, so Bank Search can be tapped again for the
        // unknown code.
        app.steps("tap OK", "tap Bank Search", "type IFS Code ABCD0001234", "tap Submit");
        assertTrue(app.shows("The IFS code ABCD0001234 is not known."));
    }

    /** Within Bank Beneficiary Registration: the A/C type list fills the form's type, the form comes back and is sent. */
    @Test
    public void withinBankBeneficiaryRegistration() throws Exception {
        // The first Submit sends the form and gets back the A/C type list; tapping Savings Bank
        // fills the type and reopens the form, which the second Submit sends.
        app.steps("tap Banking", "tap Fund Transfer", "tap Within Bank", "tap Mobile-to-Account", "tap Beneficiary Registration",
                "type mPIN 1234", "type Beneficiary A/C No. 100200300501", "type Nickname RaviK", "tap Submit", "tap Savings Bank", "tap Submit");
        assertTrue(app.shows("Beneficiary registered"));
        // The reply carries the account holder's name for 100200300501, not the nickname typed.
        assertTrue(app.shows("Ravi Kumar"));
    }

    /** Mobile-to-Account: Beneficiary Details lists the payee registered there, with labels; Deregistration removes him. */
    @Test
    public void mobileToAccountDetailsAndDeregistration() throws Exception {
        // Starts with "tap Home" so the same path can be walked again from any screen;
        // menu[1]..menu[4] alone are used when already on the grid.
        String[] menu = {"tap Home", "tap Banking", "tap Fund Transfer", "tap Within Bank", "tap Mobile-to-Account"};
        app.steps("tap Banking", "tap Fund Transfer", "tap Within Bank", "tap Mobile-to-Account", "tap Beneficiary Registration",
                "type mPIN 1234", "type Beneficiary A/C No. 100200300501", "type Nickname RK", "tap Submit", "tap Savings Bank", "tap Submit");
        app.steps(menu);
        app.steps("tap Beneficiary Details", "type mPIN 1234", "tap Submit");
        // Details here must list only payees of this menu, so a payee known elsewhere must not
        // appear.
        assertFalse(app.shows("Landlord"));
        app.steps("tap RK");
        assertTrue(app.shows("A/C No.") && app.shows("100200300501") && app.shows("A/C Type") && app.shows("Savings Bank"));
        deregisterUntilNoneLeft(menu, "RK");
    }

    /** Mobile-to-Mobile: Payment lists and pays its own payee; Details shows him; Deregistration removes him. */
    @Test
    public void mobileToMobilePaymentDetailsAndDeregistration() throws Exception {
        String[] menu = {"tap Home", "tap Banking", "tap Fund Transfer", "tap Within Bank", "tap Mobile-to-Mobile"};
        // The first account of the logged-in customer is the one the payment debits (XXXXXXXX0401
        // below).
        long before = BankTestSupport.bank.bank().customer("9876543210").accounts.get(0).balance();
        app.steps(menu[1], menu[2], menu[3], menu[4], "tap Beneficiary Payment", "tap 1002XXX300401", "type mPIN 1234", "tap Submit");
        // The first ListView on screen is the payee list, which must hold exactly the one payee
        // this menu has.
        ListView payees = (ListView) app.shownViews().stream().filter(v -> v instanceof ListView).findFirst().get();
        assertEquals(1, payees.getCount());
        assertEquals("RaviMob", payees.getItemAtPosition(0).toString().trim());
        app.steps("tap RaviMob", "type mPIN 1234", "type Amount (Rs.) 33", "tap Submit");
        assertTrue(app.shows("Rs. 33.00 transferred from A/C XXXXXXXX0401 to RaviMob"));
        // The balance is counted in hundredths of a rupee, so Rs. 33 lowers it by 33 × 100 = 3300.
        assertEquals(before - 3300, BankTestSupport.bank.bank().customer("9876543210").accounts.get(0).balance());
        app.steps(menu);
        app.steps("tap Beneficiary Details", "type mPIN 1234", "tap Submit", "tap RaviMob");
        assertTrue(app.shows("9123456780"));
        deregisterUntilNoneLeft(menu, "RaviMob");
    }

    /** The menu's Deregistration removes its one payee; the next Details answers that none is registered. */
    private void deregisterUntilNoneLeft(String[] menu, String nickname) throws Exception {
        app.steps(menu);
        // The first mPIN fetches the payee list, and the second confirms removing the tapped
        // payee.
        app.steps("tap Beneficiary Deregistration", "type mPIN 1234", "tap Submit", "tap " + nickname, "type mPIN 1234", "tap Submit");
        assertTrue(app.shows(nickname + " has been deregistered"));
        app.steps(menu);
        app.steps("tap Beneficiary Details", "type mPIN 1234", "tap Submit");
        assertTrue(app.shows("You have no registered beneficiaries."));
    }

    /** Mobile-to-Mobile Beneficiary Registration: the picked account is shown with the bank's RM00 texts. */
    @Test
    public void mobileToMobileRegistration() throws Exception {
        app.steps("tap Banking", "tap Fund Transfer", "tap Within Bank", "tap Mobile-to-Mobile", "tap Beneficiary Registration",
                "type mPIN 1234", "tap Submit", "tap 1002XXX300401");
        assertTrue(app.shows("Select the account to pay beneficiaries from"));
        assertTrue(app.shows("Up to 10 beneficiaries an account"));
    }

    /** Change mPIN from the grid shows the bank's text, OK goes back to the grid; the next login takes the new mPIN only. */
    @Test
    public void changeMpinFromGrid() throws Exception {
        // New and confirm mPIN match, so the bank accepts the change.
        app.steps("tap Change mPIN", "type mPIN 1234", "type New mPIN 5678", "type Confirm mPIN 5678", "tap Submit");
        assertTrue(app.shows("Your mPIN has been changed successfully."));
        app.step("tap OK");
        assertEquals(GridScreenView.class, app.current().getClass());
        // After logout, the old mPIN 1234 must be refused.
        app.steps("tap Logout", "tap Yes", "tap Login", "type mPIN 1234", "tap Submit");
        assertTrue(app.shows("Invalid mPIN"));
        app.steps("tap OK", "type mPIN 5678", "tap Submit", "type OTP {otp}", "tap Submit");
        assertEquals(GridScreenView.class, app.current().getClass());
    }

    /** Logout (menu bar, confirmed) shows the thank-you screen, which ends in the logged-out grid. */
    @Test
    public void logout() throws Exception {
        app.steps("tap Logout", "tap Yes");
        // Logout ends on the activation grid, which offers Activate rather than the logged-in
        // services.
        assertEquals(GridScreenViewActivation.class, app.current().getClass());
        assertTrue(app.shows("Activate"));
    }
}
