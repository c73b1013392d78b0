/*
 * Feeds bank replies into the app's reply path without a network. reply() wraps the text in a
 * Message on HttpConnect's responseHandler, runs the main looper, and reads the activity the app
 * then starts. startApp fills the AppState globals the dispatch reads before every test. Each
 * table pairs a reply with the screen, form name, title and text expected, compared in the single
 * string that shown() builds. Replies carrying a transaction id are signed as the bank signs them.
 * All tests share static AppState, so a test that leaves a global changed resets it.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 4: a bank reply, handed over as the request thread hands it (HttpResponseHandler), reaches
 * the screen of its family through MenuNavigator's dispatch with what RespectiveScreen parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    /**
     * Static so the static reply() can post to its handler; startApp replaces it before each test.
     */
    static HttpConnect connection;

    /** What SplashScreen has set up before any reply comes, and a request whose bank can't be reached. */
    @Before
    public void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built only for what its constructor does; the object is not kept.
        new AccountStore(app);
        AppState.navigator.beneficiaryStore = new BeneficiaryStore();
        AppState.encryptionSalt = Cipher.getInstance("AES");
        AppState.encryptionKey = KeyGenerator.getInstance("AES").generateKey();
        AppState.appContext = app;
        AppState.serverUrl = "https://127.0.0.1:1";
        connection = new HttpConnect("APGT;9876543210;;001;", app);
    }

    /**
     * The bank's reply to a request of the reply's family (as DynamicCanvas.sendRequest expects it),
     * delivered like HttpResponseCallback does; returns the screen that the app starts.
     */
    static Intent reply(String text) {
        // Both the expected prefix and code come from the reply's first two characters, so
        // "BE94;…" sets both to "BE" and every reply counts as the answer to the request in
        // flight.
        AppState.expectedPrefix = text.substring(0, 2);
        AppState.expectedResponseCode = text.substring(0, 2);
        Message msg = connection.responseHandler.obtainMessage();
        Bundle data = new Bundle();
        // Only replies containing "TXNID:" are signed: OG00 below carries TXNID:100003, and the
        // rest pass as they are.
        data.putString("text", text.contains("TXNID:") ? sign(text) : text);
        msg.setData(data);
        connection.responseHandler.sendMessage(msg);
        // Runs the queued message now, so dispatch is finished before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the next started activity removes it from the queue, so each reply reads only the
        // screen it started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The bank signs a reply that carries a transaction id: hex HMAC(altKey) + "*!" + payload. */
    static String sign(String payload) {
        try {
            Mac mac = Mac.getInstance(AppState.hmacAlgorithm);
            mac.init(new SecretKeySpec(AppState.altKey.getBytes(), AppState.hmacAlgorithm));
            // Each MAC byte becomes two lowercase hex digits, for example 0x0a gives "0a", so an
            // n-byte MAC gives 2n characters before "*!".
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(payload.getBytes())) {
                hex.append(String.format("%02x", b));
            }
            return hex + "*!" + payload;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String shown(Intent screen) {
        // The short class name is ".DisplayableView" for a class in the app's package, and
        // substring(1) drops the dot, giving for example "DisplayableView DEFAULT Feedback: Thank
        // you for your feedback. …".
        return screen.getComponent().getShortClassName().substring(1) + " " + screen.getStringExtra("formName") + " "
                + screen.getStringExtra("title") + ": " + screen.getStringExtra("response");
    }

    /** One plain confirmation per dispatch group: each group's router gives it its family's title. */
    @Test
    public void eachDispatchGroupShowsItsFamilysMessageUnderItsTitle() {
        // Each row holds a reply with status 00 and the title its family's router should give.
        String[][] table = {
                {"2F00;Thank you for your feedback. Reference no. FB1001.", "Feedback"},
                {"B400;City Power (Consumer No. 5500123456) has been registered as HomePower.", "Biller Registration"},
                {"BY00;HomePower has been deregistered. Reference no. 100004.", "Biller Deregistration"},
                {"ID00;City Engineering College has been deregistered.", "Institution Deregistration"},
                {"LW00;Cheque 400101 on A/C 1002XXX300401: Paid.", "Cheque Status"},
                {"E600;Transactions have been enabled for your mobile banking.", "Enable/Disable Transaction"},
                {"Q400;Ravi (100200300501, Northline Bank) has been registered.", "Partner Bank Registration"},
                {"F300;Ravi has been deregistered.", "Within Bank Deregistration"},
                {"SR00;Metro Gas Ltd (CP1) has been registered. Reference no. 100006.", "CFT Registration"},
                {"CF00;Your login password has been cleared.", "Forgot Password"},
                {"Z500;Thank you. We have sent Ravi an invitation.", "Refer a Friend"},
                {"FC00;Your complaint has been registered. Reference no. 100007.", "Register Feedback"},
                {"FF00;The PIN has been sent again to 99XXXX6655.", "Forgot PIN"},
                {"CC00;eCash EC1 has been cancelled.", "Cancel eCash"},
                {"S600;The MMID of A/C 1002XXX300401 is 9001001.", "Retrieve MMID"},
                {"G900;A fixed deposit of Rs. 10,000.00 for 90 days has been opened.", "Request for Fixed Deposit"},
                {"L400;Payment of cheque 400110 has been stopped. Reference no. 100008.", "Stop Cheque"},
                {"MO00;An OTP has been sent to your registered mobile number 98XXXX3210.", "Generate OTP"},
                {"BD00;Mom has been removed from your recharge list.", "Beneficiary Deregistration"},
                {"8U00;Mom has been deregistered.", "Beneficiary Deregistration"},
        };
        for (String[] row : table) {
            // substring(5) drops the four-character code and ';', so "2F00;Thank you…" is expected
            // as "Thank you…"; row[0] as the message names the failing reply.
            assertEquals(row[0], "DisplayableView DEFAULT " + row[1] + ": " + row[0].substring(5), shown(reply(row[0])));
        }
    }

    /** Replies with fields: each family's screen gets the fields it shows, in its order. */
    @Test
    public void detailRepliesGiveTheirScreenTheFieldsItShows() {
        // Expected strings show the reshaping: Q200 drops its trailing "100015;Registered;", 4S00
        // moves the IFS code after bank and branch, LR00 keeps only the values after each '*', and
        // BE00 gains a '^' with nothing after it.
        String[][] table = {
                {"BE00;100200300401;Rs. 87,681.50;Rs. 87,681.50;", "BE00 null: 100200300401;Rs. 87,681.50;Rs. 87,681.50;^"},
                {"K200;45120098765;SB;NRTH0004512;Landlord;Northline Bank, Connaught Place;100014",
                        "APK2FINAL Beneficiary Registration: 45120098765;SB;NRTH0004512;Landlord;Northline Bank, Connaught Place;100014"},
                {"Q200;Ravi;100200300501;VLXB0000102;Vellanix Bank, Anna Salai;100015;Registered;",
                        "Q200 Beneficiary Registration: Ravi;100200300501;VLXB0000102;Vellanix Bank, Anna Salai"},
                {"4S00;VLXB0000101;Vellanix Bank;MG Road;Bengaluru;MG Road, Bengaluru",
                        "4S00 Bank Search: Vellanix Bank;MG Road;VLXB0000101;Bengaluru;MG Road, Bengaluru"},
                {"LR00;EMI (Rs.)*4,707.35#Total Interest (Rs.)*6,488.20#Processing Fee (Rs.)*500.00#Total Payable (Rs.)*56,988.20;",
                        "LR00 Loan Calculator: 4,707.35;6,488.20;500.00;56,988.20;"},
                {"W100;Beneficiary registered;Ravi;100200300501;Ravi Kumar;100016;", "W100 : Beneficiary registered;Ravi;100200300501;Ravi Kumar"},
                {"BV00;Latest version 2.1;Please update to the latest version.;21;", "Version Update Version Update: Latest version 2.1;Please update to the latest version."},
        };
        for (String[] row : table) {
            // A missing extra prints as "null", as in the BE00 row, whose title is absent.
            assertEquals(row[0], "DisplayableView " + row[1], shown(reply(row[0])));
        }
    }

    /** Replies that lead on to a form: the next form opens with what the reply carried. */
    @Test
    public void formRepliesOpenTheNextForm() {
        String[][] table = {
                {"OG00;OTP has been sent to your registered mobile number 98XXXX3210;TXNID:100003;BID:VLX", "220 OTP for Activation APOV OTP(Ref. ID-100003)"},
                {"1F00;1*Ease of use#2*Speed of service#3*Range of services;", "220 Feedback AP2F;N Ease of use"},
                {"FQ00;1;", "116 Forgot Password APFP;N Security Answer"},
                {"FP00;An OTP has been sent to your registered mobile number.;100012;SESS1;100013;MG Road;VLXB0000101;", "117 Reset Password APPE;N OTP"},
        };
        for (String[] row : table) {
            // These replies open DynamicCanvas, which draws the form held at
            // AppState.screenData[AppState.currentForm].
            assertEquals(row[0], "DynamicCanvas", reply(row[0]).getComponent().getShortClassName().substring(1));
            String[] form = AppState.screenData[AppState.currentForm];
            // The form's index and first three entries are compared; for example, OG00 gives form
            // 220 "OTP for Activation" with code APOV and a prompt carrying Ref. ID 100003 from
            // its TXNID.
            assertEquals(row[0], row[1], AppState.currentForm + " " + form[0] + " " + form[1] + " " + form[2]);
        }
        assertEquals("Enter your mother maiden name?", AppState.customerId);
    }

    /** A failure status shows the bank's text under the title of the family that failed. */
    @Test
    public void failureStatusShowsTheBanksTextUnderItsFamilysTitle() {
        // Each row has a status other than 00 (94, 95, 05, 01), and the title of the family that
        // failed.
        String[][] table = {
                {"BE94;Invalid mPIN. 2 attempts left.", "Balance Enquiry"},
                {"K495;Your session has timed out. Please start again and enter your mPIN.", "Beneficiary Payment"},
                {"OG05;Please activate mobile banking on this phone first.", "OTP Verification"},
                {"FP01;The answer to your security question is not correct.", "Forgot Password"},
        };
        for (String[] row : table) {
            assertEquals(row[0], "DisplayableView DEFAULT " + row[1] + ": " + row[0].substring(5), shown(reply(row[0])));
        }
    }

    /** An account fetch reply (code AF) clears the accounts stored on the phone, whatever its status. */
    @Test
    public void accountFetchReplyClearsTheStoredAccounts() {
        AppState.accounts[0] = "100200300401";
        // Status 01 is a failure, yet the stored accounts are still cleared.
        reply("AF01;No accounts are linked to your mobile number.");
        assertEquals("0", AppState.accounts[0]);
        AppState.defaultAccount = ""; // saving the cleared accounts set it to "0"; the other replies here run with none
    }

    @Test
    public void unknownCodeIsAnnounced() {
        // XQ belongs to no known family, so the app shows a toast with the whole reply instead of
        // opening a screen.
        reply("XQ00;A reply of a service this app does not know.");
        assertEquals("Unknown Message Received : XQ00;A reply of a service this app does not know.", ShadowToast.getTextOfLatestToast());
    }
}
