/*
 * Runs activation as a user does it: the user types the mobile number, the bank sends an OTP, and
 * the user types it in. The test then works the logged-out grid's About Us, Help and Version
 * update items and the Exit menu, checking after each step which activity is on top or what text
 * it shows. The bank server is stopped after every test.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-out grid's menu bar and menu, as the user uses them after the OTP activation. */
@RunWith(RobolectricTestRunner.class)
public class LoggedOutGridTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stopBank() {
        BankTestSupport.stopBank();
    }

    @Test
    public void aboutHelpVersionUpdateAndExit() throws Exception {
        app.launch();
        // {otp} is replaced by the last OTP the bank sent, so activation runs without a known
        // code.
        app.steps("tap ok", "type Mobile No. 9876543210", "tap Submit", "type OTP {otp}", "tap Submit");

        app.step("tap About Us");
        assertEquals(DisplayableView.class, app.current().getClass());
        assertTrue(app.shows("ExampleNet"));
        app.steps("back", "tap Help");
        assertEquals(HelpScreen.class, app.current().getClass());
        app.steps("back", "tap Version update");
        assertTrue(app.shows("Version Update") && app.shows("Pre-Login Version"));
        app.step("tap OK");
        // OK on the version dialog returns to the activated grid instead of closing the app.
        assertEquals(GridScreenViewActivation.class, app.current().getClass());

        app.step("menu Exit");
        assertTrue(app.shows("Do you want to exit"));
        app.step("tap Yes");
        // No current activity left means Yes finished the last screen.
        assertNull(app.current());
    }

    /** Feedback: each text goes into the field under its own label, and the bank answers with its reference. */
    @Test
    public void feedback() throws Exception {
        app.launch();
        app.steps("tap ok", "type Mobile No. 9876543210", "tap Submit", "type OTP {otp}", "tap Submit", "tap Feedback",
                "type Ease of use 4", "type Speed of service 3", "type Range of services 5", "type Feedback Quick transfers", "tap Submit");
        assertTrue(app.shows("Thank you for your feedback. Reference no."));
    }
}
