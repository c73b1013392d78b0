/*
 * Drives the DynamicCanvas form screen under Robolectric against a BankServer from
 * BankTestSupport. It checks the fields built for a form number, the checks made on Submit (view
 * id 111), the request text the server logs, and the screen the server's reply starts. Each test
 * sets AppState.currentForm through open before the activity is built. Requests go out in the
 * background, so reply polls the main looper and the started-activity queue, skipping Loading.
 * received reads the server log for the last "<- " line. Fields are found by walking the whole
 * view tree and matching an EditText's hint to its label.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellanix.bankstub.BankServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The form screen: its fields from the form table, the checks on Submit, and the request it sends. */
@RunWith(RobolectricTestRunner.class)
public class DynamicCanvasTest {
    /**
     * The server for the current test: its port goes into the TLS setup, and its log records what
     * it received and sent back.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSupport.startBank();
        // the app's record store and TLS setup, as SplashScreen makes them
        new AccountStore(RuntimeEnvironment.getApplication());
        // The host list given to SslSetup names the port just opened, so the server must be
        // started before this line.
        new SslSetup().init(new String[] {"127.0.0.1:" + bank.port()}, RuntimeEnvironment.getApplication());
        AppState.mobileNumber = "9876543210";
        // selectedValue is static and can carry over from an earlier test, so it is cleared before
        // any form is built.
        AppState.selectedValue = null;
    }

    @After
    public void tearDown() {
        // Stops the server so the next test can start its own.
        BankTestSupport.stopBank();
    }

    /** Labels, masked mPIN, the fixed "001" not shown, and one input filter per spec type (N, ANW, ND, AN). */
    @Test
    public void formShowsTheFieldsOfItsRow() {
        Activity form = open(82);
        List<String> texts = texts(form);
        assertTrue(texts.contains("Beneficiary Registration"));
        assertTrue(texts.containsAll(List.of("mPIN", "A/C No.", "IFS Code", "Nickname")));
        assertFalse(texts.contains("001"));
        assertEquals(4, fields(form).size());
        // getInputType is a bit set, so only the password-variation bit is tested and the class
        // bits beside it are ignored.
        assertTrue((field(form, "mPIN").getInputType() & InputType.TYPE_NUMBER_VARIATION_PASSWORD) != 0);
        // The same ten keys go into each field to show what its filter keeps. Worked: "1a2.5@ -x4"
        // in mPIN keeps only 1, 2, 5 and 4, giving "1254". The IFS Code field also keeps letters
        // and the inner space, giving "1a25 x4".
        assertEquals("1254", type(field(form, "mPIN"), "1a2.5@ -x4"));
        assertEquals("1a25 x4", type(field(form, "IFS Code"), "1a2.5@ -x4"));

        form = open(88);
        // The amount field keeps digits and the '.', giving "12.54"; Remarks refuses none of the
        // ten keys.
        assertEquals("12.54", type(field(form, "Amount (Rs.)"), "1a2.5@ -x4"));
        assertEquals("1a2.5@ -x4", type(field(form, "Remarks"), "1a2.5@ -x4"));
    }

    /** An empty or short field is refused with its message, and nothing goes to the bank. */
    @Test
    public void emptyOrShortFieldIsRefused() {
        Activity form = open(43);
        type(field(form, "Cheque No."), "123456");
        // View id 111 is the button this class presses as Submit in every test.
        form.findViewById(111).performClick();
        // Only the cheque number was typed, so the message names mPIN, the field left empty.
        assertEquals("Please enter mPIN", ShadowToast.getTextOfLatestToast());
        type(field(form, "mPIN"), "12");
        form.findViewById(111).performClick();
        // Two digits fall short of the four the message asks for.
        assertEquals("mPIN should be at least 4 characters", ShadowToast.getTextOfLatestToast());
        // No "<- " line in the server log means the refused form sent nothing.
        assertNull(received());
    }

    /** Balance Enquiry: the signed request the bank checks, and its reply opens the result screen. */
    @Test
    public void validFormSendsSignedRequestAndReplyOpensNextScreen() {
        Activity form = open(15);
        type(field(form, "mPIN"), "1234");
        form.findViewById(111).performClick();
        Intent next = reply();

        String sent = received();
        // Expected parameters: the request code, the mobile number from setUp, an empty field,
        // then the mPIN as MenuNavigator.encryptBlocks turns it out. Calling that method here
        // keeps the expectation in step with it.
        String params = "APBE;9876543210;;" + MenuNavigator.encryptBlocks("1234") + ";";
        // 64 lowercase hex digits, then "*!", then the header and parameters taken literally
        // through \Q…\E so their characters are not read as regex, then at least one more
        // character.
        assertTrue(sent, sent.matches("[0-9a-f]{64}\\*!\\Q" + AppState.requestHeader + params + "\\E.+"));
        // The server logs "Refused" for a request it cannot verify, so its absence shows the
        // signature matched the app key.
        assertFalse(bank.log().toString(), bank.log().toString().contains("Refused"));
        assertEquals(DisplayableView.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("response"), next.getStringExtra("response").contains("100200300401"));
    }

    /** A request the bank cannot verify (another app key) ends in the bank's alert, not in a result. */
    @Test
    public void refusedRequestShowsTheAlert() {
        // appKey is static and is saved here so it can be put back after the request is signed
        // with the wrong key.
        String key = AppState.appKey;
        AppState.appKey = "not-the-bank-key";
        Activity form = open(15);
        type(field(form, "mPIN"), "1234");
        form.findViewById(111).performClick();
        Intent next = reply();
        // Restored once the reply has arrived, so later tests sign with the real key.
        AppState.appKey = key;
        assertTrue(bank.log().contains("-> HMAC_ERROR"));
        // The error screen is told apart by its "formName" extra, not by a result text.
        assertEquals("Error_in_resp", next.getStringExtra("formName"));
    }

    /** OTP on a payment form: the OTP request has nothing to type, so it goes at once, on the OTP header; the signed reply opens the OTP entry. */
    @Test
    public void otpRequestIsSentAtOnce() {
        AppState.selectedAccount = "100200300401";
        AppState.otpEnabled = true;
        AppState.otpAvailable = true;
        // View id 114 is the OTP button. The tap starts a new DynamicCanvas, built on the next
        // line, which sends at once because it has no field.
        open(161).findViewById(114).performClick();
        Robolectric.buildActivity(DynamicCanvas.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Intent next = reply();
        // The same signed shape as a normal request, but with altRequestHeader and the account set
        // above as the only value.
        assertTrue(received(), received().matches("[0-9a-f]{64}\\*!\\Q" + AppState.altRequestHeader + "APOG;9876543210;;100200300401;\\E.+"));
        Activity otp = Robolectric.buildActivity(DynamicCanvas.class, next).setup().get();
        // Only the prefix of the hint is fixed, so startsWith is used.
        assertTrue(fields(otp).get(0).getHint().toString().startsWith("OTP(Ref. ID-"));
    }

    /** A Demand Draft to a third party has ten fields: six at a time, Next and Back move between them, all ten are sent. */
    @Test
    public void longFormShowsSixFieldsAtATime() {
        // Here the form is reached by tapping row 1 of the dispatch list rather than through open,
        // and it is built from the intent that tap starts.
        ListSelection list = Robolectric.buildActivity(ListSelection.class,
                AppState.navigator.getDispatchToIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listExample);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Activity form = Robolectric.buildActivity(DynamicCanvas.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String[] first = {"mPIN", "Favouring", "Amount (Rs.)", "Payable At", "Address1", "Address2"};
        String[] typed = {"1234", "Ravi", "500", "Mysuru", "12 Main Rd", "Gokulam"};
        assertEquals(6, fields(form).size());
        for (int i = 0; i < 6; i++) {
            type(field(form, first[i]), typed[i]);
        }
        form.findViewById(111).performClick();
        // With all six fields filled, Submit moves on to the last four fields instead of sending.
        assertEquals(4, fields(form).size());
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back returns to the first six fields with their typed values kept.
        assertEquals("Gokulam", field(form, "Address2").getText().toString());
        form.findViewById(111).performClick();
        type(field(form, "Address3"), "Near Park");
        type(field(form, "City"), "Mysuru");
        type(field(form, "Pincode"), "570002");
        type(field(form, "Contact No."), "9876543210");
        form.findViewById(111).performClick();
        reply();
        // All ten typed values appear in order. "T" after Payable At and "001" at the end are
        // added by the form, not typed.
        assertTrue(received(), received().contains(";Ravi;500;Mysuru;T;12 Main Rd;Gokulam;Near Park;Mysuru;570002;9876543210;001;"));
    }

    private Activity open(int form) {
        AppState.currentForm = form;
        // setup() takes the activity through create, start and resume, so the fields exist when it
        // returns.
        return Robolectric.buildActivity(DynamicCanvas.class).setup().get();
    }

    /** Types text a key at a time, as a user does; returns what the field shows. */
    private static String type(EditText field, String text) {
        // Clearing first drops earlier text. Appending one character at a time runs the field's
        // filters once per key, so a refused key is dropped on its own.
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        return field.getText().toString();
    }

    /** The next screen that the reply opens (Loading shows meanwhile). */
    private Intent reply() {
        // Gives up after 20 seconds and returns null if no screen other than Loading has started.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idling runs main-thread work, including what the background request posts back.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // Drains every queued start: Loading is skipped, and the first other screen is
            // returned.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (!next.getComponent().getClassName().equals(Loading.class.getName())) {
                    return next;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        return null;
    }

    /** The request text the bank received last, or null. */
    private String received() {
        String sent = null;
        // Scans the whole log so the last "<- " line wins; the result is null if the server
        // received nothing.
        for (String line : bank.log()) {
            if (line.startsWith("<- ")) {
                sent = line.substring(3);
            }
        }
        return sent;
    }

    private static EditText field(Activity a, String label) {
        for (EditText e : fields(a)) {
            // String.valueOf turns a missing hint into "null", so a field without a hint never
            // matches a real label.
            if (label.equals(String.valueOf(e.getHint()))) {
                return e;
            }
        }
        throw new AssertionError("no field " + label);
    }

    private static List<EditText> fields(Activity a) {
        List<EditText> out = new ArrayList<>();
        // Depth-first from the decor view, so fields come in screen order; fields(otp).get(0)
        // relies on that.
        for (View v : views(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof EditText) {
                out.add((EditText) v);
            }
        }
        return out;
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        for (View v : views(a.getWindow().getDecorView(), new ArrayList<>())) {
            // EditText extends TextView, so fields are excluded to keep typed text out of the
            // labels that are compared.
            if (v instanceof TextView && !(v instanceof EditText)) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static List<View> views(View v, List<View> out) {
        // Adds the parent before its children and returns the same list it was given.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
