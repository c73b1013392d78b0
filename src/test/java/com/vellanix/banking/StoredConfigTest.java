/*
 * Checks that the records the app writes survive a restart and that a transfer reply is kept in
 * the inbox. The first test fills every saved field in memory, saves and persists them, then
 * overwrites them with different values and relaunches SplashScreen. values() must then match the
 * string taken after saving. start waits on the main looper until SplashScreen opens the next
 * screen, and the restored fields are compared only after that.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The record store as the app uses it: the settings and accounts records, read back by SplashScreen on the next start, and the inbox. */
@RunWith(RobolectricTestRunner.class)
public class StoredConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openStore() {
        // The store is constructed with the application before any record is read or written in a
        // test.
        new AccountStore(app);
    }

    /** First start: nothing stored yet, every record reads "EMPTY"; what the app saves loads back on the next start. */
    @Test
    public void savedSettingsAndAccountsLoadBackOnNextStart() throws InterruptedException {
        start();
        assertEquals("EMPTY", AccountStore.read(AccountStore.storeName, AccountStore.profileRecord));
        assertEquals("EMPTY", AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey));

        // fill(1) sets every saved field, the two save calls write them, and values() captures
        // them all as one string.
        fill(1);
        AppState.navigator.saveSettings(app);
        AppState.navigator.persistState();
        String saved = values();
        // fill(0) gives every field a different value, so only a reload from the records can bring
        // values() back to the saved string.
        fill(0);
        start();

        assertEquals(saved, values());
    }

    /** A transfer's reply is kept in the inbox: listed, as read, after a restart too. */
    @Test
    public void transferReplyIsKeptInTheInbox() {
        AppState.navigator.processIncomingMessage(app,
                "K100;Rs. 500 transferred from A/C 100200300401 to Ravi. Available balance Rs. 4500.00;TXNID:100002");
        // With the in-memory messages cleared, the inbox intent can only come from what
        // processIncomingMessage stored.
        AppState.navigator.responseMessages = null; // a new start holds nothing in memory

        Intent inbox = AppState.navigator.buildInboxIntent(app);
        // The one stored reply is listed under the fund-transfer title, with status R.
        assertEquals("[Fund Transfer - To Account No.]", Arrays.toString(inbox.getStringArrayExtra("menuItem")));
        assertEquals("[R]", Arrays.toString(inbox.getStringArrayExtra("menuStatus")));
    }

    /** Launches the app from its icon and waits until SplashScreen has loaded the records and opened the next screen. */
    private void start() throws InterruptedException {
        BankTestSupport.phone();
        // Permissions are granted before SplashScreen is built, so it starts with all of them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent next = null;
        // SplashScreen's work runs on the main looper; the loop idles it every 50 ms until an
        // activity is started or 10 s pass, and the assert fails the test if none was.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(next);
    }

    /** The values saved (k = 1), or others (k = 0) that a fresh start must overwrite. */
    private static void fill(int k) {
        // Every string has k appended, and each flag takes opposite values for k = 1 and k = 0, so
        // the two sets differ in every field.
        boolean on = k == 1;
        AppState.mobileNumber = "987654321" + k;
        AppState.restartRequired = !on;
        AppState.isPermitted = on;
        AppState.expectedResponseCode = "OV0" + k;
        AppState.isSecondaryNo = "U" + k;
        AppState.requestTime = 1700000000000L + k;
        AppState.saveMessageInInbox = on;
        AppState.isPersonalInfoGot = on;
        AppState.gpAlertEnabled = on;
        AppState.sayNoFlag = !on;
        AppState.fingerprintAuth = on;
        AppState.transactionBasedMpinEnabled = !on;
        AppState.authenticated = on;
        AppState.myMobileNumber = "a" + k;
        // "b1" plus 16 repeats of 16 characters gives 258 characters.
        AppState.publicKey = "b" + k + "0123456789abcdef".repeat(16); // a public key as long as real ones, past 127 characters
        AppState.publicExponent = "c" + k;
        AppState.configVersion = "d" + k;
        AppState.serverIp = "e" + k;
        AppState.logoutAfterSeconds = "f" + k;
        AppState.secondaryMobileNumber = "g" + k;
        AppState.securedElementSize = (byte) (10 + k);
        AppState.stateValue9 = 20 + k;
        AppState.applicationPassword = "p" + k;
        // With k = 1 the URLs keep their starting values; blanking them for k = 0 checks that the
        // reload restores them.
        if (!on) { // no code sets the URLs: the app saves their starting values
            AppState.primaryUrl = AppState.secondaryUrl = "";
        }
        AppState.savedValues = new String[] {"q" + k, "r" + k, "0", "s" + k, "t" + k};
        // Six slots: two numbered accounts and four "0" fillers.
        AppState.accounts = new String[] {"10020030040" + k, "20020030040" + k, "0", "0", "0", "0"};
        AppState.accountCodes = new String[] {"SB" + k, "CA" + k, "0", "0", "0", "0"};
        AppState.accountDetail1 = "M" + k;
        AppState.accountDetail2 = on;
        // 36 repeats of two characters give 72 characters: "11…" for k = 1, "01…" for k = 0.
        AppState.encodedMpin = (k + "1").repeat(36);
        AppState.accountDetail4 = !on;
        AppState.accountDetail5 = on;
        AppState.policyCodes = "AB1" + k;
        AppState.accountDetail7 = "R" + k;
    }

    private static String values() {
        // numberOfAccounts, defaultAccount and defaultAccountCode are never set by fill, yet they
        // must still come back equal after the restart; one joined string lets a single
        // assertEquals show any field that differs.
        return Arrays.asList(AppState.mobileNumber, AppState.restartRequired, AppState.isPermitted,
                AppState.expectedResponseCode, AppState.isSecondaryNo, AppState.requestTime, AppState.saveMessageInInbox,
                AppState.isPersonalInfoGot, AppState.gpAlertEnabled, AppState.sayNoFlag, AppState.fingerprintAuth,
                AppState.transactionBasedMpinEnabled, AppState.authenticated, AppState.myMobileNumber, AppState.publicKey,
                AppState.publicExponent, AppState.configVersion, AppState.serverIp, AppState.logoutAfterSeconds,
                AppState.secondaryMobileNumber, AppState.securedElementSize, AppState.stateValue9, AppState.applicationPassword,
                AppState.primaryUrl, AppState.secondaryUrl, Arrays.asList(AppState.savedValues),
                AppState.numberOfAccounts, AppState.defaultAccount, AppState.defaultAccountCode,
                Arrays.asList(AppState.accounts), Arrays.asList(AppState.accountCodes), AppState.accountDetail1,
                AppState.accountDetail2, AppState.encodedMpin, AppState.accountDetail4, AppState.accountDetail5,
                AppState.policyCodes, AppState.accountDetail7).toString();
    }
}
