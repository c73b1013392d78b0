package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Date;

/**
 * Maps a server response string to the screen that shows it. The first two characters pick the
 * response family. A "00" in characters three and four selects that family's success handling.
 */
public class RespectiveScreen extends Activity {

    String currentRecord = "";
    /**
     * Holds the intent built by the latest buildScreenIntent call. Every matched branch overwrites
     * it before returning it.
     */
    private Intent currentIntent;

    /**
     * Resolves the target screen intent from the response string.
     * The response's two-character prefix selects the screen family to display.
     */
    public final Intent buildScreenIntent(Context context, String responseData) {
        // Failure branches pass responseData.substring(5) to DisplayableView with formName
        // "DEFAULT". For "MS01;text" the extra is "text". Any response shorter than five
        // characters throws StringIndexOutOfBoundsException there, and a null response throws
        // NullPointerException here.
        if (responseData.startsWith("BE")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("BE00")) {
                // Drops everything up to and including the first ';'. For "BE00;a;b" the extra
                // becomes "a;b". With no ';', indexOf gives -1, so the whole string is kept.
                responseData = responseData.substring(responseData.indexOf(";") + 1);
                AppState.refreshState();
                currentIntent.putExtra("response", responseData);
                currentIntent.putExtra("formName", AppState.beFormName);
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Balance Enquiry");
            }
            return currentIntent;
        } else if (responseData.startsWith("MS")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("MS00")) {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", AppState.msFormName);
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Mini Statement");
            return currentIntent;
        } else if (responseData.startsWith("PC")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("PC")) {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Change mPIN");
            return currentIntent;
        } else if (responseData.startsWith("FT")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Beneficiary Payment");
            return currentIntent;
        } else if (responseData.startsWith("FA")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Beneficiary Payment");
            return currentIntent;
        } else if (responseData.startsWith("AI")) {
            if (responseData.startsWith("AI00")) {
                currentIntent = new Intent();
                AppState.menuNavigator.hasUnread = false;
                String rawItems = responseData.substring(5);
                // Each '#'-separated entry is split into two columns. The same parsing is used for
                // "R000" below.
                AppState.menuNavigator.airlineItems = AppState.menuNavigator.parseMessageFields(rawItems, 2, '#');
                currentIntent = AppState.menuNavigator.buildAirlineListAltIntent(context);
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Payment Only");
            }
            return currentIntent;
        } else if (responseData.startsWith("R0")) {
            if (responseData.startsWith("R000")) {
                currentIntent = new Intent();
                AppState.menuNavigator.hasUnread = false;
                String rawItems = responseData.substring(5);
                AppState.menuNavigator.airlineItems = AppState.menuNavigator.parseMessageFields(rawItems, 2, '#');
                currentIntent = AppState.menuNavigator.buildAirlineListAltIntent(context);
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Payment Only");
            }
            return currentIntent;
        } else if (responseData.startsWith("AB")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("AB00")) {

                // txnId is the text after the last ':'. For "AB00;x;y;p;TXNID:7" it is "7".
                AppState.menuNavigator.txnId = responseData.substring(responseData.lastIndexOf(':') + 1);
                // Strips the last two ';'-separated segments, so the example above leaves
                // "AB00;x;y" and the extra "x;y". A response with fewer than two ';' makes
                // substring(0, -1) throw.
                for (int i = 0; i < 2; i++) {
                    responseData = responseData.substring(0, responseData.lastIndexOf(';'));
                }
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "AB00");

            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");

            }
            currentIntent.putExtra("title", "Payment Only");
            return currentIntent;
        } else if (responseData.startsWith("CN")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("CN00")) {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "CN00");
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Shopping");
            return currentIntent;
        } else if (responseData.startsWith("PA")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("PA00")) {
                // Removes only the "TXNID:" marker and keeps the value after it. "PA00;abc
                // TXNID:42" becomes "PA00;abc 42", and the extra is "abc 42". If the marker is
                // absent, substring(0, -1) throws.
                String react = responseData.substring(0, responseData.indexOf("TXNID:"));
                react = react + responseData.substring(responseData.indexOf("TXNID:") + 6);
                currentIntent.putExtra("response", react.substring(5));
                currentIntent.putExtra("formName", "Airline");
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Payment Only");
            return currentIntent;
        } else if (responseData.startsWith("P3")) {
            if (responseData.startsWith("P300")) {
                // Skips the first two ';' fields. The third field is the flag that picks the next
                // screen. It must be followed by another ';' or substring(0, -1) throws.
                responseData = responseData.substring(responseData.indexOf(';') + 1);
                responseData = responseData.substring(responseData.indexOf(';') + 1);
                String changeVia = responseData.substring(0, responseData.indexOf(';'));
                AppState.refreshState();
                AppState.refreshRequired = false;
                if (changeVia.equals("Y")) {
                    AppState.screenCode = "APP4";
                    // Screen arrays follow one layout: title, screen code, field labels, one spec
                    // string per field, then the field count and three flags. Here that is three
                    // labels, three specs, and the count "3".
                    AppState.screenData[220] = new String[]{"Change mPIN", "APP4;Y", AppState.pinLabel + " ", "New mPIN",
                        "Confirm mPIN", "4-4-N-Y-Y", "4-4-N-Y-Y", "4-4-N-Y-Y", "3", "true", "true", "N"};
                    AppState.currentScreenId = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else {
                    AppState.screenData[114][0] = "Create Password";
                    AppState.screenData[114][2] = "BVD:" + AppState.userTitle + "#" + AppState.bvdFirst + "#" + AppState.bvdSecond + "#" + AppState.bvdThird;
                    AppState.currentScreenId = 114;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                }

            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Forgot Password");
            }
            return currentIntent;
        } else if (responseData.startsWith("P4")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("P400")) {
                AppState.flowMode = "E";
                AppState.menuNavigator.persistState();
                AppState.screenData[114][0] = "Create Password";
                AppState.screenData[114][2] = "BVD:" + AppState.userTitle + "#" + AppState.bvdFirst + "#" + AppState.bvdSecond + "#" + AppState.bvdThird;
                AppState.currentScreenId = 114;
                currentIntent = new Intent(context, DynamicCanvas.class);
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Forgot Password");
            }
            return currentIntent;
        } else if (responseData.startsWith("BV")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("BV00")) {
                responseData = responseData.substring(5);
                // The payload after offset 5 must hold three ';'-terminated fields. For
                // "BV00;1.2;3.4;9;" the extra is "1.2;3.4" and versionCode is "9".
                String preLoginVersion = responseData.substring(0, responseData.indexOf(';'));
                responseData = responseData.substring(responseData.indexOf(';') + 1);
                String postLoginVersion = responseData.substring(0, responseData.indexOf(';'));
                responseData = responseData.substring(responseData.indexOf(';') + 1);
                AppState.versionCode = responseData.substring(0, responseData.indexOf(';'));
                String response = preLoginVersion + ";" + postLoginVersion;
                AppState.refreshState();
                currentIntent.putExtra("response", response);
                currentIntent.putExtra("formName", "Version Update");
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Version Update");
            return currentIntent;
        } else if (responseData.startsWith("1F")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("1F00")) {
                AppState.refreshRequired = false;

                // The surrounding whitespace is trimmed before parsing. Column 1 of each parsed
                // entry becomes one selectable label.
                String responseData1 = responseData.substring(5).trim();
                AppState.menuNavigator.corporateItems = AppState.menuNavigator.parseMessageFields(responseData1, 2, '#');

                // For n parsed entries the screen array has 2n+8 slots. With n=3 it has 14 slots:
                // labels at 2..4, "Feedback" at 5, item specs at 6..8, the free-text spec at 9,
                // and the count "4" at 10.
                AppState.screenData[220] = new String[(AppState.menuNavigator.corporateItems.length * 2) + 8];
                AppState.screenData[220][0] = "Feedback";
                AppState.screenData[220][1] = "AP2F;N";

                for (int i = 0; i < AppState.menuNavigator.corporateItems.length; i++) {
                    AppState.screenData[220][i + 2] = AppState.menuNavigator.corporateItems[i][1];
                }

                AppState.screenData[220][AppState.menuNavigator.corporateItems.length + 2] = "Feedback";
                for (int i = 0; i < AppState.menuNavigator.corporateItems.length; i++) {
                    AppState.screenData[220][i + 3 + AppState.menuNavigator.corporateItems.length] = "1-1-N-N-N";
                }
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 3] = "1-80-AN-N-N";
                // One more than the entry count, matching the n item specs plus the trailing
                // free-text spec.
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 4] = "" + (AppState.menuNavigator.corporateItems.length + 1);
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 5] = "false";
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 6] = "false";
                AppState.screenData[220][(AppState.menuNavigator.corporateItems.length * 2) + 7] = "N";

                AppState.screenCode = "AP2F";
                AppState.currentScreenId = 220;
                currentIntent = new Intent(context, DynamicCanvas.class);
            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Feedback");

            }
            return currentIntent;
        } else if (responseData.startsWith("2F")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Feedback");
            return currentIntent;
        } else if (responseData.startsWith("GC")) {
            if (responseData.startsWith("GC00")) {
                // These flags are set before any routing, so they hold whichever branch below
                // runs.
                AppState.gcPending = true;
                AppState.loginActive = true;
                // A pending version update takes priority over loginMode. The flag is cleared so
                // the next response does not show it again.
                if (AppState.updatePending) {
                    AppState.updatePending = false;
                    AppState.screenData[220] = new String[]{"Version Update", "APBV;N", AppState.userTitle, "ARD", "", "", "2", "false", "false", "N"};
                    AppState.currentScreenId = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 1) {
                    AppState.refreshState();
                    // The payload is a fixed sequence of ';'-terminated fields read strictly in
                    // order. Each step consumes one field, so adding, removing or reordering a
                    // field shifts every later one. A missing ';' makes substring(0, -1) throw.
                    responseData = responseData.substring(5);
                    String statusFlag1 = responseData.substring(0, responseData.indexOf(';'));
                    AppState.statusFlagA = statusFlag1.equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String shortDescList = responseData.substring(0, responseData.indexOf(';'));
                    AppState.menuNavigator.fieldLabels = shortDescList.split("#");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String longDescList = responseData.substring(0, responseData.indexOf(';'));
                    AppState.menuNavigator.fieldNames = longDescList.split("#");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlag2 = responseData.substring(0, responseData.indexOf(';'));
                    AppState.statusFlagB = statusFlag2.equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String shortDescList1 = responseData.substring(0, responseData.indexOf(';'));
                    AppState.menuNavigator.fieldValues = shortDescList1.split("#");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String longDescList1 = responseData.substring(0, responseData.indexOf(';'));
                    AppState.menuNavigator.fieldHints = longDescList1.split("#");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlag3 = responseData.substring(0, responseData.indexOf(';'));
                    // The flag is inverted: "Y" means no update is required.
                    AppState.requiresUpdate = !statusFlag3.equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String preLoginCode = responseData.substring(0, responseData.indexOf(';'));
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String postLoginCode = responseData.substring(0, responseData.indexOf(';'));
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String crossAccountCode = responseData.substring(0, responseData.indexOf(';'));
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlagC = responseData.substring(0, responseData.indexOf(';'));
                    AppState.isSecureLogin = statusFlagC.trim().equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlagD = responseData.substring(0, responseData.indexOf(';'));
                    AppState.isPinEnabled = statusFlagD.trim().equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    String statusFlagE = responseData.substring(0, responseData.indexOf(';'));
                    AppState.isAccTypeRefresh = statusFlagE.trim().equals("Y");
                    responseData = responseData.substring(responseData.indexOf(';') + 1);
                    // This field needs at least four characters. For "1234", shortCode is "12" and
                    // longCode is "34".
                    String numericCodes = responseData.substring(0, responseData.indexOf(';'));
                    AppState.fullCode = numericCodes;
                    AppState.shortCode = numericCodes.substring(0, 2);
                    AppState.longCode = AppState.fullCode.substring(2, 4);
                    // The image URL is the rest of the payload after the last ';' consumed. It may
                    // itself contain ';'.
                    AppState.imageUrl = responseData.substring(responseData.indexOf(';') + 1);

                    new StringBuilder(">>>>midlet.mPAY_Support.preLoginShortDescList>>>>>")
                            .append(AppState.menuNavigator.fieldLabels.length);
                    AppState.refreshState();
                    new StringBuilder(">>>>>midlet.mPAY_Support.preLoginLongDescList>>>>")
                            .append(AppState.menuNavigator.fieldNames.length);
                    AppState.refreshState();
                    new StringBuilder(">>>>midlet.mPAY_Support.postLoginShortDescList>>>>>")
                            .append(AppState.menuNavigator.fieldValues.length);
                    AppState.refreshState();
                    new StringBuilder(">>>>>midlet.mPAY_Support.postLoginLongDescList>>>>")
                            .append(AppState.menuNavigator.fieldHints.length);
                    AppState.refreshState();
                    new StringBuilder(">>>>ImageStreamingURL>>>").append(AppState.imageUrl);
                    AppState.refreshState();
                    new StringBuilder(">>>>StaticStore.isAccTypeRefresh-->").append(AppState.isAccTypeRefresh);
                    AppState.refreshState();

                    String preLoginBits = MenuNavigator.toBinaryString(preLoginCode);
                    String postLoginBits = MenuNavigator.toBinaryString(postLoginCode);
                    // The three codes are concatenated in pre-login, post-login, cross-account
                    // order before being passed to buildCodeMap.
                    AppState.combinedCodes = preLoginBits + postLoginBits + MenuNavigator.toBinaryString(crossAccountCode);

                    AppState.encodedCodes = new MenuNavigator().buildCodeMap(AppState.combinedCodes);

                    AppState.menuNavigator.saveSettings(context);
                    AppState.menuNavigator.persistState();

                    // Outside the login flow this goes to screen 114 with the "BVD:" data rebuilt.
                    // Within it, it goes straight to screen 123.
                    if (!AppState.isLoginFlow) {
                        AppState.screenData[114][2] = "BVD:" + AppState.userTitle + "#" + AppState.bvdFirst + "#" + AppState.bvdSecond + "#" + AppState.bvdThird;
                        AppState.currentScreenId = 114;
                        AppState.refreshRequired = false;
                        currentIntent = new Intent(context, DynamicCanvas.class);
                    } else {
                        AppState.currentScreenId = 123;

                        currentIntent = new Intent(context, DynamicCanvas.class);
                    }
                } else if (AppState.loginMode == 0) {
                    currentIntent = AppState.menuNavigator.buildMconnectIntent(context);
                } else if (AppState.loginMode == 2) {
                    AppState.currentScreenId = 129;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 3) {
                    currentIntent = new Intent();
                    currentIntent = AppState.menuNavigator.buildLocatorIntent(context);

                } else if (AppState.loginMode == 4) {
                    AppState.screenData[220] = new String[]{"Feedback", "AP1F;N", "001", "", "1", "false", "false", "N"};
                    AppState.screenCode = "AP1F";
                    AppState.currentScreenId = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 5) {
                    currentIntent = new Intent();
                    currentIntent = AppState.menuNavigator.buildProductsIntent(context);
                }
            } else {
                // A failed login clears loginActive, undoing the state that a success sets.
                AppState.loginActive = false;
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Login");
            }
            return currentIntent;
        } else if (responseData.startsWith("MN")) {
            if (responseData.startsWith("MN00")) {
                if (AppState.updatePending) {
                    AppState.updatePending = false;
                    AppState.screenData[220] = new String[]{"Version Update", "APBV;N", AppState.userTitle, "ARD", "", "", "2", "false", "false", "N"};
                    AppState.currentScreenId = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                }
                // Routing by loginMode uses the same screen choices as the "GC00" branch. Screen
                // 123 is used directly here without re-reading the "GC00" settings.
                if (AppState.loginMode == 0) {
                    currentIntent = AppState.menuNavigator.buildMconnectIntent(context);
                } else if (AppState.loginMode == 1) {
                    AppState.currentScreenId = 123;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 2) {
                    AppState.currentScreenId = 129;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 3) {
                    currentIntent = new Intent();
                    currentIntent = AppState.menuNavigator.buildLocatorIntent(context);
                } else if (AppState.loginMode == 4) {
                    AppState.screenData[220] = new String[]{"Feedback", "AP1F;N", "001", "", "1", "false", "false", "N"};
                    AppState.screenCode = "AP1F";
                    AppState.currentScreenId = 220;
                    currentIntent = new Intent(context, DynamicCanvas.class);
                } else if (AppState.loginMode == 5) {
                    currentIntent = new Intent();
                    currentIntent = AppState.menuNavigator.buildProductsIntent(context);

                }
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                // Failures of this family use their own form name instead of "DEFAULT".
                currentIntent.putExtra("formName", "DEFAULT_Verification");
                currentIntent.putExtra("title", "Access Verification");
            }
            return currentIntent;
        } else if (responseData.startsWith("AG")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", responseData.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Account Opening");
            return currentIntent;
        } else if (responseData.startsWith("LR")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (responseData.startsWith("LR00")) {
                String responseData1 = responseData.substring(5).trim();
                AppState.menuNavigator.subCorporateItems = AppState.menuNavigator.parseMessageFields(responseData1, 2, '#');
                String data = "";
                // The extra is built by joining column 1 of each entry, with a ';' after every
                // value. Entries [a,b] and [c,d] give "b;d;". No entries give "".
                for (int i = 0; i < AppState.menuNavigator.subCorporateItems.length; i++) {
                    data = data + AppState.menuNavigator.subCorporateItems[i][1] + ";";
                }
                currentIntent.putExtra("response", data);
                currentIntent.putExtra("formName", "LR00");

            } else {
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
            }
            currentIntent.putExtra("title", "Loan Calculator");
            return currentIntent;
        } else if (responseData.startsWith("OG")) {
            if (responseData.startsWith("OG00")) {
                // Records when this response was handled, in epoch milliseconds.
                AppState.lastRequestTime = new Date().getTime();
                responseData = responseData.substring(5);
                // referenceId is replaced only when the payload carries "TXNID:". Otherwise the
                // value from an earlier response is kept and shown in the OTP label.
                if (responseData.indexOf("TXNID:") != -1) {
                    String idCode = responseData.substring(responseData.indexOf("TXNID:") + 6);
                    AppState.referenceId = "(Ref. ID-" + idCode + ")";
                }
                String refId = AppState.referenceId;
                AppState.refreshState();
                AppState.refreshRequired = false;
                AppState.screenCode = "APOV";
                // The title slot is left empty here and filled below, according to whether this is
                // the login or the activation flow.
                AppState.screenData[220] = new String[]{"", "APOV", "OTP" + AppState.referenceId, "6-6-N-Y-N", "1", "true", "true", "N"};
                if (AppState.isLoginFlow) {
                    AppState.screenData[220][0] = "OTP for Login";
                } else {
                    AppState.screenData[220][0] = "OTP for Activation";
                }
                AppState.currentScreenId = 220;
                currentIntent = new Intent(context, DynamicCanvas.class);
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "OTP Verification");
            }
            return currentIntent;
        } else if (responseData.startsWith("OV")) {

            if (responseData.startsWith("OV00")) {
                AppState.otpVerified = true;
                // Only a status of "0" is promoted to otpNextStatus and saved. Any other status is
                // left unchanged.
                if (AppState.otpStatus.equals("0")) {
                    AppState.otpStatus = AppState.otpNextStatus;
                    AppState.menuNavigator.saveSettings(context);
                }
                currentIntent = AppState.menuNavigator.buildOtpRouteIntent(context);
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", responseData.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "OTP Verification");
            }
            return currentIntent;
        }

        // Any response whose prefix matches none of the families above yields null.
        return null;
    }
}
