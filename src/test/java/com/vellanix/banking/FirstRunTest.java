/*
 * Drives the whole app through AppDriver's text steps against the server from BankTestSupport:
 * activation by OTP, setting the mPIN and password, login, and a relaunch. launch starts the
 * server before the app and answers the first dialog with "tap ok", so each test begins from the
 * same screen. Each step names an action and a field label or button text, and assertions read
 * what AppDriver shows and its current activity.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new user's way in, as the user goes it, against the bank stand-in: activation, login, the next launch. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final AppDriver app = new AppDriver();

    @Before
    public void launch() throws Exception {
        BankTestSupport.startBank();
        app.launch();
        app.step("tap ok");
    }

    @After
    public void stopBank() {
        BankTestSupport.stopBank();
    }

    /** The OTP the bank sends activates the app (a wrong one is refused and can be typed again); Login then activates with the mPIN. */
    @Test
    public void activation() throws Exception {
        app.steps("type Mobile No. 9876543210", "tap Submit");
        assertTrue(app.shows("OTP for Activation"));
        // Picks a six-digit code sure to differ from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        app.steps("type OTP " + (BankTestSupport.lastOtp().equals("000000") ? "111111" : "000000"), "tap Submit");
        assertTrue(app.shows("Invalid OTP"));
        app.steps("tap OK", "type OTP {otp}", "tap Submit");
        assertEquals(GridScreenViewActivation.class, app.current().getClass());

        app.steps("tap Login", "type mPIN 1234", "type Login Password secret12", "type Confirm Password secret12", "tap Submit");
        assertTrue(app.shows("your mobile banking is active"));
        app.step("tap OK");
        // After the bank's confirmation the app stays on the logged-out grid rather than logging
        // in.
        assertEquals(GridScreenViewActivation.class, app.current().getClass());
    }

    /** Once activated, Login asks for the mPIN (a wrong one is refused with the bank's message), then the OTP for login. */
    @Test
    public void login() throws Exception {
        activate();
        app.steps("tap Login", "type mPIN 9999", "tap Submit");
        assertTrue(app.shows("Invalid mPIN"));
        app.steps("tap OK", "type mPIN 1234", "tap Submit");
        assertTrue(app.shows("OTP for Login"));
        app.steps("type OTP {otp}", "tap Submit");
        assertEquals(GridScreenView.class, app.current().getClass());
    }

    /** The next launch loads what activation saved: no OTP form, the logged-out grid, whose Login is the login form. */
    @Test
    public void nextLaunchLoadsTheActivation() throws Exception {
        activate();
        // "launch" starts the app again within the same test, so only what activation stored
        // carries over.
        app.steps("menu Exit", "tap Yes", "launch");
        assertEquals(GridScreenViewActivation.class, app.current().getClass());
        app.step("tap Login");
        assertEquals(DynamicCanvas.class, app.current().getClass());
        // On a relaunch, Login asks only for the mPIN; the password fields appear only in the
        // first Login after activation.
        assertFalse(app.shows("Login Password"));
    }

    /**
     * The activation path with no wrong input, ending on the grid after the final "tap OK".
     */
    private void activate() throws Exception {
        app.steps("type Mobile No. 9876543210", "tap Submit", "type OTP {otp}", "tap Submit", "tap Login", "type mPIN 1234",
                "type Login Password secret12", "type Confirm Password secret12", "tap Submit", "tap OK");
    }
}
