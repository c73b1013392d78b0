package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Arrays;

public class RespectiveScreen extends Activity {

    private String lastResponse;
    private Intent currentIntent;

    /**
     * Builds the intent for the screen that shows a server response, chosen by the
     * response code at its start. Returns null for codes that are not handled here.
     */
    public final Intent buildResponseIntent(Context context, String message) {
        if (message.startsWith("MP")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Shopping");
            return currentIntent;
        } else if (message.startsWith("B1")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Billpay Registration");
            return currentIntent;
        } else if (message.startsWith("B2")) {
            if (message.startsWith("B200")) {

                StaticStore.midlet.hasUnread = false;

                message = message.substring(5); // remove first 5 char
                message = message.trim();
                String body = message;
                message = message.substring(message.indexOf(";") + 1).trim();
                StaticStore.midlet.isProcessingRequest = message.startsWith("A");
                message = message.substring(message.indexOf(";") + 1);
                // first field of the body, then everything after its third field
                message = body.substring(0, body.indexOf(";")) + ";" + message;

                currentIntent = new Intent();
                StaticStore.trace();

                StaticStore.midlet.billerCategories = StaticStore.midlet.parseMessageFields(message, 1, '#');
                currentIntent = StaticStore.midlet.buildBillerCategoryIntent(context);
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Biller Category Search");
                return currentIntent;
            }
        } else if (message.startsWith("B9")) {
            if (message.startsWith("B900")) {

                StaticStore.midlet.hasUnread = false;

                message = message.substring(5); // remove first 5 char
                message = message.trim();
                String body = message;
                message = message.substring(message.indexOf(";") + 1).trim();
                StaticStore.midlet.branchName = message.substring(0, message.indexOf(";"));
                message = message.substring(message.indexOf(";") + 1);
                StaticStore.midlet.tellerName = message.substring(0, message.indexOf(";"));
                message = message.substring(message.indexOf(";") + 1);
                StaticStore.midlet.sessionMessage = message.substring(0, message.indexOf(";"));
                message = message.substring(message.indexOf(";") + 1);
                StaticStore.midlet.isProcessingRequest = message.startsWith("A");
                message = message.substring(message.indexOf(";") + 1);
                // first field of the body, then everything after its sixth field
                message = body.substring(0, body.indexOf(";")) + ";" + message;

                StaticStore.midlet.billerItems = StaticStore.midlet.parseMessageFields(message, 2, '#');
                currentIntent = new Intent();

                currentIntent = StaticStore.midlet.buildBillerListAltIntent(context);
                return currentIntent;
            } else {
                StaticStore.midlet.isProcessingRequest = (message.indexOf(";A;") >= 0);
                currentIntent = new Intent(context, DisplayableView.class);

                currentIntent.putExtra("title", StaticStore.midlet.isProcessingRequest ? "Ad-hoc Bill Payment" : "Biller Registration");

                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");

                return currentIntent;
            }
        } else if (message.startsWith("B3")) {
            currentIntent = new Intent(context, DisplayableView.class);
            String tempStr = message;
            if (message.startsWith("B300")) {
                StaticStore.midlet.hasUnread = false;
                tempStr = message.substring(5).trim();
                tempStr = tempStr.replaceAll("-AN-", "-ANW-");

                tempStr = tempStr.substring(tempStr.indexOf(";") + 1).trim();

                StaticStore.midlet.isProcessingRequest = tempStr.startsWith("A");

                StaticStore.midlet.noticeText = message;

                parseBillers(message);
                StaticStore.trace();
                String temp[] = message.substring(5).trim().replaceAll("-AN-", "-ANW-").split("\\*");
                StaticStore.midlet.extraValues = temp;
                new StringBuilder("StaticStore.midlet.BillerB300 ==> ").append(Arrays.deepToString(StaticStore.midlet.extraValues));
                StaticStore.trace();
                if (StaticStore.midlet.isProcessingRequest) {
                    currentIntent.putExtra("response", StaticStore.midlet.extraValues[0] + ";" + StaticStore.midlet.extraValues[1]);
                    currentIntent.putExtra("formName", "Adhocpay");
                } else {
                    currentIntent.putExtra("response", StaticStore.midlet.extraValues[0] + ";" + StaticStore.midlet.extraValues[1]);
                    currentIntent.putExtra("formName", "Billerlink");
                }
            } else {

                StaticStore.midlet.isProcessingRequest = (message.indexOf(";A;") >= 0);

                if (StaticStore.midlet.isProcessingRequest) {
                    currentIntent.putExtra("response", message.substring(5));
                    currentIntent.putExtra("formName", "DEFAULT");
                    currentIntent.putExtra("title", "Ad-hoc Bill Payment");
                } else {
                    currentIntent.putExtra("response", message.substring(5));
                    currentIntent.putExtra("formName", "DEFAULT");
                    currentIntent.putExtra("title", "Biller Registration");
                }
            }
            return currentIntent;
        } else if (message.startsWith("Y3")) {
            currentIntent = new Intent(context, DisplayableView.class);
            if (message.startsWith("Y300")) {
                StaticStore.midlet.hasUnread = false;
                StaticStore.midlet.txnId = message.substring(message.indexOf("TXNID") + 6);
                new StringBuilder(">>>>>>>>>txnId").append(StaticStore.midlet.txnId);
                StaticStore.trace();

                // skip the first three fields
                String tempString = message.substring(5);
                tempString = tempString.substring(tempString.indexOf(";") + 1).trim();
                tempString = tempString.substring(tempString.indexOf(";") + 1).trim();
                tempString = tempString.substring(tempString.indexOf(";") + 1).trim();
                new StringBuilder("isAdhocPayment 343434 <>").append(tempString).append("<><<>").append(StaticStore.midlet.isProcessingRequest);
                StaticStore.trace();

                StaticStore.midlet.isProcessingRequest = tempString.startsWith("A");
                parseBillers(message);
                StaticStore.trace();

                tempString = message.substring(5).trim();
                StaticStore.trace();
                String firstPart = tempString.substring(0, tempString.indexOf("*"));
                String secondPart = tempString.substring(tempString.indexOf("*") + 1);
                StaticStore.trace();
                String joined = firstPart + ";" + secondPart.substring(0, secondPart.indexOf("*"));
                StaticStore.trace();
                StaticStore.trace();

                // fields from the third on, then all fields but the last two
                String tail = joined.substring(joined.indexOf(";") + 1);
                tail = tail.substring(tail.indexOf(";") + 1);
                String head = joined.substring(0, joined.lastIndexOf(";"));
                head = head.substring(0, head.lastIndexOf(";"));
                StaticStore.trace();
                StaticStore.trace();
                String response = tail + ";" + head;
                StaticStore.trace();

                new StringBuilder("isAdhocPayment 343434 <><><<>").append(StaticStore.midlet.isProcessingRequest);
                StaticStore.trace();
                if (StaticStore.midlet.isProcessingRequest) {

                    new StringBuilder("isAdhocPayment<><><<>").append(StaticStore.midlet.isProcessingRequest);
                    StaticStore.trace();

                    currentIntent.putExtra("response", response);
                    currentIntent.putExtra("formName", "Adhocpay");
                }
            } else {
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
            }
            return currentIntent;
        } else if (message.startsWith("B4")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Biller Registration");
            return currentIntent;
        } else if (message.startsWith("B5")) {
            if (message.startsWith("B500")) {
                StaticStore.midlet.registeredBills = StaticStore.midlet.parseMessageFields(message.substring(5), 3, '#');
                StaticStore.midlet.hasUnread = false;
                currentIntent = new Intent();

                currentIntent = StaticStore.midlet.buildRegisteredBillsIntent(context);
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }

        } else if (message.startsWith("1B")) {
            if (message.startsWith("1B00")) {

                String temp1b[] = message.split(";");
                new StringBuilder("temp1b[] -->").append(Arrays.deepToString(temp1b));
                StaticStore.trace();
                temp1b[1] = temp1b[1].replaceAll("\\|", "\\*");
                // rejoin all fields but the display value
                message = "";
                for (int i = 0; i < temp1b.length; i++) {
                    if (i != 2) {
                        message = message + temp1b[i] + ";";
                    }
                }
                message = message.substring(0, message.lastIndexOf(";"));
                new StringBuilder("Display Value  --> ").append(temp1b[2]);
                StaticStore.trace();
                StaticStore.trace();

                StaticStore.midlet.registeredBills = StaticStore.midlet.parseMessageFields(message.substring(5), 12, '#');
                new StringBuilder("billpayPres >>>> ").append(Arrays.deepToString(StaticStore.midlet.registeredBills));
                StaticStore.trace();

                StaticStore.midlet.hasUnread = false;

                String temp = parseHeaders(temp1b[2]);

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", temp);
                currentIntent.putExtra("formName", "AP1B");
                return currentIntent;

            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }
        } else if (message.startsWith("B6")) {
            StaticStore.billPayStage = 3;
            StaticStore.midlet.registeredBills = null;

            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Registered Bill Payment");
            return currentIntent;

        } else if (message.startsWith("B8")) {
            StaticStore.midlet.registeredBills = null;
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Ad-hoc Bill Payment");
            return currentIntent;

        } else if (message.startsWith("BZ")) {
            if (message.startsWith("BZ00")) {
                StaticStore.midlet.hasUnread = false;
                StaticStore.midlet.billerSubItems = StaticStore.midlet.parseMessageFields(message.substring(5), 1, '#');
                new StringBuilder("StaticStore.midlet.regBillers --> ").append(Arrays.deepToString(StaticStore.midlet.billerSubItems));
                StaticStore.trace();
                currentIntent = new Intent();
                currentIntent = buildBillerDeregistrationIntent(context);
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Biller Deregistration");
                return currentIntent;
            }
        } else if (message.startsWith("DW")) {
            if (message.startsWith("DW00")) {

                StaticStore.midlet.hasUnread = false;
                message = message.substring(5);
                message = message.trim();
                StaticStore.trace();

                currentIntent = new Intent();

                StaticStore.midlet.accountLabels = message.split(";", -1);
                new StringBuilder("tempDW >>>>>>> ").append(Arrays.deepToString(StaticStore.midlet.accountLabels));
                StaticStore.trace();
                StaticStore.midlet.billers = BankingMidlet.splitToMatrix(StaticStore.midlet.accountLabels[0], 4, "#");
                StaticStore.midlet.hasMoreItems = (StaticStore.midlet.accountLabels[5].trim().toUpperCase().equals("Y"));
                StaticStore.midlet.itemCount = String.valueOf(Integer.parseInt(StaticStore.midlet.accountLabels[4].trim()) + StaticStore.midlet.billers.length);

                new StringBuilder("un_Reg_Billers").append(Arrays.deepToString(StaticStore.midlet.billers));
                StaticStore.trace();
                new StringBuilder("un_Reg_Billers").append(StaticStore.midlet.billers.length);
                StaticStore.trace();
                currentIntent = StaticStore.midlet.buildBillerListIntent(context);
                return currentIntent;

            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Biller List");

                return currentIntent;
            }
        } else if (message.startsWith("DX")) {

            currentIntent = new Intent(context, DisplayableView.class);

            if (message.startsWith("DX00")) {
                StaticStore.midlet.hasUnread = false;

                StaticStore.midlet.txnId = message.substring(message.indexOf("TXNID") + 6);
                new StringBuilder(">>>>>>>>>txnId").append(StaticStore.midlet.txnId);
                StaticStore.trace();

                message = message.substring(5);
                StaticStore.midlet.cardNames = message.split(";", -1);

                new StringBuilder(" StaticStore.midlet.tempDX>>>").append(Arrays.deepToString(StaticStore.midlet.cardNames));
                StaticStore.trace();

                StaticStore.midlet.billerGroups = BankingMidlet.splitToMatrix(StaticStore.midlet.cardNames[0], 3, "\\#");

                new StringBuilder("un_Reg_Pres_Billers").append(Arrays.deepToString(StaticStore.midlet.billerGroups));
                StaticStore.trace();

                // fails when the field has no '#'
                StaticStore.midlet.cardNames[1].substring(0, StaticStore.midlet.cardNames[1].indexOf("#"));

                StaticStore.midlet.cardNames[1] = StaticStore.midlet.cardNames[1].substring(StaticStore.midlet.cardNames[1].indexOf("#") + 1, StaticStore.midlet.cardNames[1].length());
                StaticStore.trace();

                new StringBuilder("Temp dx[1] ==> ").append(Arrays.deepToString(StaticStore.midlet.cardNames));
                StaticStore.trace();
                StaticStore.midlet.subCategoryItems = BankingMidlet.splitToMatrix(StaticStore.midlet.cardNames[1], 2, "\\#");
                new StringBuilder("StaticStore.midlet.sub_CatId[i]>>>").append(Arrays.deepToString(StaticStore.midlet.subCategoryItems));
                StaticStore.trace();

                // fails when the field has no '*'
                StaticStore.midlet.cardNames[2].substring(0, StaticStore.midlet.cardNames[2].indexOf("*"));

                StaticStore.midlet.cardNames[2] = StaticStore.midlet.cardNames[2].substring(StaticStore.midlet.cardNames[2].indexOf("*") + 1, StaticStore.midlet.cardNames[2].length());
                StaticStore.trace();

                new StringBuilder("StaticStore.midlet.tempDX[2]34>>").append(StaticStore.midlet.cardNames[2]);
                StaticStore.trace();
                StaticStore.midlet.cardNames[2] = StaticStore.midlet.cardNames[2].replaceAll("-AN-", "-ANW-");
                new StringBuilder("StaticStore.midlet.tempDX[2]5656>>").append(StaticStore.midlet.cardNames[2]);
                StaticStore.trace();
                StaticStore.midlet.formLabels = StaticStore.midlet.cardNames[2].split("\\/");
                new StringBuilder("StaticStore.midlet.Sub_CatInput[i]>>>").append(Arrays.deepToString(StaticStore.midlet.formLabels));
                StaticStore.trace();

                StaticStore.midlet.itemCount = String.valueOf(Integer.parseInt(StaticStore.midlet.cardNames[4].trim()) + StaticStore.midlet.billerGroups.length);
                StaticStore.midlet.hasMoreItems = (StaticStore.midlet.cardNames[5].trim().toString().equals("Y"));

                StaticStore.midlet.txnId = StaticStore.midlet.cardNames[6].trim().substring(6);
                new StringBuilder("midlet.txnID DX00 >>>").append(StaticStore.midlet.txnId);
                StaticStore.trace();
                new StringBuilder("DX00 nextStartRecNumber").append(StaticStore.midlet.billerGroups.length).append(StaticStore.midlet.itemCount);
                StaticStore.trace();
                currentIntent = StaticStore.midlet.buildPresentmentBillerIntent(context);
                return currentIntent;

            } else {
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }
        } else if (message.startsWith("DY")) {
            StaticStore.trace();
            if (message.startsWith("DY00")) {
                message = message.replaceAll("\\|", "\\*");
                StaticStore.midlet.institutionGroups = StaticStore.midlet.parseMessageFields(message.substring(5), 15, '~');
                new StringBuilder("billpayPres>>>> ").append(Arrays.deepToString(StaticStore.midlet.institutionGroups));
                StaticStore.trace();

                StaticStore.midlet.hasUnread = false;

                message = "Rs. " + StaticStore.midlet.institutionGroups[0][3] + ";Rs. " + StaticStore.midlet.institutionGroups[0][7] + ";" + StaticStore.midlet.institutionGroups[0][8] + ";" + StaticStore.midlet.institutionGroups[0][9] + ";" + StaticStore.midlet.institutionGroups[0][10] + ";" + StaticStore.midlet.institutionGroups[0][11] + ";Rs. " + StaticStore.midlet.institutionGroups[0][12] + ";" + StaticStore.midlet.institutionGroups[0][13] + "%";

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message);
                currentIntent.putExtra("formName", "APDY");
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }
        } else if (message.startsWith("2B")) {
            StaticStore.trace();
            if (message.startsWith("2B00")) {
                String temp1b[] = message.split(";");
                temp1b[1] = temp1b[1].replaceAll("\\|", "\\*");
                // rejoin all fields but the display value
                message = "";
                for (int i = 0; i < temp1b.length; i++) {
                    if (i != 2) {
                        message = message + temp1b[i] + ";";
                    }
                }
                message = message.substring(0, message.lastIndexOf(";"));
                new StringBuilder("Display Value  --> ").append(temp1b[2]);
                StaticStore.trace();
                StaticStore.trace();

                StaticStore.midlet.institutionGroups = StaticStore.midlet.parseMessageFields(message.substring(5), 15, '#');
                new StringBuilder("billpayPres>>>> ").append(Arrays.deepToString(StaticStore.midlet.institutionGroups));
                StaticStore.trace();

                StaticStore.midlet.hasUnread = false;

                String temp = parseHeaders(temp1b[2]);

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", temp);
                currentIntent.putExtra("formName", "AP2B");
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }
        } else if (message.startsWith("DZ")) {
            currentIntent = new Intent(context, DisplayableView.class);

            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Ad-hoc Bill Payment");
            return currentIntent;
        } else if (message.startsWith("DT")) {
            if (message.startsWith("DT00")) {

                StaticStore.midlet.hasUnread = false;
                StaticStore.midlet.txnId = message.substring(message.indexOf("TXNID") + 6);
                new StringBuilder(">>>>>>>>>txnId").append(StaticStore.midlet.txnId);
                StaticStore.trace();

                message = message.substring(5); // remove first 5 char
                StaticStore.trace();
                StaticStore.midlet.operatorNames = message.split("\\;", -1);
                StaticStore.midlet.operatorNames[0] = StaticStore.midlet.operatorNames[0].replace('/', '*');
                new StringBuilder("StaticStore.midlet.tempmainDT[0] -->").append(Arrays.deepToString(StaticStore.midlet.operatorNames));
                StaticStore.trace();
                StaticStore.midlet.payeeNames = StaticStore.midlet.operatorNames[0].split("\\*", -1);
                new StringBuilder(" StaticStore.midlet.tempDT>>>").append(Arrays.deepToString(StaticStore.midlet.payeeNames));
                StaticStore.trace();

                new StringBuilder("StaticStore.midlet.tempmainDT").append(Arrays.deepToString(StaticStore.midlet.operatorNames));
                StaticStore.trace();
                String[] DT_input = new String[Integer.parseInt(StaticStore.midlet.payeeNames[3]) * 2];
                new StringBuilder("DT_input ---> ").append(Arrays.deepToString(DT_input));
                StaticStore.trace();

                System.arraycopy(StaticStore.midlet.payeeNames, 4, DT_input, 0, Integer.parseInt(StaticStore.midlet.payeeNames[3]) * 2);

                new StringBuilder(".DT_input>>>").append(Arrays.deepToString(DT_input));
                StaticStore.trace();
                StaticStore.adhocInputFields = DT_input;

                StaticStore.presentmentAvailable = false;
                String tempReq[] = null;
                if (StaticStore.midlet.payeeNames[2].trim().toUpperCase().equals("Y")) {
                    StaticStore.presentmentAvailable = true;
                    tempReq = new String[DT_input.length + 9];
                    tempReq[0] = "Ad-hoc Bill Payment";
                    tempReq[1] = "AP2B;Y";
                    tempReq[2] = StaticStore.currentMenuCode;

                    tempReq[3] = StaticStore.midlet.payeeNames[0];

                    tempReq[4] = "N";
                    // field labels sit at the even positions of the input pairs
                    int idx2 = 0;
                    int last = 0;
                    for (int idx = 0; idx < DT_input.length / 2; idx++, idx2 += 2) {
                        last = 5 + idx;
                        tempReq[last] = DT_input[idx2];
                    }
                    new StringBuilder("tempReq.length >>>>").append(tempReq.length);
                    StaticStore.trace();
                    int pos = last + 1;
                    tempReq[pos] = "";
                    pos++;
                    tempReq[pos] = "";
                    pos++;
                    tempReq[pos] = "";
                    pos++;

                    // field formats sit at the odd positions
                    int i = pos;
                    idx2 = 1;
                    for (; pos < tempReq.length - 1; pos++, idx2 += 2) {
                        tempReq[pos] = DT_input[idx2];
                    }
                    tempReq[i + DT_input.length / 2] = String.valueOf(DT_input.length / 2 + 3);
                    new StringBuilder("temp REQ").append(Arrays.deepToString(tempReq));
                    StaticStore.trace();

                } else {

                    String[] tempelse = new String[DT_input.length + 4];
                    new StringBuilder("tempelse.length > >> > >> jordan>").append(tempelse.length);
                    StaticStore.trace();

                    tempelse[DT_input.length] = "Amount (Rs.)";
                    tempelse[DT_input.length + 1] = "1-10-ND-N-N";
                    tempelse[DT_input.length + 2] = StaticStore.midlet.txnId;
                    tempelse[DT_input.length + 3] = "";
                    new StringBuilder("New DT_input.length>>>> ").append(Arrays.deepToString(tempelse));
                    StaticStore.trace();
                    System.arraycopy(DT_input, 0, tempelse, 0, DT_input.length);
                    new StringBuilder("New DT_input.length>>>> ").append(Arrays.deepToString(DT_input));
                    StaticStore.trace();
                    new StringBuilder("New DT_input>>>> ").append(Arrays.deepToString(DT_input));
                    StaticStore.trace();
                    tempReq = new String[tempelse.length + 9];
                    tempReq[0] = "Ad-hoc Bill Payment";
                    tempReq[1] = "APDM;Y";
                    tempReq[2] = StaticStore.currentMenuCode;

                    tempReq[3] = StaticStore.midlet.payeeNames[0];

                    tempReq[4] = "N";

                    // field labels sit at the even positions of the input pairs
                    int idx2 = 0;
                    int last = 0;
                    for (int idx = 0; idx < tempelse.length / 2; idx++, idx2 += 2) {
                        last = 5 + idx;
                        tempReq[last] = tempelse[idx2];
                    }
                    new StringBuilder("tempReq.length >>>>").append(tempReq.length);
                    StaticStore.trace();
                    int pos = last + 1;
                    tempReq[pos] = "";
                    pos++;
                    tempReq[pos] = "";
                    pos++;
                    tempReq[pos] = "";
                    pos++;

                    // field formats sit at the odd positions
                    int i = pos;
                    idx2 = 1;
                    for (; pos < tempReq.length - 1; pos++, idx2 += 2) {
                        tempReq[pos] = tempelse[idx2];
                    }
                    tempReq[i + tempelse.length / 2] = String.valueOf(tempelse.length / 2 + 3);
                    new StringBuilder("temp REQ").append(Arrays.deepToString(tempReq));
                    StaticStore.trace();

                }
                StaticStore.menuDesc[222] = new String[tempReq.length + 3];
                for (int inc = 0; inc < tempReq.length; inc++) {
                    StaticStore.menuDesc[222][inc] = tempReq[inc];
                }
                StaticStore.menuDesc[222][tempReq.length] = "false";
                StaticStore.menuDesc[222][tempReq.length + 1] = "false";
                StaticStore.menuDesc[222][tempReq.length + 2] = "N";

                new StringBuilder("Menu Desc[222]>>>>").append(Arrays.deepToString(StaticStore.menuDesc[222]));
                StaticStore.trace();
                StaticStore.currentMenuIndex = 222;

                String temp;
                if (StaticStore.presentmentAvailable) {
                    temp = StaticStore.midlet.payeeNames[0] + ";" + StaticStore.midlet.payeeNames[1];
                    StaticStore.nextFormName = "APDY";
                } else {
                    temp = StaticStore.midlet.payeeNames[0] + ";" + StaticStore.midlet.payeeNames[1] + ";Rs. " + StaticStore.midlet.operatorNames[1] + ";" + StaticStore.midlet.operatorNames[2] + "%";
                    StaticStore.nextFormName = "APDM";
                }

                StaticStore.currentFormName = "APDT";
                StaticStore.trace();

                StaticStore.midlet.txnId = StaticStore.midlet.operatorNames[3].trim().substring(6);
                new StringBuilder("midlet.txnID DT00 >>>").append(StaticStore.midlet.txnId);
                StaticStore.trace();

                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", temp);
                currentIntent.putExtra("formName", "APDT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            } else {
                currentIntent = new Intent(context, DisplayableView.class);
                currentIntent.putExtra("response", message.substring(5));
                currentIntent.putExtra("formName", "DEFAULT");
                currentIntent.putExtra("title", "Registered Bill Payment");
                return currentIntent;
            }

        } else if (message.startsWith("DM")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Ad-hoc Bill Payment");
            return currentIntent;

        } else if (message.startsWith("DN")) {
            currentIntent = new Intent(context, DisplayableView.class);
            currentIntent.putExtra("response", message.substring(5));
            currentIntent.putExtra("formName", "DEFAULT");
            currentIntent.putExtra("title", "Ad-hoc Bill Payment");
            return currentIntent;

        }
        return null;
    }

}
