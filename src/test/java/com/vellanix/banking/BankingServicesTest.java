package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        BankTestSupport.startBank();
        app.launch();
        app.steps("tap ok", "type Mobile No. 9876543210", "tap Submit", "type OTP {otp}", "tap Submit",
                "tap Login", "type mPIN 1234", "type Login Password secret12", "type Confirm Password secret12", "tap Submit", "tap OK",
                "tap Login", "type mPIN 1234", "tap Submit", "type OTP {otp}", "tap Submit");
        assertEquals(GridScreenView.class, app.current().getClass());
    }

    @After
    public void stopBank() {
        BankTestSupport.stopBank();
    }

    /** Balance Enquiry: the account list the bank sends, the picked account's form, the balance of that account. */
    @Test
    public void balanceEnquiry() throws Exception {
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
        assertTrue(app.shows("400110 on A/C XXXXXXXX0401: Stopped"));
    }

    /** Logout (menu bar, confirmed) shows the thank-you screen, which ends in the logged-out grid. */
    @Test
    public void logout() throws Exception {
        app.steps("tap Logout", "tap Yes");
        assertEquals(GridScreenViewActivation.class, app.current().getClass());
        assertTrue(app.shows("Activate"));
    }
}
