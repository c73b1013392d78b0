/*
 * Runs the app's launch screen. onCreate checks the device for root indicators and stops with an
 * alert if any is found; otherwise it loads or creates the AES key, records screen, phone and
 * memory details in AppState and shows the splash layout. Once every permission in
 * checkPermissions is granted, there or in onRequestPermissionsResult, the device id is read,
 * loadStoredConfig parses the stored profile and account records into AppState, and
 * launchNextScreen picks the next screen from the flags that parsing set. State is shared through
 * static AppState fields, so the key and cipher set in onCreate must exist before loadStoredConfig
 * decrypts anything.
 */
package com.vellanix.banking;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SplashScreen extends Activity {
/**
 * Set in onCreate to "GSM", "CDMA" or "None" from the telephony phone type; in this class it is
 * only logged.
 */
String mobileType;
/**
 * Passed to requestPermissions and matched in onRequestPermissionsResult; results carrying any
 * other code are handed to the superclass unchanged.
 */
private final int permissionRequestCode = 124;
/**
 * Used as the name for both PID writes in onCreate, so the launch write and the exit write go to
 * the same preferences file.
 */
private static final String preferencesName = null;
/**
 * The activity itself, handed to RootBeer and to certificateHelper.init in onCreate.
 */
Context context=this;
/**
 * Points at the private "Myinfo" preferences, where the Base64 form of the AES key is kept under
 * "mykey".
 */
SharedPreferences preferences;

 /**
  * Assigned in onCreate; its phone type decides the SMS flags and hasTelephony.
  */
 TelephonyManager telephonyManager;
 /**
  * Its init is called in onCreate with the URL array; startup goes on even if init throws.
  */
 SslSetup certificateHelper = new SslSetup();
/**
 * Returns "" for null or empty input and upper-cases only the first character, leaving the rest
 * untouched: "pixel 5" becomes "Pixel 5", while "Nexus" is returned as it is.
 */
private static String capitalize(String str) {
    if (str == null || str.length() == 0) {
        return "";
    }
    char first = str.charAt(0);
    if (Character.isUpperCase(first)) {
        return str;
    } else {
        return Character.toUpperCase(first) + str.substring(1);
    }
}

    /**
     * Adds the permission to the list whenever it is not granted. Returns false only when it is
     * not granted and no rationale should be shown; that false makes checkPermissions add a
     * display message. A granted permission, or a denied one that wants a rationale, returns true
     * and adds no message.
     */
    private boolean checkAndCollectPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * Checks six permissions. requiredPermissions gets every one that is not granted; the message
     * list gets only those for which checkAndCollectPermission returned false. With nothing
     * missing, startup goes straight to reading the device id and config; with messages, a dialog
     * lists them; with missing permissions but no messages, the system request is made directly.
     */
    final void checkPermissions() {
        List<String> neededPermissionDisplayMessages = new ArrayList<String>();
        List<String> requiredPermissions = new ArrayList<String>();

        if (!checkAndCollectPermission(requiredPermissions, Manifest.permission.READ_CONTACTS)) {
            neededPermissionDisplayMessages.add("Read Contacts");
        }
        if (!checkAndCollectPermission(requiredPermissions, Manifest.permission.ACCESS_WIFI_STATE)) {
            neededPermissionDisplayMessages.add("Access Wifi State");
        }
        if (!checkAndCollectPermission(requiredPermissions, Manifest.permission.ACCESS_NETWORK_STATE)) {
            neededPermissionDisplayMessages.add("Access Network State");
        }
        if (!checkAndCollectPermission(requiredPermissions, Manifest.permission.INTERNET)) {
            neededPermissionDisplayMessages.add("Internet Access");
        }
        if (!checkAndCollectPermission(requiredPermissions, Manifest.permission.READ_PHONE_STATE)) {
            neededPermissionDisplayMessages.add("Read Phone State");
        }
        if (!checkAndCollectPermission(requiredPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            neededPermissionDisplayMessages.add("Internal Storage");
        }

        // Some permissions are still missing
        if (requiredPermissions.size() > 0) {
            // User needs to see the rationale for permissions
            if (neededPermissionDisplayMessages.size() > 0) {
                // Joins the messages with ", ": ["Read Contacts", "Read Phone State"] gives "You
                // need to grant access to Read Contacts, Read Phone State".
                String nextPermissionDisplayMessage = "You need to grant access to " + neededPermissionDisplayMessages.get(0);
                for (int i = 1; i < neededPermissionDisplayMessages.size(); i++) {
                    nextPermissionDisplayMessage = nextPermissionDisplayMessage + ", " + neededPermissionDisplayMessages.get(i);
                }

                // The dialog is skipped when the activity is already finishing, since its window
                // may no longer take a dialog.
                if (!isFinishing()) {
                    // Display an OK dialog
                    PermissionGrantListener shouldRequestPermissionsClickListener = new PermissionGrantListener(SplashScreen.this, requiredPermissions);
                    // Not cancelable, so the dialog closes only through its OK button, whose
                    // listener is given this activity and the list of permissions still required.
                    new android.support.v7.app.AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setMessage(nextPermissionDisplayMessage)
                            .setPositiveButton("ok",
                                    shouldRequestPermissionsClickListener
                            )
                            .create()
                            .show();
                }
            } else {
                // If user does not need to see the rational, request permissions
                requestPermissions(requiredPermissions.toArray(new String[requiredPermissions.size()]), permissionRequestCode);
            }
        } else {

            // From API level 29 (above P) the id is Settings.Secure.ANDROID_ID, read through the
            // application's content resolver; on older levels it comes from
            // TelephonyManager.getDeviceId, which needs READ_PHONE_STATE, granted by the time this
            // branch runs.
            TelephonyManager tpManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            AppState.deviceId = (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)?Settings.Secure
                    .getString(BRKGBControlApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID) : tpManager.getDeviceId();
            // Must run before launchNextScreen, which decides its route from isPersonalInfoGot,
            // isPermitted and restartRequired as set by this parse.
            loadStoredConfig();
            launchNextScreen();
        }
    }
/**
 * Created in scheduleStartup and bound to the main looper.
 */
Handler handler;

    /**
     * Because the handler uses the main looper, SplashStartTask always runs on the main thread,
     * queued behind whatever that thread is already handling, whichever thread calls this.
     */
    protected final void scheduleStartup()
    {
        this.handler = new Handler(Looper.getMainLooper());
        this.handler.post(new SplashStartTask(this));
    }


/**
 * The restart screen is reached only when isPersonalInfoGot and isPermitted are both false and
 * restartRequired is true; any other combination starts the intent from buildOtpRouteIntent. The
 * else-if test is always true when reached, since the first test fails only with restartRequired
 * true.
 */
public final void launchNextScreen()
    {
    if (AppState.isPersonalInfoGot || AppState.isPermitted || !AppState.restartRequired)
        startActivity(AppState.appManager.buildOtpRouteIntent(getApplicationContext()));
    else if (AppState.restartRequired)
    {
        Intent localIntent = new Intent(this, DisplayableView.class);
        // The flag is cleared and saveSettings is called before the message screen starts, so the
        // restart screen follows from this one set value.
        AppState.restartRequired = false;
        AppState.appManager.saveSettings(getApplicationContext());
        localIntent.putExtra("response", "Please restart your phone after installing Demo Bank App.");
        localIntent.putExtra("formName", "restart");
        startActivity(localIntent);
    }
    }
/**
 * Reads the profile record as "~"-separated fields in a fixed order, then the account record, then
 * the profile fields after the first 23. Each field is found by dropping the consumed text plus
 * its "~" and searching for the next "~". Any missing separator, bad number or failed decrypt
 * throws, is caught below and ends the parse, leaving later AppState fields as they were.
 * configLoaded is still set afterwards.
 */
public final void loadStoredConfig()
{
String recordText = "";

 int separatorIndex;

  try
    {

    // The new AccountStore is not kept; only its construction with the application context matters
    // before AccountStore.read is called.
    if(AccountStore.database==null)
    {
        new AccountStore(getApplicationContext());
    }
    // A new BeneficiaryStore replaces any earlier one on every load.
    AppState.appManager.beneficiaryStore = new BeneficiaryStore();
          // READ Mobile Number
        recordText =AccountStore.read(AccountStore.storeName,AccountStore.profileRecord);
        AppState.debugLog();
        // The short fields' positions are cast to byte, so each must end within 127 characters of
        // the cursor; the public key and the URLs, which run longer, are read uncast.
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 1. A value of exactly 10 characters is taken as a plain mobile number; any other
        // length is treated as Base64 ciphertext and decrypted with AppState.encryptionKey and the
        // cipher kept in AppState.encryptionSalt.
        String mobileNumber = recordText.substring(0, separatorIndex);
        if (mobileNumber.length() != 10) {
            AppState.mobileNumber = CryptoUtil.decrypt(mobileNumber, AppState.encryptionKey, AppState.encryptionSalt);
        } else {
            AppState.mobileNumber = mobileNumber;
        }
      // Mpin State
        recordText = recordText.substring(separatorIndex + 1);
        // Field 2: restartRequired becomes true only when the field is exactly "0".
        separatorIndex = (byte) recordText.indexOf("~");
        AppState.restartRequired = recordText.substring(0, separatorIndex).equals("0");

        //Read IsPermitted status
        recordText = recordText.substring(separatorIndex + 1);
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 3: only "1" sets isPermitted; any other text, including "true", clears it.
        AppState.isPermitted = recordText.substring(0, separatorIndex).equals("1");
        new StringBuilder("IsPermitted:: ").append(AppState.isPermitted);
        AppState.debugLog();

        // READ startapp[yes/No]
        recordText = recordText.substring(separatorIndex + 1);
        separatorIndex = (byte) recordText.indexOf("~") ;
        // Field 4, kept as raw text.
        AppState.expectedResponseCode = recordText.substring(0,separatorIndex);
        new StringBuilder("StaticStore.SentRequest:: Start App ").append(AppState.expectedResponseCode);
        AppState.debugLog();

        // READ IssecondryNo = yes/No
        recordText = recordText.substring(separatorIndex + 1);
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 5, kept as stored text rather than parsed into a flag.
        AppState.isSecondaryNo = recordText.substring(0,separatorIndex);

        //Read Expiry Date
        recordText = recordText.substring(separatorIndex+1);
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 6 must be a whole number of type long; anything else throws NumberFormatException,
        // which ends the parse.
        AppState.requestTime = Long.parseLong(recordText.substring(0, separatorIndex));

        //Read Reset Mpin
        recordText = recordText.substring(separatorIndex+1);
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 7: "1" sets saveMessageInInbox.
        AppState.saveMessageInInbox = recordText.substring(0, separatorIndex).equals("1");

        //Skip No Of Tries
        recordText = recordText.substring(separatorIndex + 1);
        // Field 8 is found only so the cursor can step past it; its value is not stored.
        separatorIndex = (byte) recordText.indexOf("~");


        recordText = recordText.substring(separatorIndex+1);
        // Field 9: "1" sets isPersonalInfoGot, one of the flags that steers launchNextScreen.
        separatorIndex = (byte) recordText.indexOf("~");
        //Get Configuration Type from configuration content
        AppState.isPersonalInfoGot = recordText.substring(0, separatorIndex).equals("1");
        recordText = recordText.substring(separatorIndex + 1);
        //Read GP-Alert Switch Enable/DisabledFlag
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 10. This value is overwritten with true near the end of the parse whenever
        // hasTelephony is set.
        AppState.gpAlertEnabled = recordText.substring(0,separatorIndex).equals("1");
        recordText = recordText.substring(separatorIndex+1);
        //Read myMobileNumber
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 11, stored as plain text with no decrypt check.
        AppState.myMobileNumber = recordText.substring(0, separatorIndex);
            new StringBuilder("StaticStore.myMobileNo:: ").append(AppState.myMobileNumber);
            AppState.debugLog();
        recordText = recordText.substring(separatorIndex+1);
        // Field 12 is trimmed before the compare, so "1 " still sets sayNoFlag.
        separatorIndex = (byte) recordText.indexOf("~");
        // Say No flag
        AppState.sayNoFlag = recordText.substring(0, separatorIndex).trim().equals("1");

        // Read Public key
        recordText = recordText.substring(separatorIndex + 1);
        separatorIndex = recordText.indexOf("~");

        AppState.publicKey = recordText.substring(0, separatorIndex);
        new StringBuilder("StaticStore.publicKey::").append(AppState.publicKey);
        AppState.debugLog();

        // Read public exponent key
        recordText = recordText.substring(separatorIndex+1);
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 14, stored as text.
        AppState.publicExponent = recordText.substring(0, separatorIndex);
        //Read Configuration version
        recordText = recordText.substring(separatorIndex+1);
        separatorIndex = (byte)recordText.indexOf("~");
        // Field 15, stored as text.
        AppState.configVersion = recordText.substring(0, separatorIndex);
        //Read Server IP
        recordText = recordText.substring(separatorIndex+1);
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 16, stored as text.
        AppState.serverIp = recordText.substring(0, separatorIndex);
        //Read Receiver Number
        recordText = recordText.substring(separatorIndex + 1);
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 17 is stored in applicationPassword as plain text.
        AppState.applicationPassword = recordText.substring(0, separatorIndex);
        //Read Service URL
        recordText = recordText.substring(separatorIndex+1);
        separatorIndex = recordText.indexOf("~");

        // Field 18: a value that begins with "http" is used as it is; anything else is treated as
        // Base64 ciphertext and decrypted first.
        String serviceUrl = recordText.substring(0,separatorIndex);
            if (!serviceUrl.startsWith("http")) {
                serviceUrl = CryptoUtil.decrypt(serviceUrl, AppState.encryptionKey, AppState.encryptionSalt);
            }
        AppState.primaryUrl=serviceUrl;
        //Read post URL
        recordText = recordText.substring(separatorIndex+1);
        separatorIndex = recordText.indexOf("~");
        String postURL = recordText.substring(0, separatorIndex);
        // Field 19: unlike the service URL, an empty value is kept empty instead of going to
        // decrypt.
        if (postURL.length() != 0 && !postURL.startsWith("http")) {
            postURL = CryptoUtil.decrypt(postURL, AppState.encryptionKey, AppState.encryptionSalt);
        }
        AppState.secondaryUrl=postURL;
        //Read LogoutAfter Second
        recordText = recordText.substring(separatorIndex+1);
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 20, kept as a string, not parsed to a number here.
        AppState.logoutAfterSeconds = recordText.substring(0, separatorIndex);
        //Read isFingerPrintAuth
        recordText = recordText.substring(separatorIndex+1).trim();
        separatorIndex = (byte) recordText.indexOf("~");
        AppState.fingerprintAuth = recordText.substring(0, separatorIndex).equals("1");
        //Read isTransactionBasedMpinEnable
        recordText = recordText.substring(separatorIndex+1).trim();
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 22: "1" sets transactionBasedMpinEnabled.
        AppState.transactionBasedMpinEnabled = recordText.substring(0, separatorIndex).equals("1");
        //Read isAuthenticated
        recordText = recordText.substring(separatorIndex+1).trim();
        separatorIndex = (byte) recordText.indexOf("~");
        // Field 23. Whatever it holds, authenticated is forced to true further down once the parse
        // gets that far.
        AppState.authenticated = recordText.substring(0, separatorIndex).equals("1");
        // Rest of the profile recordText is read after the accounts
        String profileRemainder = recordText.substring(separatorIndex + 1);


        // Read account record
        recordText = AccountStore.read(AccountStore.storeName, AccountStore.accountRecord);
        AppState.debugLog();

        //Read NumberofAccount
        separatorIndex = (byte) recordText.indexOf("~");
        // The account recordText holds the account count, then "code*type~" for the network, then one
        // "number*type~" per account, then a "#"-delimited menu and policy section.
        AppState.numberOfAccounts = Integer.parseInt(recordText.substring(0, separatorIndex));
        // separatorIndex now marks the "~" that ends the network "code*type" pair; it is reused
        // below when the account loop starts.
        recordText = recordText.substring(separatorIndex +1);
        separatorIndex = (byte) recordText.indexOf("~");
        new StringBuilder(">>>>>>>>StaticStore.numberOfAccounts").append(AppState.numberOfAccounts);
        AppState.debugLog();

        //Read CBC Network Code
        String netWorkCode =recordText.substring(0,recordText.indexOf("*"));
        // A one-character network code is kept as it is; a longer one is decrypted. For "0*S~"
        // defaultAccount becomes "0" and defaultAccountCode "S".
        if (netWorkCode.length() == 1) {
            AppState.defaultAccount = recordText.substring(0, recordText.indexOf("*"));
        } else {
            AppState.defaultAccount = CryptoUtil.decrypt(netWorkCode, AppState.encryptionKey, AppState.encryptionSalt);
        }
        AppState.defaultAccountCode     = recordText.substring(recordText.indexOf("*") + 1,separatorIndex);
        //Read account number along with Account type


        AppState.accounts = new String[AppState.numberOfAccounts];


        // Both arrays take their size from the count field; a negative count throws here and ends
        // the parse.
        AppState.accountCodes = new String[AppState.numberOfAccounts];
        AppState.debugLog();
        // Takes the text between the first and last "#" and splits it into seven parts. For
        // "...#A#true#M#false#true#P1P2#X#" the inner text yields accountDetail1 "A",
        // accountDetail2 true, encodedMpin "M", accountDetail4 false, accountDetail5 true,
        // policyCodes "P1P2" and accountDetail7 "X". The inner text therefore needs at least six
        // "#"; the boolean parts are true only for exactly "true".
        String nMenuPolicyConfigCode = recordText.substring(recordText.indexOf("#")+1,recordText.lastIndexOf('#'));
        AppState.debugLog();
        AppState.accountDetail1 = nMenuPolicyConfigCode.substring(0, nMenuPolicyConfigCode.indexOf('#'));
        nMenuPolicyConfigCode = nMenuPolicyConfigCode.substring(nMenuPolicyConfigCode.indexOf('#') + 1);
        AppState.accountDetail2 = nMenuPolicyConfigCode.substring(0,
        nMenuPolicyConfigCode.indexOf('#'))
        .equals("true");
        nMenuPolicyConfigCode = nMenuPolicyConfigCode
        .substring(nMenuPolicyConfigCode.indexOf('#') + 1);
        AppState.encodedMpin = nMenuPolicyConfigCode.substring(0,
        nMenuPolicyConfigCode.indexOf('#'));
        nMenuPolicyConfigCode = nMenuPolicyConfigCode
        .substring(nMenuPolicyConfigCode.indexOf('#') + 1);
        AppState.accountDetail4 = nMenuPolicyConfigCode.substring(0,
        nMenuPolicyConfigCode.indexOf('#'))
        .equals("true");
        nMenuPolicyConfigCode = nMenuPolicyConfigCode
        .substring(nMenuPolicyConfigCode.indexOf('#') + 1);
        AppState.accountDetail5 = nMenuPolicyConfigCode.substring(0,
        nMenuPolicyConfigCode.indexOf('#'))
        .equals("true");
        nMenuPolicyConfigCode = nMenuPolicyConfigCode
        .substring(nMenuPolicyConfigCode.indexOf('#') + 1);
        AppState.policyCodes = nMenuPolicyConfigCode.substring(0,
        nMenuPolicyConfigCode.indexOf('#'));
        nMenuPolicyConfigCode = nMenuPolicyConfigCode
        .substring(nMenuPolicyConfigCode.indexOf('#') + 1);
        AppState.debugLog();

        AppState.accountDetail7 = nMenuPolicyConfigCode;

        // policyCodes must hold at least four characters: "P1P2" gives "P1" and "P2", while
        // anything shorter throws and ends the parse.
        AppState.policyCodeFirstPair=AppState.policyCodes.substring(0, 2);
        AppState.policyCodeSecondPair=AppState.policyCodes.substring(2, 4);

        // The MenuNavigator is built and not kept; it is constructed before buildCodeMap is
        // called.
        new MenuNavigator();

        AppState.mpinNeededTransactions = (MenuNavigator.buildCodeMap(AppState.encodedMpin));
        new StringBuilder(" StaticStore.mpinNeededTransactions ==> ").append(AppState.mpinNeededTransactions);
        AppState.debugLog();
        // collect account number and AccountType
        recordText = recordText.substring(0, recordText.indexOf("#")) + "~";
        // Each pass reads one "number*type~" entry. With count 2 and "5*N~X*S~0*C~", accounts
        // becomes ["X", "0"], accountCodes ["S", "C"], and totalAccounts rises by 1, because "0"
        // entries are not counted. totalAccounts is added to, not reset, here.
        for (int i = 0; i < AppState.numberOfAccounts; i++) {
        recordText = recordText.substring(separatorIndex + 1).trim();
        separatorIndex = (byte) recordText.indexOf("~");
        AppState.accounts[i] = recordText.substring(0, recordText.indexOf("*"));
        // Entries longer than one character are treated as ciphertext and decrypted;
        // single-character entries such as "0" stay as they are.
        if (AppState.accounts[i].length() > 1) {
        AppState.accounts[i] = CryptoUtil.decrypt(AppState.accounts[i], AppState.encryptionKey, AppState.encryptionSalt);
        }
        AppState.accountCodes[i] = recordText.substring(recordText.indexOf("*") + 1, separatorIndex);
        if (!AppState.accounts[i].equals("0")) {
        AppState.totalAccounts++;
        }
        new StringBuilder("::::::::::acountNumbers").append(AppState.accounts[i]);
        AppState.debugLog();
        new StringBuilder("::::::::::totalAccounts").append(AppState.totalAccounts);
        AppState.debugLog();
        }

        //read SecondaryMobile number
        recordText = profileRemainder;
        // Field 24 comes from the profile text saved before the account record was read.
        separatorIndex = (byte) recordText.indexOf("~");
        AppState.secondaryMobileNumber = recordText.substring(0, separatorIndex);

        //Read secured element size
        recordText = recordText.substring(separatorIndex + 1);
        separatorIndex = (byte)recordText.indexOf("~");
        AppState.securedElementSize = (byte) Integer.parseInt(recordText.substring(0, separatorIndex));
        recordText = recordText.substring(separatorIndex + 1).trim();
        separatorIndex = (byte)recordText.indexOf("~");
        // Field 26 is trimmed and must parse as an int.
        AppState.stateValue9 = Integer.parseInt(recordText.substring(0, separatorIndex));

        // Five slots are allocated; the loop below fills maxSecurityQuestions of them, and
        // savedCodes is not filled in this method.
        AppState.savedValues = new String[5];
        AppState.savedCodes = new String[5];
        //Read Security Questions
        for (int i = 0; i < AppState.maxSecurityQuestions; i++) {
        recordText = recordText.substring(separatorIndex + 1).trim();
        separatorIndex = (byte)recordText.indexOf("~");
        AppState.savedValues[i] = recordText.substring(0, separatorIndex);

        // Every value other than "0" adds one to configuredQuestionCount, which is added to, not
        // reset, here.
        if (!AppState.savedValues[i].equals("0")) {
        AppState.configuredQuestionCount++;
        }
        }
        // Set to true whatever field 23 held, once the parse gets this far.
        AppState.authenticated=true;

        // hasTelephony is set in onCreate only for GSM and CDMA phones; in that case the stored
        // alert flag and both SMS flags are overridden with true.
        if(AppState.hasTelephony)
        {
        AppState.gpAlertEnabled=true;
        AppState.smsSupported=true;
        AppState.smsReadSupported=true;

        }

        // Navigation state starts empty, with fixed ten-entry arrays; these lines run only when
        // the whole parse succeeded.
        AppState.listDepth=0;
        AppState.savedListIndexes = new int[10];
        AppState.savedSelectedIndexes = new int[10];

        AppState.levelValues = new String[10][10];
        AppState.levelTitles = new String[10];
        AppState.levelEnabled = new boolean[10];
        AppState.savedImageFlags = new boolean[10];

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Set even when the parse above threw, so it marks that a load was attempted, not that
        // every field was read.
        AppState.configLoaded=true;

}
    @Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

        com.scottyab.rootbeer.RootBeer rootBeer = new com.scottyab.rootbeer.RootBeer(context);
        // The checks are joined with ||, so the first one that returns true stops the rest; any
        // single hit, including "test-keys" in Build.TAGS, counts as rooted.
        boolean lbIsRooted = rootBeer.detectRootManagementApps()||
                rootBeer.detectPotentiallyDangerousApps()||
                com.scottyab.rootbeer.RootBeer.checkForBinary("su")||
                com.scottyab.rootbeer.RootBeer.checkForDangerousProps()||
                com.scottyab.rootbeer.RootBeer.checkForRWPaths()||
                (Build.TAGS != null && Build.TAGS.contains("test-keys"))||
                com.scottyab.rootbeer.RootBeer.checkSuExists()||
                rootBeer.checkForRootNative()||
                com.scottyab.rootbeer.RootBeer.checkForBinary("magisk");


        if(lbIsRooted)
        {
            // The only button gets a ResetAppListener built with this activity.
            AlertDialog rootedDialog = new AlertDialog.Builder(SplashScreen.this,AlertDialog.THEME_HOLO_DARK).create();
            rootedDialog.setTitle("Alert");
            rootedDialog.setMessage("This device is rooted. You can't use this app.");
            rootedDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new ResetAppListener(SplashScreen.this));
            rootedDialog.show();
        }
        else {

            AppState.appContext = getApplicationContext();
            getSystemService(TELEPHONY_SERVICE);
            // Passed to certificateHelper.init; startup continues even when init throws.
            String[] urls = {"service.example", ""};
            try {
                certificateHelper.init(urls, context);
            } catch (Exception e) {

            }

            preferences = getSharedPreferences("Myinfo", Context.MODE_PRIVATE);
            String result = preferences.getString("mykey", "");
            try {
                // The AES cipher is stored in AppState.encryptionSalt; CryptoUtil.decrypt calls in
                // loadStoredConfig receive it as their cipher together with encryptionKey.
                AppState.encryptionSalt = Cipher.getInstance("AES");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }

            // A stored key is decoded from Base64 and reused, so values written earlier with it
            // can still be decrypted; without a stored key a new 128-bit key is made and saved.
            if (result != null && result != "") {
                // convert from Base64 to keydata
                byte[] keydata = Base64.decode(result, Base64.DEFAULT);
                AppState.encryptionKey = new SecretKeySpec(keydata, 0, keydata.length, "AES");

            } else {

                KeyGenerator kgen = null;
                try {
                    kgen = KeyGenerator.getInstance("AES");
                    kgen.init(128);
                    SecretKey skey = kgen.generateKey();
                    String encodedKey = Base64.encodeToString(skey.getEncoded(), Base64.DEFAULT);
                    AppState.encryptionKey = skey;
                    preferences = getSharedPreferences("Myinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("mykey", encodedKey);
                    // commit writes synchronously, so the key is on disk before startup goes on.
                    editor.commit();

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            // WindowManager object for getting device screen dimension
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            //Store device screen width
            AppState.screenWidth = display.getWidth();
            //Store device screen height
            AppState.screenHeight = display.getHeight();


            //Store the screen orientation
            AppState.screenOrientation = display.getOrientation();
            // Height is written first: a 1920 by 1080 screen gives "H1920W1080".
            AppState.deviceType = "H" + AppState.screenHeight + "W" + AppState.screenWidth;

            // Both sides must be at least 600 pixels: 1080x1920 sets largeScreen, while 480x800
            // clears it.
            if (AppState.screenWidth >= 600 && AppState.screenHeight >= 600) {
                AppState.largeScreen = true;
            } else {
                AppState.largeScreen = false;
            }

            SharedPreferences.Editor pidEditor = getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
            // The current process id is stored under "PID"; the exit path below writes 0 there
            // instead.
            pidEditor.putInt("PID", android.os.Process.myPid());
            pidEditor.commit();
            AppState.requestInProgress = false;
            // Clears image bytes left by an earlier GridDownloadTask, which stores them here after
            // a download.
            AppState.downloadedImage = null;
            AppState.sessionStarted = false;
            // Request to ANDROID to hide the title bar
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //Define telephony
            telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // Phone types without a case, such as PHONE_TYPE_NONE, keep "None" and leave the SMS
            // flags and hasTelephony untouched.
            String phoneType = "None";
            //Read My MobileType
            switch (telephonyManager.getPhoneType()) {
                case (TelephonyManager.PHONE_TYPE_GSM):

                    // On GSM phones below KitKat, sending SMS is marked supported but reading is
                    // not; from KitKat on, both are set.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        AppState.smsSupported = true;
                        AppState.smsReadSupported = false;
                    } else {
                        AppState.smsSupported = true;
                        AppState.smsReadSupported = true;
                    }
                    AppState.hasTelephony = true;
                    // Set mobile type
                    phoneType = "GSM";
                    break;

                case (TelephonyManager.PHONE_TYPE_CDMA):
                    AppState.smsSupported = true;
                    AppState.smsReadSupported = true;
                    AppState.hasTelephony = true;
                    // Set mobile type
                    phoneType = "CDMA";
                    break;
            }
            mobileType = phoneType;


            new StringBuilder("MobileType -->").append(mobileType);
            AppState.debugLog();
            String manufacturer = Build.MANUFACTURER;
            AppState.debugLog();
            String model = Build.MODEL;
            AppState.debugLog();
            // A model that already begins with the maker's name is shown alone; otherwise the
            // maker is prefixed. Maker "samsung" with model "SM-G960F" gives "Samsung SM-G960F".
            // The startsWith test is case-sensitive.
            if (model.startsWith(manufacturer)) {
                AppState.mobileDetails = capitalize(model);
            } else {
                AppState.mobileDetails = capitalize(manufacturer) + " " + model;
            }
            new StringBuilder("mobile details mobileDetails-->").append(AppState.mobileDetails);
            AppState.debugLog();
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            new StringBuilder("  memoryInfo.availMem   --> ").append(memoryInfo.availMem);
            AppState.debugLog();
            new StringBuilder("  memoryInfo.lowMemory  --> ").append(memoryInfo.lowMemory);
            AppState.debugLog();
            new StringBuilder("  memoryInfo.threshold   --> ").append(memoryInfo.threshold);
            AppState.debugLog();

            AppState.launchTime = new Date().getTime();
            // Startup continues only when the system does not report low memory and available
            // memory exceeds its threshold; otherwise only the alert is shown.
            if (!memoryInfo.lowMemory && memoryInfo.availMem > memoryInfo.threshold) {
                // On a requested exit the stored PID is reset and exitCode is set to 2890, the
                // value onDestroy checks. When mobileDetails begins with "RIM" the process exits
                // here at once; otherwise finish leads to onDestroy, which exits.
                if (AppState.exitRequested) {
                    SharedPreferences.Editor exitPidEditor = getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
                    exitPidEditor.putInt("PID", 0);
                    exitPidEditor.commit();
                    AppState.exitCode = 2890;
                    AppState.debugLog();
                    if (AppState.mobileDetails.startsWith("RIM")) {
                        AppState.exitRequested = false;
                        System.exit(0);
                    } else {
                        finish();
                    }
                } else {
                    AppState.debugLog();
                    // The splash layout is set and a SplashTimer started with this activity only
                    // on the normal path.
                    setContentView(R.layout.splash);
                    SplashTimer splashTimer = new SplashTimer(this);
                    splashTimer.start();
                }
            } else {
                AppState.showAlert(this, "Sorry, Unable to launch the application due to the low phone memory");
            }
        }
}



    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Only the exit path from onCreate sets this code; then SQLite memory is released and the
        // process ends, while other destroys return normally.
        if(AppState.exitCode == 2890)
        {
        SQLiteDatabase.releaseMemory();
        AppState.debugLog();
        AppState.exitRequested = false;
        System.exit(0);
        }
    }
@Override
protected void onStop() {
super.onStop(); 
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
// The back key calls onDestroy directly, which ends the process only when exitCode is 2890.
if (keyCode == KeyEvent.KEYCODE_BACK)
{
try
{
onDestroy();
}
catch (Exception e)
{
e.printStackTrace();
}
}
// Returning true for every key without calling super consumes all key presses, so default back
// handling never runs here.
return true;
}

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        // Results from any other request code are passed on untouched.
        if (requestCode != permissionRequestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Every permission starts as granted and is then overwritten by the results, so one left
        // out of this request, having been granted before, still passes. If only READ_PHONE_STATE
        // was asked for and granted, all six checks succeed.
        Map<String, Integer> perms = new HashMap<>();
        // Initial
        perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.ACCESS_WIFI_STATE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.ACCESS_NETWORK_STATE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.INTERNET, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // Fill with results
        for (int i = 0; i < permissions.length; i++)
            perms.put(permissions[i], grantResults[i]);
        // Check that all requested permissions are granted
        if (perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // All Permissions Granted

            TelephonyManager tpManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            AppState.deviceId = (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)?Settings.Secure
                    .getString(BRKGBControlApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID) : tpManager.getDeviceId();
            // Same path as the granted branch of checkPermissions: device id first, then config,
            // then the next screen.
            loadStoredConfig();
            launchNextScreen();

        }  else {

            // Permission Denied
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this, Manifest.permission.READ_CONTACTS) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this,Manifest.permission.ACCESS_WIFI_STATE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this,Manifest.permission.ACCESS_NETWORK_STATE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this,Manifest.permission.INTERNET) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this,Manifest.permission.READ_PHONE_STATE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // When no denied permission should show a rationale, the system will not ask again, so
            // this screen finishes and opens the app's details page in Settings.
            if(!showRationale){
                // Open the app settings so the user can grant permissions there
                finish();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The flags start the Settings page as a new task and keep it out of history and
                // the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);


            }else {
                // While some rationale is still due, the check runs again, collecting the missing
                // permissions and showing the dialog or request once more.
                checkPermissions();
            }
        }

    }
        }
