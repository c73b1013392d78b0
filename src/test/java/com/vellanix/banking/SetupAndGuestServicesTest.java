/*
 * Activates the app before each test, then walks the Offers and Locator menus and My Setup. It
 * checks both what the screens show and, through the bank's log, the exact request texts that were
 * sent. That way the test covers how values taken from replies are carried into later requests.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-out grid's Products and Locator, and the logged-in grid's My Setup, as the user goes. */
@RunWith(RobolectricTestRunner.class)
public class SetupAndGuestServicesTest {
    private final AppDriver app = new AppDriver();

    @Before
    public void activate() throws Exception {
        app.launch();
        app.steps("tap ok", "type Mobile No. 9876543210", "tap Submit", "type OTP {otp}", "tap Submit");
    }

    @After
    public void stopBank() {
        BankTestSupport.stopBank();
    }

    /** Each offers level sends the category and sub-category the replies above it named. */
    @Test
    public void offersCarryTheCategoriesDown() throws Exception {
        app.steps("tap Products", "tap Offers", "tap Travel", "tap Flights", "tap Rs. 500 off domestic flights");
        assertTrue(app.shows("get Rs. 500 off"));
        // Each of the two deeper requests repeats the category and sub-category that earlier
        // replies named, and ends with a different item code.
        assertTrue(bankGot("AP4O;9876543210;;Travel;Flights;001;") && bankGot("AP5O;9876543210;;Travel;Flights;OF3;"));
    }

    /** An ATM found by pincode shows with the pincode the search echoed. */
    @Test
    public void locatorPincodeSearch() throws Exception {
        app.steps("tap Locator", "tap ATM", "tap Pincode", "type Pincode 560001", "tap Submit", "tap ATM 1");
        assertTrue(app.shows("MG Road ATM") && app.shows("560001"));
    }

    /** Account Fetch shows the accounts the bank sent; a changed login password is what the app keeps. */
    @Test
    public void mySetupAccountFetchAndLoginPassword() throws Exception {
        // My Setup is on the logged-in grid, so a login password is set first, then used to log in
        // with a new OTP.
        app.steps("tap Login", "type mPIN 1234", "type Login Password secret12", "type Confirm Password secret12", "tap Submit",
                "tap OK", "tap Login", "type mPIN 1234", "tap Submit", "type OTP {otp}", "tap Submit", "tap My Setup",
                "tap Account Fetch");
        assertTrue(app.shows("Account Fetch") && app.shows("1002XXX300402"));
        app.steps("tap OK", "tap Change Login Password", "type Old Password secret12", "type New Password newpass12",
                "type Confirm Password newpass12", "tap Submit");
        assertTrue(app.shows("Your login password has been changed"));
        // The profile record holds the password in its encrypted form between ~ separators, so the
        // test encrypts the expected text the same way before comparing.
        assertTrue(AccountStore.read(AccountStore.storeName, AccountStore.profileRecord)
                .contains("~" + MenuNavigator.encryptBlocks("newpass12") + "~"));
    }

    /**
     * A request counts as sent when its full text appears anywhere in a log line, but only in
     * lines that start with "<- ".
     */
    private static boolean bankGot(String request) {
        for (String line : BankTestSupport.bank.log()) {
            if (line.startsWith("<- ") && line.contains(request)) {
                return true;
            }
        }
        return false;
    }
}
