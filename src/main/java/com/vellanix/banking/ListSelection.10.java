package com.vellanix.banking;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * This activity shows one of the numbered menu lists. Choosing a row, or going back, fills
 * AppState with a request descriptor and opens the next screen.
 */
public class ListSelection extends FragmentActivity   {

    Context context;
    LinearLayout layout;
    private String menuItem[];
    private boolean pending;
    int listIndex;
    private boolean hasMore2;
    ListHelper adapter;
    private String labelDetails;
    boolean busy = false;
    private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";

    /**
     * This dispatches on listIndex. index_ is the chosen row, and back means the previous request
     * is rebuilt instead of acting on a row. Several branches read index_ without checking it, so
     * it must lie within the matching AppState arrays.
     */
    private void openSelection(int listIndex, final int index_,
                               boolean back) {
        if (listIndex == 221) {
            if (back) {
                AppState.formCode = "AP1T";
                // The recharge request is rebuilt for the way back. Slot 3 gets the current page
                // and slot 4 is cleared.
                AppState.menuDesc[220] = new String[] { "Recharge", "AP1T;Y",
                        AppState.sessionCode, "0001", "4-4-N-Y-Y", "", "2", "false", "false", "Y" };
                AppState.menuIndex = 220;
                AppState.menuDesc[220][3] = AppState.midlet.pageNo;
                AppState.menuDesc[220][4] = "";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            // The item is taken from the entries as shown before they are reloaded from the stored
            // recharge list, so index_ refers to the list the user saw.
            AppState.rechargeItem = AppState.midlet.beneficiaryStore.entries.getItem(index_);
            AppState.rechargePosition = index_;
            AppState.midlet.beneficiaryStore.entries.load(AccountStore.readValue(
                    AccountStore.storeName, AccountStore.rechargeKey));
            // A registered beneficiary gets four options and any other only two. Rows 2 and 3 of
            // list 222 therefore exist only in the first case.
            if (AppState.midlet.beneficiaryStore.findBeneficiary(AppState.rechargeItem) != null) {

                String list1[] = { "New Recharge",
                        "Recharge Status Enquiry",
                        "Beneficiary List",
                        "Beneficiary Deregistration" };
                Intent intent = new Intent(getApplicationContext(),
                        ListSelection.class);
                intent.putExtra("listIndex", 222);
                intent.putExtra("menuItem", list1);
                intent.putExtra("listHeader", "Recharge");
                intent.putExtra("more", false);
                startActivity(intent);
            } else {

                String list1[] = { "New Recharge",
                        "Recharge Status Enquiry" };
                Intent intent = new Intent(getApplicationContext(),
                        ListSelection.class);
                intent.putExtra("listIndex", 222);
                intent.putExtra("menuItem", list1);
                intent.putExtra("listHeader", "Recharge");
                intent.putExtra("more", false);
                startActivity(intent);
            }
        } else if (listIndex == 222) {
            if (back) {
                // The sync request is rebuilt for the current recharge item and page, so going
                // back shows that item's beneficiaries again.
                AppState.menuDesc[220] = new String[] { "Beneficiary Sync",
                        "AP8T;Y", AppState.sessionCode,
                        AppState.rechargeItem,
                        AppState.midlet.pageNo,
                        "", "",
                        "", "3", "true", "true", "N" };
                AppState.menuIndex = 220;
                AppState.formCode = "AP8T";
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            if (index_ == 0) {
                startRecharge();
            } else if (index_ == 1) {
                // The request counter is reset so the enquiry starts counting from zero.
                AppState.requestCount = 0;
                AppState.statusEnquiry = true;
                AppState.formCode = "AP7T";
                AppState.menuIndex = 195;
                AppState.menuDesc[195][3] = AppState.rechargeItem;
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            } else if (index_ == 2) {
                // The current list is pushed before leaving, so going back returns here.
                pushListState();
                startActivity(AppState.midlet.listIntent(
                        getApplicationContext(), 251));
            } else if (index_ == 3) {
                pushListState();
                startActivity(AppState.midlet.listIntent(
                        getApplicationContext(), 252));
            }
        } else if (listIndex == 223) {
            // nothing to do for this list
        } else if (listIndex == 224) {
            AppState.selectedCode = AppState.codes[index_];
            AppState.selectedLink = AppState.links[index_];
            String noOfAccounts = AccountStore.readValue(
                    AccountStore.storeName,
                    AccountStore.accountsKey);

            AppState.debugLog();

            // When no accounts are stored ("EMPTY") or a reload is requested, the account types
            // are fetched first. The flag is cleared, so the next selection goes straight to the
            // transfer form.
            if (noOfAccounts.equals("EMPTY") || AppState.reloadAccounts) {
                AppState.reloadAccounts = false;

                AppState.formCode = "APTF";
                AppState.accountType = "";
                AppState.accountTypeIndex = -2;

                AppState.menuIndex = 220;
                AppState.menuDesc[220] = new String[] {
                        "A/C Type Fetch", "APTF", "001",
                        "", "1", "false",
                        "false", "N" };
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                // Returning here leaves transferFlag and the transfer form untouched until the
                // accounts are known.
                return;
            }

            AppState.transferFlag = true;

            AppState.menuDesc[220] = new String[0];
            AppState.menuDesc[220] = new String[] {
                    "Fund Transfer - To Account No.",
                    "APK1;Y",
                    AppState.sessionCode,

                    "Beneficiary A/C No.",
                    "",
                    "IFS Code",
                    "Amount (Rs.)",
                    "Remarks", "4-4-N-Y-Y",
                    "6-30-ANW-N-N", "",
                    "11-11-ANW-N-N",
                    "1-10-ND-N-N",
                    "0-50-AN-N-N", "6",
                    "false", "false", "N" };

            AppState.formCode = "APK1";
            AppState.menuIndex = 220;
            AppState.amountEntry = true;
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
            return;
        } else if (listIndex == 225) {
            AppState.selectedCode = AppState.codes[index_];
            AppState.selectedLink = AppState.links[index_];

            AppState.transferFlag = true;

            AppState.menuDesc[220] = new String[0];
            AppState.menuDesc[220] = new String[] {
                    "Beneficiary Payment", "APK4;Y",
                    AppState.sessionCode, "Search Beneficiary", "1",
                    "4-4-N-Y-Y", "0-20-ANW-N-N", "",
                    "3", "false", "false",
                    "Y" };
            AppState.formCode = "APK4";
            AppState.menuIndex = 220;
            AppState.amountEntry = true;
            // amountEntry and transferFlag are set together for the payment forms; resumeFlag is
            // cleared so the form opens fresh.
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
            return;
        } else if (listIndex == 226) {
            if (back) {
                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment", "APDW;Y",
                        AppState.sessionCode, "",
                        "Search State (optional)",
                        "Search City (optional)", "001",
                        "", "", "0-12-ANW-N-N",
                        "0-12-ANW-N-N",
                        "", "5", "true", "true", "Y" };
                // Slots 3-5 take the last search values from billerSearch[1..3] and slot 6 takes
                // the page. Slots 9 and 10 are then cleared, replacing the formats in the literal
                // above.
                AppState.menuDesc[220][3] = AppState.midlet.billerSearch[1];
                AppState.menuDesc[220][4] = AppState.midlet.billerSearch[2];
                AppState.menuDesc[220][5] = AppState.midlet.billerSearch[3];
                AppState.menuDesc[220][6] = AppState.midlet.pageNo;
                AppState.menuDesc[220][9] = "";
                AppState.menuDesc[220][10] = "";
                AppState.formCode = "APDW";
                AppState.menuIndex = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            new StringBuilder("index == 226 un_Reg_Billers List Of Sub-Category")
                    .append(Arrays.deepToString(AppState.midlet.billerCategories));

            AppState.debugLog();
            new StringBuilder("Sub Cat flag >>>>>>")
                    .append(AppState.midlet.billerCategories[0][2].trim()
                    .toUpperCase());

            AppState.debugLog();

            // The flag is trimmed and upper-cased, so " y" also matches. "Y" leads to APDX, with
            // the page "001" at slot 4; anything else leads to APDT.
            if (AppState.midlet.billerCategories[index_][2].trim().toUpperCase()
                    .equals("Y")) {
                AppState.menuDesc[220] = new String[] { "Biller List",
                        "APDX;Y", AppState.sessionCode,
                        AppState.midlet.billerCategories[index_][0], "001", "",
                        "", "", "3", "true",
                        "true", "Y" };
                AppState.menuIndex = 220;
                AppState.formCode = "APDX";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            } else {
                AppState.menuDesc[220] = new String[] { "Biller List",
                        "APDT;Y", AppState.sessionCode,
                        AppState.midlet.billerCategories[index_][0], "", "", "2",
                        "true", "true", "Y" };
                AppState.menuIndex = 220;
                AppState.formCode = "APDT";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            }
        } else if (listIndex == 227) {
            if (back) {
                // This reuses the APDX request built from list 226, whose slot 4 holds the page
                // number, so only the page changes on the way back.
                AppState.menuDesc[220][4] = AppState.midlet.pageNo;
                AppState.menuIndex = 220;
                AppState.formCode = "APDX";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            try {
                pushListState();

                new StringBuilder("== 227 StaticStore.midlet.un_Reg_Pres_Billers>>>>> ")
                        .append(AppState.midlet.presentmentBillers[0][2]);

                AppState.debugLog();

                String[] temp;
                String[] tempReq;
                int pos = 1;

                AppState.debugLog();

                AppState.presentmentBiller = false;

                // The request holds the labels, three blanks, then the input formats
                if (AppState.midlet.presentmentBillers[0][2].trim()
                        .toUpperCase().equals("Y")) {

                    AppState.presentmentBiller = true;

                    // The length is n + 9: five header slots, n/2 labels, three blanks, n/2
                    // formats and one count slot, where n is subCategoryInputs.length.
                    temp = new String[AppState.midlet.subCategoryInputs.length + 9];

                    temp[0] = "Ad-hoc Bill Payment";
                    temp[1] = "AP2B;Y";
                    temp[2] = AppState.sessionCode;
                    temp[3] = AppState.midlet.presentmentBillers[0][0];
                    temp[4] = AppState.midlet.billers[index_][0];

                    int kk = 5;
                    int jjj = 0;
                    // subCategoryInputs is read as label/format pairs, with labels at even
                    // positions and formats at odd ones, so its length is expected to be even.
                    for (int i = 0; i < AppState.midlet.subCategoryInputs.length / 2; i++) {
                        temp[kk] = AppState.midlet.subCategoryInputs[jjj];
                        new StringBuilder("DX RESP DY Frame -->")
                                .append(Arrays.deepToString(temp));

                        AppState.debugLog();

                        jjj = jjj + 2;
                        kk++;
                    }

                    new StringBuilder("tempReq.length >>>>").append(temp.length);

                    AppState.debugLog();

                    temp[kk] = "";
                    kk++;
                    temp[kk] = "";
                    kk++;
                    temp[kk] = "";
                    kk++;

                    int ik = kk;

                    int kkk = 1;
                    // Formats are copied from the odd positions until one slot before the end,
                    // which is kept for the count written below.
                    for (; kk < temp.length - 1; kkk = kkk + 2) {
                        temp[kk] = AppState.midlet.subCategoryInputs[kkk];
                        new StringBuilder("DX RESP DY Frame -->")
                                .append(Arrays.deepToString(temp));

                        AppState.debugLog();

                        kk++;
                    }

                    // The last slot gets the label count plus three. With four inputs (two pairs),
                    // temp has 13 slots: header 0-4, labels 5-6, blanks 7-9, formats 10-11, and
                    // temp[12] = "5".
                    temp[ik + AppState.midlet.subCategoryInputs.length / 2] = String
                            .valueOf(AppState.midlet.subCategoryInputs.length / 2 + 3);

                    new StringBuilder("temp REQ").append(Arrays.deepToString(temp));

                    AppState.debugLog();

                } else {

                    // The two extra slots add an amount label and its format as one more pair, so
                    // the same layout as the presentment branch applies to tempReq.
                    tempReq = new String[AppState.midlet.subCategoryInputs.length + 2];

                    new StringBuilder("Temp.length > >> > >> alex>")
                            .append(tempReq.length);

                    AppState.debugLog();

                    tempReq[AppState.midlet.subCategoryInputs.length] = "Amount (Rs.)";

                    tempReq[AppState.midlet.subCategoryInputs.length + pos] = "1-10-ND-N-N";

                    new StringBuilder("New Sub_CatInput>>>> ")
                            .append(Arrays.deepToString(tempReq));

                    AppState.debugLog();

                    // The copy fills only slots 0 to n-1, so the amount pair written just above
                    // stays in place.
                    System.arraycopy(AppState.midlet.subCategoryInputs, 0, tempReq, 0,
                            AppState.midlet.subCategoryInputs.length);

                    new StringBuilder("New Sub_CatInput>>>> ")
                            .append(Arrays.deepToString(AppState.midlet.subCategoryInputs));

                    AppState.debugLog();

                    new StringBuilder("New Sub_CatInput>>>> ")
                            .append(Arrays.deepToString(tempReq));

                    AppState.debugLog();

                    temp = new String[tempReq.length + 9];

                    temp[0] = "Ad-hoc Bill Payment";
                    temp[1] = "APDM;Y";
                    temp[2] = AppState.sessionCode;
                    temp[3] = AppState.midlet.presentmentBillers[0][0];
                    temp[4] = AppState.midlet.billers[index_][0];

                    int k = 5;
                    int j = 0;
                    for (int i = 0; i < tempReq.length / 2; i++) {
                        temp[k] = tempReq[j];
                        j += 2;
                        k++;
                    }

                    new StringBuilder("tempReq.length >>>>").append(temp.length);

                    AppState.debugLog();

                    temp[k] = "";
                    k++;
                    temp[k] = "";
                    k++;
                    temp[k] = "";
                    k++;

                    int k3 = k;

                    for (int i = 1; k < temp.length - 1; i = i + 2) {
                        temp[k] = tempReq[i];
                        k++;
                    }

                    // With four inputs, tempReq has 6 slots and temp 15: labels at 5-7, blanks
                    // 8-10, formats 11-13, and temp[14] = "6".
                    temp[k3 + tempReq.length / 2] = String
                            .valueOf(tempReq.length / 2 + 3);

                    new StringBuilder("temp REQ").append(Arrays.deepToString(temp));

                    AppState.debugLog();

                }

                // There are three slots beyond temp, for the two "true" flags and the Y/N marker
                // set below.
                AppState.menuDesc[222] =
                        new String[temp.length + 3];

                for (int i = 0; i < temp.length; i++) {
                    AppState.menuDesc[222][i] = temp[i];
                }

                new StringBuilder("Before Menu Desc[222]>>>>")
                        .append(Arrays.deepToString(AppState.menuDesc[222]));

                AppState.debugLog();

                AppState.menuDesc[222][temp.length] = "true";
                AppState.menuDesc[222][temp.length + 1] = "true";
                // The marker follows the presentment flag of the first row of presentmentBillers,
                // not the selected biller.
                if (AppState.presentmentBiller) {
                    AppState.menuDesc[222][temp.length + 2] = "Y";
                } else {
                    AppState.menuDesc[222][temp.length + 2] = "N";
                }

                new StringBuilder("Menu Desc[222]>>>>")
                        .append(Arrays.deepToString(AppState.menuDesc[222]));

                AppState.debugLog();

                AppState.menuIndex = 222;
                Intent intent;

                String text = "";
                if (AppState.presentmentBiller) {
                    text = AppState.midlet.presentmentBillers[0][1]
                            + ";"
                            + AppState.midlet.billers[index_][1];
                    AppState.formCode = "APDY";
                } else {
                    // The limit of -1 keeps trailing empty parts, so "10|" still yields two parts.
                    // With "10|2" the display text ends in ";Rs. 10;2%". At least one '|' is
                    // needed, since temp2[1] is read.
                    String[] temp2 = AppState.midlet.chargeDetails[3].split(
                            "\\|", -1);

                    new StringBuilder("Varscgjhg>?>>>> ")
                            .append(Arrays.deepToString(temp2));

                    AppState.debugLog();

                    text = AppState.midlet.presentmentBillers[0][1]
                            + ";"
                            + AppState.midlet.billers[index_][1]
                            + ";Rs. "
                            + temp2[0]
                            + ";" + temp2[1] + "%";

                    AppState.formCode = "APDM";
                }

                AppState.debugLog();

                intent = new Intent(
                        getApplicationContext(),
                        DisplayableView.class);

                intent.putExtra("response", text);
                // formName stays "APDX" for both branches, while formCode is set to either APDY or
                // APDM above.
                intent.putExtra("formName", "APDX");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (listIndex == 228) {
            AppState.menuIndex = 220;
            AppState.formCode = "APDZ";

            // The request type is the first letter of the selected row, upper-cased, so the row
            // must not be empty.
            String type = getSelectedItem().substring(0, 1)
                    .toUpperCase();

            // F and M read different detail columns: F uses [14] and [3], M uses [15] and [7]. E
            // and P instead add an "Amount (Rs.)" field with format "1-10-ND-N-N". A letter other
            // than these four leaves menuDesc[220] as it was before the form opens.
            if (type.equals("F")) {

                AppState.menuDesc[220] = new String[] {
                        "Ad-hoc Bill Payment",
                        "APDZ;Y", AppState.sessionCode,
                        AppState.midlet.adhocBillDetails[0][0],
                        AppState.midlet.adhocBillDetails[0][1],
                        AppState.midlet.adhocBillDetails[0][14],
                        type,
                        AppState.midlet.adhocBillDetails[0][9],
                        AppState.midlet.adhocBillDetails[0][3],
                        AppState.midlet.billInfo,
                        "", "", "", "", "", "", "", "",
                        "8", "true", "true", "N" };
            } else if (type.equals("M")) {

                AppState.menuDesc[220] = new String[] {
                        "Ad-hoc Bill Payment",
                        "APDZ;Y", AppState.sessionCode,
                        AppState.midlet.adhocBillDetails[0][0],
                        AppState.midlet.adhocBillDetails[0][1],
                        AppState.midlet.adhocBillDetails[0][15],
                        type,
                        AppState.midlet.adhocBillDetails[0][9],
                        AppState.midlet.adhocBillDetails[0][7],
                        AppState.midlet.billInfo,
                        "", "", "", "", "", "", "", "",
                        "8", "true", "true", "N" };
            } else if (type.equals("E")) {

                // resumeFlag is cleared only for E and P here, and left unchanged for F and M.
                AppState.resumeFlag = false;
                AppState.menuDesc[220] = new String[] {
                        "Ad-hoc Bill Payment",
                        "APDZ;Y", AppState.sessionCode,
                        AppState.midlet.adhocBillDetails[0][0],
                        AppState.midlet.adhocBillDetails[0][1],
                        AppState.midlet.adhocBillDetails[0][15],
                        type,
                        AppState.midlet.adhocBillDetails[0][9],
                        "Amount (Rs.)",
                        AppState.midlet.billInfo, "", "", "", "", "", "",
                        "1-10-ND-N-N", "",
                        "8", "true", "true", "N" };
            } else if (type.equals("P")) {

                AppState.resumeFlag = false;
                AppState.menuDesc[220] = new String[] {
                        "Ad-hoc Bill Payment",
                        "APDZ;Y", AppState.sessionCode,
                        AppState.midlet.adhocBillDetails[0][0],
                        AppState.midlet.adhocBillDetails[0][1],
                        AppState.midlet.adhocBillDetails[0][15],
                        type,
                        AppState.midlet.adhocBillDetails[0][9],
                        "Amount (Rs.)",
                        AppState.midlet.billInfo, "", "", "", "", "", "",
                        "1-10-ND-N-N", "",
                        "8", "true", "true", "N" };
            }
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
            return;
        } else if (listIndex == 229) {
            if (back) {
                AppState.menuDesc[220][4] = AppState.searchText;
                AppState.menuDesc[220][6] = AppState.midlet.pageNo;
                AppState.menuDesc[220][7] = "";
                AppState.menuDesc[220][9] = "";
                AppState.menuIndex = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            String text = AppState.midlet.offerLinks[index_][0];

            // the part after the first '*' holds the details, the part before it the labels
            labelDetails = text.substring(text.indexOf('*') + 1);

            labelDetails = MenuNavigator.replaceAll(labelDetails, "#", '*');

            labelDetails = MenuNavigator.replaceAll(labelDetails, "*", '^');

            // The text must contain '*'. With none, indexOf returns -1 and this substring throws.
            final String labels = text.substring(0, text.indexOf('*'));

            openLinkedForm("AP3T", labelDetails, labels,
                    AppState.midlet.offerLink);
        } else if (listIndex == 230) {
            // Both rows push the current list first, then build a fresh selection for list 214 or
            // 215 under the current menu code.
            pushListState();
            if (index_ == 0) {
                AppState.midlet.selection = new SelectionState();
                AppState.midlet.selection.setListIndex(
                        214);
                AppState.midlet.selection.setMenuType("OT");
                AppState.midlet.selection.setMenuCode(AppState.menuCode);
                AppState.midlet.selection.build();
                startActivity(MenuNavigator.selectionIntent(
                        AppState.midlet.selection, getApplicationContext()));
            } else if (index_ == 1) {
                AppState.midlet.selection = new SelectionState();
                AppState.midlet.selection.setListIndex(
                        215);
                AppState.midlet.selection.setMenuType("OT");
                AppState.midlet.selection.setMenuCode(AppState.menuCode);
                AppState.midlet.selection.build();
                startActivity(MenuNavigator.selectionIntent(
                        AppState.midlet.selection, getApplicationContext()));
            }

        } else if (listIndex == 231) {
            new StringBuilder("Sta.selectedindex -->").append(AppState.selectedIndex)
                    .append("LL ist --> ").append(index_);

            AppState.debugLog();

            pushListState();

            final String channel = MenuNavigator
                    .currencySymbol(AppState.midlet.offerDetails[index_][3]);
            final String accrual_frequency = MenuNavigator
                    .currencySymbol(AppState.midlet.offerDetails[index_][5]);
            final String label = AppState.midlet.offerDetails[index_][0] + " "
                    + AppState.midlet.offerDetails[index_][1] + ";";
            final StringBuilder points = new StringBuilder();
            final StringBuilder offers = new StringBuilder();

            // A "%" symbol goes after the value and "Rs." goes before it. Any other symbol leaves
            // the bare value. For a value of 5 this gives "5%;", "Rs.5;" or "5;".
            if (channel.equalsIgnoreCase("%")) {
                points.append(label).append(AppState.midlet.offerDetails[index_][2])
                        .append(channel).append(";");
            } else if (channel.equalsIgnoreCase("Rs.")) {
                points.append(label).append(channel)
                        .append(AppState.midlet.offerDetails[index_][2]).append(";");
            } else {
                points.append(label).append(AppState.midlet.offerDetails[index_][2])
                        .append(";");

            }

            // offers starts with the whole points text, so the second value follows the first one.
            if (accrual_frequency.equalsIgnoreCase("%")) {
                offers.append(points.toString())
                        .append(AppState.midlet.offerDetails[index_][4])
                        .append(accrual_frequency).append(";");
            } else if (accrual_frequency.equalsIgnoreCase("Rs.")) {
                offers.append(points.toString())
                        .append(accrual_frequency)
                        .append(AppState.midlet.offerDetails[index_][4]).append(";");

            } else {
                offers.append(points.toString())
                        .append(AppState.midlet.offerDetails[index_][4]).append(";");
            }
            // The result is label;first value;second value;Rs.[6];Rs.[7];[8], where the label is
            // fields 0 and 1 joined by a space.
            final String text = offers.toString() + "Rs."
                    + AppState.midlet.offerDetails[index_][6] + ";Rs."
                    + AppState.midlet.offerDetails[index_][7] + ";"
                    + AppState.midlet.offerDetails[index_][8];

            final Intent intent = new Intent(
                    getApplicationContext(), DisplayableView.class);
            intent.putExtra("response", text);
            intent.putExtra("formName", "CH00");
            startActivity(intent);
        } else if (listIndex == 232) {

            // The list acts only when formCode is already "APSU"; otherwise selecting a row does
            // nothing.
            if (AppState.formCode.equals("APSU")) {
                AppState.formCode = "APSU";

                if (index_ == 0) {
                    AppState.menuDesc[220] = new String[] {
                            "Mobile Registration",
                            "APSU;Y", "", "", "", "",
                            "",
                            "Enter Date Of Birth(DDMMYYYY)",
                            "", "", "", "", "", "",
                            "8-8-N-N-N", "",
                            "7", "true", "true", "N" };

                    // optionalArgs[5] and [6] mark which check is in use, and exactly one of them
                    // is "Y". The date field allows exactly eight digits.
                    AppState.optionalArgs[5] = "Y";
                    AppState.optionalArgs[6] = "N";
                    AppState.menuIndex = 220;
                    Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                    startActivity(intent);
                    return;
                } else if (index_ == 1) {
                    AppState.menuDesc[220] = new String[] {
                            "Mobile Registration",
                            "APSU;Y", "", "", "", "", "", "",
                            "Enter PAN Number", "", "",
                            "", "", "", "",
                            "10-10-AN-N-N", "7",
                            "true", "true", "N" };

                    // This is the mirror of the date branch. The PAN field allows exactly ten
                    // alphanumeric characters.
                    AppState.optionalArgs[5] = "N";
                    AppState.optionalArgs[6] = "Y";
                    AppState.menuIndex = 220;
                    Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                    startActivity(intent);
                    return;
                }
            }

        } else if (listIndex == 233) {
            if (back) {
                AppState.menuDesc[220] = new String[] { "Offers", "AP2O;N",
                        "001", "", "1", "false",
                        "false", "N" };
                AppState.formCode = "AP2O";
                // The page number goes into slot 2, where the literal holds "001".
                AppState.menuDesc[220][2] = AppState.midlet.pageNo;
                AppState.menuIndex = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            AppState.menuDesc[220] = new String[] { "Offers", "AP3O;N",
                    AppState.midlet.offerCategories[index_][0],
                    "001", "", "", "2", "false", "false", "N" };
            AppState.formCode = "AP3O";
            AppState.menuIndex = 220;
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        } else if (listIndex == 234) {
            if (back) {
                AppState.menuDesc[220] = new String[] { "Offers", "AP3O;N",
                        AppState.midlet.offerCategories[index_][0],
                        "001", "", "", "2", "false", "false", "N" };
                AppState.formCode = "AP3O";
                // For AP3O the page sits in slot 3, where the literal holds "001".
                AppState.menuDesc[220][3] = AppState.midlet.pageNo;
                AppState.menuIndex = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            AppState.menuDesc[220] = new String[] { "Offers", "AP4O;N",
                    AppState.offerCategory, AppState.midlet.offerSubCategories[index_][0],
                    "001", "", "", "", "3", "false", "false", "N" };
            AppState.formCode = "AP4O";
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        } else if (listIndex == 235) {
            if (back) {
                AppState.menuDesc[220] = new String[] { "Offers", "AP4O;N",
                        AppState.offerCategory, AppState.midlet.offerSubCategories[index_][0],
                        "001", "", "", "", "3", "false", "false", "N" };
                AppState.formCode = "AP4O";
                // For AP4O the page sits in slot 4, where the literal holds "001".
                AppState.menuDesc[220][4] = AppState.midlet.pageNo;
                AppState.menuIndex = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            AppState.menuDesc[220] = new String[] { "Offers", "AP5O;N",
                    AppState.offerCategory, AppState.offerSubCategory,
                    AppState.midlet.offerItems[index_][0], "", "", "", "3", "false", "false",
                    "N" };
            AppState.formCode = "AP5O";
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        } else if (listIndex == 236) {
            AppState.menuIndex = 220;
            AppState.formCode = "APB6";

            // The same first-letter rule as list 228 applies: F, M, E or P, with the amount field
            // added only for E and P.
            String type = getSelectedItem().substring(0, 1).toUpperCase();

            AppState.debugLog();

            if (type.equals("F")) {

                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment",
                        "APB6;Y", AppState.sessionCode,
                        AppState.midlet.registeredBillDetails[0][0],
                        "F",
                        AppState.midlet.registeredBillDetails[0][8],
                        AppState.midlet.registeredBillDetails[0][2],
                        AppState.midlet.billInfo, "", "", "",
                        "", "", "", "6", "true",
                        "true", "N" };
            } else if (type.equals("M")) {

                // Among these types, only F leaves resumeFlag unchanged.
                AppState.resumeFlag = false;
                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment",
                        "APB6;Y", AppState.sessionCode,
                        AppState.midlet.registeredBillDetails[0][0],
                        "M",
                        AppState.midlet.registeredBillDetails[0][8],
                        AppState.midlet.registeredBillDetails[0][6],
                        AppState.midlet.billInfo, "", "", "",
                        "", "", "", "6", "true",
                        "true", "N" };
            } else if (type.equals("E")) {

                AppState.resumeFlag = false;
                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment",
                        "APB6;Y", AppState.sessionCode,
                        AppState.midlet.registeredBillDetails[0][0],
                        "E",
                        AppState.midlet.registeredBillDetails[0][8],
                        "Amount (Rs.)",
                        AppState.midlet.billInfo, "", "", "",
                        "", "1-10-ND-N-N",
                        "", "6", "true", "true", "N" };
            } else if (type.equals("P")) {

                AppState.resumeFlag = false;
                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment",
                        "APB6;Y", AppState.sessionCode,
                        AppState.midlet.registeredBillDetails[0][0],
                        "P",
                        AppState.midlet.registeredBillDetails[0][8],
                        "Amount (Rs.)",
                        AppState.midlet.billInfo, "", "", "",
                        "", "1-10-ND-N-N",
                        "", "6", "true", "true", "N" };
            }
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        } else if (listIndex == 237) {
            // Every branch pushes the current list before opening its form or list.
            if (index_ == 0) {
                pushListState();
                AppState.menuDesc[220] = new String[] {
                        "Merchant Registration", "AP1I;Y",
                        AppState.sessionCode, "Mobile No.",
                        "MMID", "Nickname",
                        "4-4-N-Y-Y", "10-10-N-N-N",
                        "7-7-N-N-N", "1-20-ANW-N-N",
                        "4", "true", "true", "Y" };
                AppState.menuIndex = 220;
                AppState.formCode = "AP1I";
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            } else if (index_ == 1) {
                pushListState();
                AppState.midlet.selection = new SelectionState();
                AppState.midlet.selection.setListIndex(238);
                AppState.midlet.selection.setMenuType("OT");
                AppState.midlet.selection.setMenuCode(AppState.menuCode);
                AppState.midlet.selection.build();
                startActivity(MenuNavigator.selectionIntent(
                        AppState.midlet.selection, getApplicationContext()));
            } else if (index_ == 2) {
                pushListState();
                AppState.menuDesc[220] = new String[] {
                        "Merchant Details", "APM9;Y",
                        AppState.sessionCode, "Search Merchant", "001",
                        "4-4-N-Y-Y", "0-20-ANW-N-N", "",
                        "3", "false", "false", "N" };
                AppState.menuIndex = 220;
                AppState.formCode = "APM9";
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            } else if (index_ == 3) {
                pushListState();
                AppState.menuDesc[220] = new String[] {
                        "Merchant Deregistration",
                        "AP7L;Y", AppState.sessionCode,
                        "Search Merchant", "001",
                        "4-4-N-Y-Y", "0-20-ANW-N-N",
                        "", "3", "false", "false",
                        "Y" };
                AppState.menuIndex = 220;
                AppState.formCode = "AP7L";
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            }
        } else if (listIndex == 238) {
            // codes and links run parallel to the list rows, so index_ picks the same row in both.
            AppState.selectedCode = AppState.codes[index_];
            AppState.selectedLink = AppState.links[index_];

            AppState.transferFlag = true;

            AppState.menuDesc[220] = new String[] {
                    "Merchant Payment", "AP3I;Y",
                    AppState.sessionCode, "Search Merchant", "001",
                    "4-4-N-Y-Y", "0-20-ANW-N-N", "",
                    "3", "false", "false", "Y" };
            AppState.menuIndex = 220;
            AppState.formCode = "AP3I";
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        }
        else if (listIndex == 239)  {
            // These are the same parallel arrays as in list 238. amountEntry is set as well
            // because this form carries an amount field.
            AppState.selectedCode = AppState.codes[index_];
            AppState.selectedLink = AppState.links[index_];

            AppState.transferFlag = true;

            AppState.amountEntry = true;

            AppState.menuDesc[220] = new String[] {
                    "IMPS Merchant Payment", "APPI;Y",
                    AppState.sessionCode, "Merchant Mobile No.", "Merchant MMID", "Amount (Rs.)",
                    "Payment Reference No.", "4-4-N-Y-Y",
                    "10-10-N-N-N", "7-7-N-N-N", "1-10-ND-N-N", "0-50-AN-N-N", "5","true", "true", "N" };
            AppState.menuIndex = 220;
            AppState.formCode = "APPI";
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        }
        else if (listIndex == 240) {

            if (back) {

                // Going back overwrites slots 0-8 of the existing menuDesc[220] in place, so that
                // array needs at least nine slots. Slots from 9 on keep their earlier values.
                AppState.menuDesc[220][0] = "Merchant Payment";
                AppState.menuDesc[220][1] = "AP3I;Y";
                AppState.menuDesc[220][2] = AppState.sessionCode;
                AppState.menuDesc[220][3] = AppState.merchantSearch;
                AppState.menuDesc[220][4] = AppState.midlet.pageNo;
                AppState.menuDesc[220][5] = "";
                AppState.menuDesc[220][6] = "";
                AppState.menuDesc[220][7] = "";
                AppState.menuDesc[220][8] = "3";

                AppState.menuIndex = 220;
                AppState.formCode = "AP3I";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }

            // There are fourteen slots: the header, two labels, the selected row text at 5, a
            // blank, two formats, a blank, the count "4", two flags and a marker.
            AppState.menuDesc[220] = new String[14];
            AppState.menuDesc[220][0] = "Merchant Payment";
            AppState.menuDesc[220][1] = "APPM;Y";
            AppState.menuDesc[220][2] = AppState.sessionCode;
            AppState.menuDesc[220][3] = "Amount (Rs.)";
            AppState.menuDesc[220][4] = "Payment Reference No.";
            // The text of the selected row itself is sent, not a code from AppState.codes.
            AppState.menuDesc[220][5] = menuItem[index_];

            AppState.menuDesc[220][6] = "";
            AppState.menuDesc[220][7] = "1-10-ND-N-N";
            AppState.menuDesc[220][8] = "0-50-ANW-N-N";
            AppState.menuDesc[220][9] = "";
            AppState.menuDesc[220][10] = "4";

            AppState.menuDesc[220][11] = "false";
            AppState.menuDesc[220][12] = "false";
            AppState.menuDesc[220][13] = "N";

            new StringBuilder("APPM ---> ")
                    .append(Arrays.deepToString(AppState.menuDesc[220]));

            AppState.debugLog();

            AppState.menuIndex = 220;
            AppState.formCode = "APPM";
            AppState.amountEntry = true;
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        }
    }

}
