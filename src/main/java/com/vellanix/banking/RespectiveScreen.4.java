package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Arrays;

/**
 * Maps a server response to the Intent that shows it. The leading characters of the message pick
 * the branch. Most branches take the payload from index 5, so a message shorter than five
 * characters throws StringIndexOutOfBoundsException there.
 */
public class RespectiveScreen extends Activity {
    /**
     * This is also the fallback return value: unmatched codes hand back whatever the last call
     * stored here.
     */
    private Intent currentIntent;
    String currentRecord = "";

    // Picks the screen for a ticketing, purchase or recharge response by its prefix code
    public final Intent buildResponseIntent2(Context context, String message) {
        Intent intent;
        String str;
        // Checks run in order and use startsWith, so a longer code has to be tested inside or
        // before the shorter prefix it shares, as M100 to M103 are inside "M1".
        if (message.startsWith("BY")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Biller Deregistration";
        } else if (message.startsWith("TL")) {
            if (message.startsWith("TL00")) {
                // Entity records use 7 fields each and '~' as separator, unlike the '#' used by
                // the other lists.
                AppState.navigator.entityItems = AppState.navigator.parseMessageFields(message.substring(5), 7, '~');
                AppState.navigator.entitySchemes = stripPrefix(AppState.navigator.entityItems);
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.buildEntityListIntent(context);
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Entity List");
            }
            return this.currentIntent;
        } else if (message.startsWith("TD")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "TD00");
            intent = this.currentIntent;
            str = "Entity List";
        } else if (message.startsWith("CPCN")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            // CPCN00 gets its own form name, while other CPCN codes use the default form. Both are
            // titled "Customer Purchase".
            if (message.startsWith("CPCN00")) {
                this.currentIntent.putExtra("response", message.substring(5));
                intent = this.currentIntent;
                str = "CPCN00";
            } else {
                this.currentIntent.putExtra("response", message.substring(5));
                intent = this.currentIntent;
                str = "DEFAULT";
            }
            intent.putExtra("formName", str);
            this.currentIntent.putExtra("title", "Customer Purchase");
            return this.currentIntent;
        } else if (message.startsWith("M1")) {
            String some_old_response = message.substring(message.indexOf(";") + 1);
            // This counts '#' across the entire message, header fields included, not only the
            // record list.
            int some_old_val = Navigator.countChar(message, '#') + 1;
            if (message.startsWith("M100")) {
                AppState.trace();
                String some_old_response1 = parseSemicolonFields((byte) 1, some_old_response.substring(some_old_response.indexOf(";") + 1).trim());
                AppState.navigator.systemItems = AppState.navigator.parseMessageFields(message.substring(5), 2, '#');
                AppState.navigator.hasUnread = false;
                String some_old_data = some_old_response1.substring(some_old_response1.indexOf(";") + 1).trim();
                // itemCount adds two numbers: the count of '#' in the whole message plus one, and
                // the number in the second ';' field of the string parseSemicolonFields returns.
                // Three '#' and a field of "10" give "14". A non-numeric field throws
                // NumberFormatException, and a missing ';' makes substring(0, -1) throw.
                AppState.navigator.itemCount = "" + (some_old_val + Integer.parseInt(some_old_data.substring(0, some_old_data.indexOf(";")).trim()));
                this.currentIntent = new Intent();
                this.currentIntent = buildShowTimingListIntent(context);
            } else if (message.startsWith("M101")) {
                String some_old_data = parseSemicolonFields((byte) 2, some_old_response.substring(some_old_response.indexOf(";") + 1).trim());
                AppState.navigator.offerItems = AppState.navigator.parseMessageFields(message.substring(5), 1, '#');
                AppState.navigator.hasUnread = false;
                AppState.navigator.fetchingMessage = "Fetching movie list, please wait for the response";
                String some_old_data1 = some_old_data.substring(some_old_data.indexOf(";") + 1).trim();
                AppState.navigator.itemCount = "" + (some_old_val + Integer.parseInt(some_old_data1.substring(0, some_old_data1.indexOf(";")).trim()));
                this.currentIntent = new Intent();
                this.currentIntent = buildTheatreListIntent(context);
            } else if (message.startsWith("M102")) {
                String some_old_data = parseSemicolonFields((byte) 3, some_old_response.substring(some_old_response.indexOf(";") + 1).trim());
                AppState.navigator.promoItems = AppState.navigator.parseMessageFields(message.substring(5), 1, '#');
                AppState.navigator.hasUnread = false;
                AppState.navigator.fetchingMessage = "Fetching the available dates, please wait for response";
                String some_old_data1 = some_old_data.substring(some_old_data.indexOf(";") + 1).trim();
                AppState.navigator.itemCount = "" + (some_old_val + Integer.parseInt(some_old_data1.substring(0, some_old_data1.indexOf(";")).trim()));
                this.currentIntent = new Intent();
                this.currentIntent = buildMovieListIntent(context);
            } else if (!message.startsWith("M103")) {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Movie Ticketing");
            } else {
                String some_old_data = parseSemicolonFields((byte) 4, some_old_response.substring(some_old_response.indexOf(";") + 1).trim());
                AppState.navigator.dealItems = AppState.navigator.parseMessageFields(message.substring(5), 1, '#');
                AppState.navigator.hasUnread = false;
                AppState.navigator.fetchingMessage = "Fetching the Show timings, please wait for response";
                // M103 tells the user the chosen date is unavailable and then opens the date list.
                AppState.showMessage(context, "Opted date not available, Select from available date.");
                this.currentIntent = new Intent();
                String some_old_data1 = some_old_data.substring(some_old_data.indexOf(";") + 1).trim();
                AppState.navigator.itemCount = "" + (some_old_val + Integer.parseInt(some_old_data1.substring(0, some_old_data1.indexOf(";")).trim()));
                this.currentIntent = buildDateListIntent(context);
            }
            return this.currentIntent;
        } else if (message.startsWith("M2")) {
            String str2 = message.substring(message.indexOf(";") + 1);
            if (message.startsWith("M200")) {
                parseSemicolonFields((byte) 5, str2.substring(str2.indexOf(";") + 1).trim());
                AppState.navigator.priceItems = AppState.navigator.parseMessageFields(message.substring(5), 3, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = buildPriceListIntent(context);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Movie Ticketing");
            return this.currentIntent;
        } else if (message.startsWith("M3")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            if (message.startsWith("M300")) {
                // Everything after the last ';' is dropped before parsing and display. A message
                // with no ';' throws here.
                String responseStr = message.substring(0, message.lastIndexOf(';'));
                AppState.navigator.categoryItems = AppState.navigator.parseMessageFields(responseStr.substring(5), 6, '#');
                this.currentIntent.putExtra("response", responseStr.substring(5));
                this.currentIntent.putExtra("formName", "M300");
            } else {
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Movie Ticketing");
            }
            return this.currentIntent;
        } else if (message.startsWith("M4")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Movie Ticketing";
        } else if (message.startsWith("ML")) {
            if (message.startsWith("ML00")) {
                // The Y flag sits at index 5, right after "ML00" and its separator. Anything but a
                // leading Y after trimming takes the list path.
                if (message.substring(5).trim().startsWith("Y")) {
                    this.currentIntent = new Intent(context, DisplayableView.class);
                    String str3 = message.substring(message.indexOf(";") + 1);
                    // From "ML00;Y;3;2;TXNID:12345", str3 is "Y;3;2;TXNID:12345" and str4 is
                    // "3;2;". So selectedSlot becomes 3 and selectionCount becomes 2, because the
                    // length-1 bound drops the ';' before "TXNID:". If "TXNID:" is missing,
                    // indexOf returns -1 and substring throws.
                    String str4 = str3.substring(str3.indexOf(";") + 1, str3.indexOf("TXNID:"));
                    AppState.navigator.selectedSlot = Integer.parseInt(str4.substring(0, str4.indexOf(";")).trim());
                    AppState.navigator.selectionCount = Integer.parseInt(str4.substring(str4.indexOf(";") + 1, str4.length() - 1).trim());
                    str3.substring(0, str3.indexOf(";")).trim();
                    AppState.navigator.txnId = message.substring(message.indexOf("TXNID:") + 6).trim();
                    // Index 7 skips the code, the flag and both separators, as in "ML00;Y;".
                    this.currentIntent.putExtra("response", message.substring(7));
                    this.currentIntent.putExtra("formName", "ML00N");
                } else {
                    AppState.navigator.hasUnread = false;
                    // This assumes the flag and a second separator occupy indexes 5 and 6, as in
                    // the Y path.
                    AppState.navigator.accountsList = AppState.navigator.parseMessageFields(message.substring(7), 1, '#');
                    this.currentIntent = new Intent();
                    this.currentIntent = buildMovieListIntent2(context);
                    return this.currentIntent;
                }
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Mobile Recharge");
            }
            return this.currentIntent;
        } else if (message.startsWith("MC")) {
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Mobile Recharge";
        } else if (message.startsWith("R5")) {
            AppState.trace();
            if (message.startsWith("R500")) {
                AppState.navigator.hasUnread = false;
                String str5 = message.substring(5).trim();
                // R500 ledger records carry 4 fields each.
                AppState.navigator.ledgerRecords = AppState.navigator.parseMessageFields(str5, 4, '#');
                new StringBuilder("***********R500****").append(Arrays.deepToString(AppState.navigator.ledgerRecords));
                AppState.trace();
                this.currentIntent = new Intent();
                this.currentIntent = buildOperatorListIntent(context);
            } else {
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Mobile Recharge");
            }
            return this.currentIntent;
        } else if (!message.startsWith("R6")) {
            if (message.startsWith("R7")) {
                // R7 clears the "R6" service code set by R600 and steps pendingDepth back by one.
                // R6 codes other than R600 step it back without clearing the service code.
                AppState.serviceCode = "";
                AppState.pendingDepth--;
                this.currentIntent = new Intent(context, DisplayableView.class);
                this.currentIntent.putExtra("response", message.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Mobile Recharge");
            }
            return this.currentIntent;
        } else if (message.startsWith("R600")) {
            AppState.serviceCode = "R6";
            AppState.navigator.hasUnread = false;
            String str6 = message.substring(5).trim();
            // Row 220 is replaced whole on every R600 response, so nothing left in it by an
            // earlier response carries over. Slot 3 then receives the first payload field.
            AppState.screenTable[220] = new String[]{"Mobile Recharge", "APR7;Y", AppState.defaultTitle, "", "Beneficiary Mobile No.", "Amount", "", "", "", "", "", "", "5", "false", "false"};
            AppState.screenTable[220][3] = str6.substring(0, str6.indexOf(";"));
            String str7 = str6.substring(str6.indexOf(";") + 1);
            new StringBuilder("***********R500****").append(Arrays.deepToString(AppState.navigator.ledgerRecords));
            AppState.trace();
            // This runs before the "TXNID:" part is cut away, so the id is kept. If the marker is
            // absent, indexOf gives -1 and the +6 starts the id at index 5 of str7 instead of
            // failing. The exception comes only on the next line.
            AppState.navigator.txnId = str7.substring(str7.indexOf("TXNID:") + 6).trim();
            String str8 = str7.substring(0, str7.indexOf("TXNID:"));
            // From "R600;ABC;x;y;z;TXNID:99", screenTable[220][3] is "ABC", str8 is "x;y;z;", str9
            // is "x;y;z" and str10 is "x;y". The field just before "TXNID:" is not shown.
            String str9 = str8.substring(0, str8.lastIndexOf(";"));
            String str10 = str9.substring(0, str9.lastIndexOf(";"));
            AppState.trace();
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", str10);
            this.currentIntent.putExtra("formName", "R600");
            return this.currentIntent;
        } else {
            AppState.pendingDepth--;
            this.currentIntent = new Intent(context, DisplayableView.class);
            this.currentIntent.putExtra("response", message.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Mobile Recharge");
            return this.currentIntent;
        }
        // This is the shared tail for branches that set intent and str. Here intent is the same
        // object as currentIntent.
        intent.putExtra("title", str);
        return this.currentIntent;
    }

    // Picks the screen for an institution, fees or merchant payment response by its prefix code
    public final Intent buildInstitutionIntent(Context context2, String fullText) {
        Intent intent;
        String str;
        if (fullText.startsWith("IS")) {
            if (fullText.startsWith("IS00")) {
                // From "IS00;Schools;A#1#B#2", menuTitle becomes "Schools" and the records are
                // parsed from "A#1#B#2", two fields each.
                AppState.navigator.menuTitle = fullText.substring(fullText.indexOf(";") + 1);
                String menuRest = AppState.navigator.menuTitle;
                AppState.navigator.menuTitle = AppState.navigator.menuTitle.substring(0, AppState.navigator.menuTitle.indexOf(";"));
                AppState.navigator.institutionAltItems = AppState.navigator.parseMessageFields(menuRest.substring(menuRest.indexOf(";") + 1), 2, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.buildInstitutionListIntent(context2);
            } else {
                this.currentIntent = new Intent(context2, DisplayableView.class);
                this.currentIntent.putExtra("response", fullText.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                intent = this.currentIntent;
                str = "Institution Registration";
                intent.putExtra("title", str);
                return this.currentIntent;
            }
        }
        // IS00 does not return above. It falls through every check below, none of which matches
        // "IS", and ends at the final unmatched-code return, which hands back the institution list
        // intent built there.
        if (fullText.startsWith("IR")) {
            if (fullText.startsWith("IR00")) {
                this.currentIntent = new Intent(context2, DisplayableView.class);
                this.currentIntent.putExtra("response", fullText.substring(5));
                intent = this.currentIntent;
                str = "IR00";
            } else {
                this.currentIntent = new Intent(context2, DisplayableView.class);
                this.currentIntent.putExtra("response", fullText.substring(5));
                intent = this.currentIntent;
                str = "DEFAULT";
            }
            intent.putExtra("formName", str);
            this.currentIntent.putExtra("title", "Institution Registration");
            return this.currentIntent;
        } else if (fullText.startsWith("IL")) {
            if (fullText.startsWith("IL00")) {
                AppState.navigator.institutionItems = AppState.navigator.parseMessageFields(fullText.substring(5), 2, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.buildInstitutionSubListIntent(context2);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Fees Payment");
            return this.currentIntent;
        } else if (fullText.startsWith("I1")) {
            if (fullText.startsWith("I100")) {
                // languageCode is used as a cursor: each step reads up to the next ';' and then
                // cuts past it. From "I100;T;B;V;Hello;y;rest", titleCode is "T", otpBuildFlag
                // "B", otpVerifiedFlag "V" and responseText "Hello". isPermitted is true because Y
                // is matched case-insensitively, and categoryRecords comes from "rest". Any
                // missing ';' throws.
                AppState.navigator.languageCode = fullText.substring(fullText.indexOf(";") + 1).trim();
                AppState.navigator.titleCode = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim();
                AppState.navigator.languageCode = AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1).trim();
                AppState.navigator.otpBuildFlag = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim();
                new StringBuilder(">>>>>>>>StaticStore.midlet.rollNoLabel>>>>").append(AppState.navigator.otpBuildFlag);
                AppState.trace();
                AppState.navigator.languageCode = AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1).trim();
                AppState.navigator.otpVerifiedFlag = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim();
                AppState.navigator.languageCode = AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1).trim();
                AppState.navigator.responseText = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim();
                AppState.navigator.languageCode = AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1).trim();
                AppState.navigator.isPermitted = AppState.navigator.languageCode.substring(0, AppState.navigator.languageCode.indexOf(";")).trim().toUpperCase().equals("Y");
                AppState.navigator.categoryRecords = AppState.navigator.parseMessageFields(AppState.navigator.languageCode.substring(AppState.navigator.languageCode.indexOf(";") + 1), 3, '#');
                AppState.navigator.hasUnread = false;
                // The cursor is overwritten last, so languageCode ends up as "V;Hello" in the
                // example above. That pair is what the I100 form receives.
                AppState.navigator.languageCode = AppState.navigator.otpVerifiedFlag + ";" + AppState.navigator.responseText;
                this.currentIntent = new Intent(context2, DisplayableView.class);
                this.currentIntent.putExtra("response", AppState.navigator.languageCode);
                this.currentIntent.putExtra("formName", "I100");
            } else {
                this.currentIntent = new Intent(context2, DisplayableView.class);
                this.currentIntent.putExtra("response", fullText.substring(5));
                this.currentIntent.putExtra("formName", "DEFAULT");
                this.currentIntent.putExtra("title", "Fees Payment");
            }
            return this.currentIntent;
        } else if (fullText.startsWith("I2")) {
            if (fullText.startsWith("I200")) {
                String str2 = fullText.substring(fullText.indexOf(";") + 1).trim();
                AppState.navigator.titleCode = str2.substring(0, str2.indexOf(";")).trim();
                String str3 = str2.substring(str2.indexOf(";") + 1).trim();
                AppState.navigator.otpVerifiedFlag = str3.substring(0, str3.indexOf(";")).trim();
                String str4 = str3.substring(str3.indexOf(";") + 1).trim();
                AppState.navigator.isPermitted = str4.substring(0, str4.indexOf(";")).trim().toUpperCase().equals("Y");
                String str5 = str4.substring(str4.indexOf(";") + 1).trim();
                AppState.navigator.statusCode = str5.substring(0, str5.indexOf(";")).trim();
                // The field before the biller records is skipped; only the text after its ';' is
                // parsed.
                String str6 = str5.substring(str5.indexOf(";") + 1).trim();
                AppState.navigator.billerItems = AppState.navigator.parseMessageFields(str6.substring(str6.indexOf(";") + 1), 3, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.buildSubCategoryListIntent(context2);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Fees Payment");
            return this.currentIntent;
        } else if (fullText.startsWith("I3")) {
            if (fullText.startsWith("I300")) {
                String str7 = fullText.substring(fullText.indexOf(";") + 1).trim();
                AppState.navigator.titleCode = str7.substring(0, str7.indexOf(";")).trim();
                String str8 = str7.substring(str7.indexOf(";") + 1).trim();
                AppState.navigator.otpVerifiedFlag = str8.substring(0, str8.indexOf(";")).trim();
                String str9 = str8.substring(str8.indexOf(";") + 1).trim();
                AppState.navigator.isOtpVerified = str9.substring(0, str9.indexOf(";")).trim().toUpperCase().equals("Y");
                String str10 = str9.substring(str9.indexOf(";") + 1).trim();
                AppState.navigator.sessionToken = str10.substring(0, str10.indexOf(";")).trim();
                AppState.navigator.courseRecords = AppState.navigator.parseMessageFields(str10.substring(str10.indexOf(";") + 1), 3, '#');
                AppState.navigator.hasUnread = false;
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.buildCourseListIntent(context2);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Fees Payment");
            return this.currentIntent;
        } else if (fullText.startsWith("I4")) {
            if (fullText.startsWith("I400")) {
                AppState.navigator.hasUnread = false;
                AppState.navigator.paymentOptionsData = AppState.navigator.parseMessageFields(fullText.substring(5), 19, '#');
                // Only the first record is read, and indexes up to 18 assume it holds the 19
                // fields requested. If column 1 is Y, the presentment form is used. Columns 12 and
                // 13 decide whether columns 17 and 18 are sent or replaced by "NA".
                if (AppState.navigator.paymentOptionsData[0][1].trim().toUpperCase().equals("Y")) {
                    // txnId does not come from this message. It holds whatever an earlier
                    // response, such as ML00 or R600 above, left in the navigator.
                    AppState.navigator.pendingMessage = AppState.navigator.paymentOptionsData[0][0] + ";" + AppState.navigator.paymentOptionsData[0][2] + ";Presentment;" + AppState.navigator.paymentOptionsData[0][14] + ";" + AppState.navigator.paymentOptionsData[0][15] + ";" + AppState.navigator.paymentOptionsData[0][16] + ";" +
                            (AppState.navigator.paymentOptionsData[0][12].trim().toUpperCase().equals("Y") ? AppState.navigator.paymentOptionsData[0][17] : "NA"
                            ) + ";" + (AppState.navigator.paymentOptionsData[0][13].trim().toUpperCase().equals("Y") ? AppState.navigator.paymentOptionsData[0][18] : "NA") + ";" + AppState.navigator.txnId;
                    this.currentIntent = new Intent(context2, DisplayableView.class);
                    this.currentIntent.putExtra("response", AppState.navigator.pendingMessage);
                    this.currentIntent.putExtra("formName", "I4PP");
                } else {
                    AppState.navigator.pendingMessage = AppState.navigator.paymentOptionsData[0][0] + ";" + AppState.navigator.paymentOptionsData[0][2] + ";Non-Presentment;" + AppState.navigator.txnId;
                    this.currentIntent = new Intent(context2, DisplayableView.class);
                    this.currentIntent.putExtra("response", AppState.navigator.pendingMessage);
                    this.currentIntent.putExtra("formName", "I4NP");
                }
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Fees Payment");
            return this.currentIntent;
        } else if (fullText.startsWith("I5")) {
            if (fullText.startsWith("I500")) {
                AppState.navigator.hasUnread = false;
                AppState.navigator.institutionDeregItems = AppState.navigator.parseMessageFields(fullText.substring(5), 2, '#');
                this.currentIntent = new Intent();
                this.currentIntent = AppState.navigator.buildOperatorListIntent2(context2);
                return this.currentIntent;
            }
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Institution Deregistration";
        } else if (fullText.startsWith("ID")) {
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Institution Deregistration";
        } else if (fullText.startsWith("IP")) {
            // This clears the institution list stored by IL00 before the payment result is shown.
            AppState.navigator.institutionItems = null;
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Fees Payment";
        } else if (fullText.startsWith("RC")) {
            AppState.trace();
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            this.currentIntent.putExtra("title", "Cancel MMID");
            AppState.trace();
            return this.currentIntent;
        } else if (fullText.startsWith("PI")) {
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "IMPS Merchant Payment";
        } else if (!fullText.startsWith("PM")) {
            return this.currentIntent;
        } else {
            this.currentIntent = new Intent(context2, DisplayableView.class);
            this.currentIntent.putExtra("response", fullText.substring(5));
            this.currentIntent.putExtra("formName", "DEFAULT");
            intent = this.currentIntent;
            str = "Merchant Payment";
        }
        intent.putExtra("title", str);
        return this.currentIntent;
    }
}
