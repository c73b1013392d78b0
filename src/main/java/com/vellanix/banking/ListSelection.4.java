package com.vellanix.banking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import java.util.Arrays;

public class ListSelection extends FragmentActivity {

    Context context;
    private String[] menuItems;
    ListHelper adapter;
    private boolean pending;
    private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";
    LinearLayout layout;
    int selectedIndex;

    /**
     * Routes a list row selection through the index-based dispatch chain.
     *
     * @param listIndex  menu index identifying the selection semantics
     * @param selectedIdx selected record index
     * @param isHeader   whether action row was selected
     */
    private void handleSelection(int listIndex, int selectedIdx, boolean isHeader) {

        // Rows are matched by the prefix of their trimmed label, so the menu text must keep these
        // exact openings. A label that matches none of them does nothing: no state is written and
        // no screen is started.
        if (listIndex == 41) {

            String selected = menuItems[selectedIdx].trim();

            if (selected.startsWith("Full Payment")) {

                // retryCount is used directly as a row index into registeredBills, so it must stay
                // within that array's bounds whenever this list is shown.
                AppState.screenData[19][3] = AppState.menuNavigator.registeredBills[AppState.menuNavigator.retryCount][0];
                AppState.screenData[19][4] = "F";
                AppState.screenData[19][5] = AppState.menuNavigator.balanceItems[6][0];
                AppState.screenData[19][6] = AppState.menuNavigator.balanceItems[0][0];
                AppState.screenData[19][7] = AppState.menuNavigator.txnId;

                AppState.screenIndex = 19;

                new StringBuilder("StaticStore.index = 19; --> ").append(Arrays.deepToString(AppState.screenData[19]));

                // The state is saved after row 19 and screenIndex are set and before the next
                // activity starts, so the saved copy already holds this selection.
                AppState.saveState();

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selected.startsWith("Minimum Payment")) {

                // The minimum option differs from the full option only in the code "M" and in
                // column 6, which takes balanceItems row 4 instead of row 0.
                AppState.screenData[19][3] = AppState.menuNavigator.registeredBills[AppState.menuNavigator.retryCount][0];
                AppState.screenData[19][4] = "M";
                AppState.screenData[19][5] = AppState.menuNavigator.balanceItems[6][0];
                AppState.screenData[19][6] = AppState.menuNavigator.balanceItems[4][0];
                AppState.screenData[19][7] = AppState.menuNavigator.txnId;

                AppState.screenIndex = 19;

                new StringBuilder("StaticStore.index = 19 m; --> ").append(Arrays.deepToString(AppState.screenData[19]));

                AppState.saveState();

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selected.startsWith("Part Payment")) {

                // Part and excess payments use row 20 and never write column 6. Whatever value
                // that column already holds is left in place.
                AppState.screenData[20][3] = AppState.menuNavigator.registeredBills[AppState.menuNavigator.retryCount][0];
                AppState.screenData[20][4] = "P";
                AppState.screenData[20][5] = AppState.menuNavigator.balanceItems[6][0];
                AppState.screenData[20][7] = AppState.menuNavigator.txnId;

                AppState.screenIndex = 20;

                new StringBuilder("StaticStore.index = 20 P; --> ").append(Arrays.deepToString(AppState.screenData[20]));

                AppState.saveState();

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selected.startsWith("Excess Payment")) {

                AppState.screenData[20][3] = AppState.menuNavigator.registeredBills[AppState.menuNavigator.retryCount][0];
                AppState.screenData[20][4] = "E";
                AppState.screenData[20][5] = AppState.menuNavigator.balanceItems[6][0];
                AppState.screenData[20][7] = AppState.menuNavigator.txnId;

                AppState.screenIndex = 20;

                new StringBuilder("StaticStore.index = 20 E; --> ").append(Arrays.deepToString(AppState.screenData[20]));

                AppState.saveState();

                startActivity(new Intent(this, DynamicCanvas.class));

            }

        } else if (listIndex == 42) {

            // The rows of this list are dispatched by position. Reordering or inserting menu
            // entries changes which action each row performs.
            if (selectedIdx == 0) {

                pushListState();

                String result = AccountStore.lookupAccount(AccountStore.accountKey, AccountStore.accountName);
                AppState.saveState();

                new StringBuilder("StaticStore.isAccTypeRefresh -->").append(AppState.isAccTypeRefresh);
                AppState.saveState();
                // If the lookup returns "EMPTY" or a refresh is flagged, the account types are
                // fetched through screen 220 before any further step. The flag is cleared first,
                // so the next selection uses the cached result unless something sets the flag
                // again.
                if (result.equals("EMPTY") || AppState.isAccTypeRefresh) {

                    // account types are not cached yet or must be refreshed: fetch them first
                    AppState.isAccTypeRefresh = false;

                    AppState.screenKey = "APTF";
                    AppState.screenArg = "";
                    // The two fetch paths for rows 0 and 2 are identical apart from this value, -1
                    // here and -11 there.
                    AppState.screenFlag = -1;
                    AppState.screenIndex = 220;

                    // Row 220 is replaced with a new array rather than patched column by column.
                    // No earlier contents of that row survive.
                    AppState.screenData[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    // This point is reached only when the account types are already cached and no
                    // refresh is pending.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

                    buildConfirmDialog(builder1, "Do you know the IFS Code of the Bank?").show();
                }

            } else if (selectedIdx == 1) {

                pushListState();

                // Branch 46 reads isCached. Setting it true here leads that list to the payment
                // screens, and setting it false in row 3 leads it to the deregistration screens.
                AppState.menuNavigator.isCached = true;

                AppState.menuNavigator.serviceRequest = new SelectionState();
                AppState.menuNavigator.serviceRequest.listIndex = 162;
                AppState.menuNavigator.serviceRequest.menuType = "OT";
                AppState.menuNavigator.serviceRequest.listHeader = AppState.listHeader;
                AppState.menuNavigator.serviceRequest.more = false;

                startActivity(AppState.menuNavigator.createListIntent(AppState.menuNavigator.serviceRequest, getApplicationContext()));

            } else if (selectedIdx == 2) {

                String result = AccountStore.lookupAccount(AccountStore.accountKey, AccountStore.accountName);
                AppState.saveState();

                // Unlike row 0, the fetch path here does not push the list state. pushListState
                // runs only in the else branch, after pageIndex is reset to 0.
                if (result.equals("EMPTY") || AppState.isAccTypeRefresh) {

                    AppState.isAccTypeRefresh = false;

                    AppState.screenKey = "APTF";
                    AppState.screenArg = "";
                    AppState.screenFlag = -11;
                    AppState.screenIndex = 220;

                    AppState.screenData[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    // The page index is reset before screen 213 opens, so it starts at the first
                    // page.
                    AppState.pageIndex = 0;
                    pushListState();

                    AppState.screenIndex = 213;
                    AppState.keepHistory = false;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }

            } else if (selectedIdx == 3) {//Beneficiary Deregistration

                pushListState();

                // Clearing isCached makes list 46 take its deregistration paths when the user
                // reaches it from here.
                AppState.menuNavigator.isCached = false;
                AppState.screenData[196][0] = "Beneficiary Deregistration";
                AppState.screenTitle = "Beneficiary Deregistration";

                AppState.keepHistory = false;
                AppState.screenIndex = 196;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selectedIdx == 4) {
                pushListState();
                startActivity(AppState.menuNavigator.buildIfscSearchIntent(getApplicationContext()));
            }

        } else if (listIndex == 43) {

            // Each option is honoured only while its service flag is on. A disabled option, or any
            // other row, shows unavailableMessage and leaves the state untouched.
            if (selectedIdx == 0 && AppState.isBankingEnabled) {

                // serviceType is set before the intent is built, so the value is already in place
                // when the intent is created.
                AppState.serviceType = "banking";

                pushListState();

                startActivity(AppState.menuNavigator.buildInstantTransferTextIntent(this));

            } else if (selectedIdx == 1 && AppState.isNeftEnabled) {

                pushListState();

                startActivity(AppState.menuNavigator.buildBeneficiaryMenuIntent("NEFT", getApplicationContext()));

            } else {

                AppState.showMessage(getApplicationContext(), unavailableMessage);

            }


        } else if (listIndex == 44) {

            // This list does not start an activity. It writes the chosen account type into
            // argValues[2], marks the data changed and asks the canvas view to navigate to the
            // current screen again.
            AppState.argValues[2] = AppState.menuNavigator.accountTypeRecords[selectedIdx][0];
            AppState.dataChanged = true;

            // Any exception from navigation is printed and swallowed. When that happens, argValues
            // and dataChanged stay updated even though the screen was not redrawn.
            try {
                AppState.menuNavigator.canvasView.navigate(AppState.screenIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (listIndex == 45) {

            // In the lists that take a header row, the header opens the listing screen with
            // itemCount, and a record row uses selectedIdx as an index into the matching record
            // array. That index must therefore be within the array's length.
            if (isHeader) {

                AppState.screenData[81][3] = AppState.menuNavigator.itemCount;
                AppState.screenIndex = 81;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[84][5] = AppState.menuNavigator.partnerBankRecords[selectedIdx][0];

                pushListState();

                AppState.screenIndex = 84;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 46) {

            if (isHeader) {

                // isCached picks the flow here. When it is false, the header opens deregistration
                // screen 196. When it is true, the header opens payment screen 87.
                if (!AppState.menuNavigator.isCached) {

                    AppState.screenData[196][0] = "Beneficiary Deregistration";
                    AppState.screenData[196][3] = AppState.accountNumber;
                    AppState.screenData[196][4] = AppState.menuNavigator.itemCount;
                    AppState.screenData[196][5] = "";
                    AppState.screenData[196][6] = "";
                    AppState.screenData[196][7] = "";

                    AppState.screenIndex = 196;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[87][0] = "Beneficiary Payment";
                    AppState.screenData[87][3] = "P";
                    AppState.screenData[87][4] = AppState.menuNavigator.itemCount;
                    AppState.screenData[87][5] = "";

                    AppState.screenIndex = 87;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }

            } else {

                // Only a cached list that is not active opens payment screen 88. Every other case
                // goes to deregistration screen 91 and sets refreshRequired.
                if (AppState.menuNavigator.isCached && !AppState.menuNavigator.isActive) {

                    AppState.screenData[88][5] = menuItems[selectedIdx];
                    AppState.screenIndex = 88;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.refreshRequired = true;

                    AppState.screenData[91][0] = "Beneficiary Deregistration";
                    AppState.screenTitle = "Beneficiary Deregistration";
                    AppState.screenData[91][1] = "AP4D;Y";
                    AppState.screenData[91][3] = menuItems[selectedIdx];

                    AppState.screenIndex = 91;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }

            }

        } else if (listIndex == 47) {//Partner Bank Deregistration

            if (isHeader) {

                AppState.screenData[89][3] = "P";
                AppState.screenData[89][4] = AppState.menuNavigator.itemCount;
                AppState.screenIndex = 89;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // Branches 46 and 47 both write row 91. Column 0 is overwritten each time, so the
                // title always matches the branch that ran last.
                if (!AppState.menuNavigator.isVisible || AppState.menuNavigator.isFirstRun) {

                    AppState.screenData[91][0] = "Partner Bank Deregistration";
                    AppState.screenData[91][3] = menuItems[selectedIdx];

                    pushListState();

                    AppState.screenIndex = 91;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[90][4] = menuItems[selectedIdx];

                    pushListState();

                    AppState.screenIndex = 90;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (listIndex == 48) {

            if (isHeader) {

                AppState.screenData[93][3] = AppState.menuNavigator.beLabel;
                AppState.screenData[93][4] = AppState.menuNavigator.itemCount;
                AppState.screenIndex = 93;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // The flag in column 2 is compared after trimming and upper-casing, so " y" counts
                // as "Y". The column must not be null, or the call throws.
                if (AppState.menuNavigator.entityItems[selectedIdx][2].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[94][3] = AppState.menuNavigator.entityItems[selectedIdx][0];
                    AppState.screenIndex = 94;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    // Row 96 is filled from lists 48, 49 and 50, and columns 4 to 7 record how far
                    // the selection went. List 48 writes N, "", N, "". List 49 writes Y, the
                    // scheme code, N, "". List 50 writes Y, ftLabel, Y, the scheme item code. A
                    // new caller of row 96 has to follow the same pattern.
                    AppState.screenData[96][3] = AppState.menuNavigator.msLabel;
                    AppState.screenData[96][4] = "N";
                    AppState.screenData[96][5] = "";
                    AppState.screenData[96][6] = "N";
                    AppState.screenData[96][7] = "";

                    AppState.screenIndex = 96;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (listIndex == 49) {

            if (isHeader) {

                AppState.screenData[94][3] = AppState.menuNavigator.msLabel;
                AppState.screenData[94][4] = AppState.menuNavigator.itemCount;
                AppState.screenIndex = 94;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // A scheme flagged "Y" opens screen 95 for a further level. Any other value
                // completes the selection on screen 96.
                if (AppState.menuNavigator.entitySchemes[selectedIdx][2].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[95][3] = AppState.menuNavigator.msLabel;
                    AppState.screenData[95][4] = AppState.menuNavigator.entitySchemes[selectedIdx][0];

                    AppState.screenIndex = 95;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[96][3] = AppState.menuNavigator.msLabel;
                    AppState.screenData[96][4] = "Y";
                    AppState.screenData[96][5] = AppState.menuNavigator.entitySchemes[selectedIdx][0];
                    AppState.screenData[96][6] = "N";
                    AppState.screenData[96][7] = "";

                    AppState.screenIndex = 96;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (listIndex == 50) {

            if (isHeader) {

                AppState.screenData[95][3] = AppState.menuNavigator.msLabel;
                AppState.screenData[95][4] = AppState.menuNavigator.ftLabel;
                AppState.screenData[95][5] = AppState.menuNavigator.itemCount;

                AppState.screenIndex = 95;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[96][3] = AppState.menuNavigator.msLabel;
                AppState.screenData[96][4] = "Y";
                AppState.screenData[96][5] = AppState.menuNavigator.ftLabel;
                AppState.screenData[96][6] = "Y";
                // This is the deepest level of the three-level chain, so both level markers in row
                // 96 are "Y".
                AppState.screenData[96][7] = AppState.menuNavigator.schemeItems[selectedIdx][0];

                pushListState();

                AppState.screenIndex = 96;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 51) {

            if (isHeader) {

                AppState.screenData[98][4] = AppState.menuNavigator.itemCount;
                AppState.screenIndex = 98;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[99][3] = menuItems[selectedIdx];

                pushListState();

                AppState.screenIndex = 99;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 52) {

            if (isHeader) {

                AppState.screenData[100][4] = AppState.menuNavigator.itemCount;
                AppState.screenData[100][5] = "";
                AppState.screenIndex = 100;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // refreshRequired is set together with the screen index, so the target screen
                // starts with the flag already set.
                AppState.screenData[101][5] = menuItems[selectedIdx];
                AppState.refreshRequired = true;
                AppState.screenIndex = 101;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 53) {

            if (isHeader) {

                AppState.screenData[102][4] = AppState.menuNavigator.itemCount;
                AppState.screenData[102][5] = "";
                AppState.screenIndex = 102;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[103][5] = menuItems[selectedIdx];
                AppState.refreshRequired = true;
                AppState.screenIndex = 103;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 54) {

            if (selectedIdx == 0) {

                pushListState();

                AppState.screenIndex = 34;
                AppState.keepHistory = false;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selectedIdx == 1) {

                pushListState();

                // Choosing row 1 starts a new instance of this same activity with listIndex 151
                // and the items from getMenuItems(). The extras are read back under the keys
                // "listIndex", "menuItem", "listHeader" and "more".
                String[] bTypes = getMenuItems();

                Intent intent = new Intent(getApplicationContext(), ListSelection.class);

                intent.putExtra("listIndex", 151);
                intent.putExtra("menuItem", bTypes);

                intent.putExtra("listHeader", AppState.listHeader);
                intent.putExtra("more", false);

                startActivity(intent);

            } else if (selectedIdx == 2) {

                pushListState();

                AppState.screenIndex = 111;
                AppState.keepHistory = false;

                startActivity(new Intent(this, DynamicCanvas.class));

            }

        } else if (listIndex == 55) {

            if (isHeader) {

                AppState.screenData[35][3] = AppState.menuNavigator.menuTitle;
                AppState.screenData[35][4] = AppState.menuNavigator.itemCount;
                AppState.screenIndex = 35;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                pushListState();

                AppState.screenData[36][3] = AppState.menuNavigator.payeeList[selectedIdx][0];
                AppState.screenIndex = 36;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 56) {

            if (isHeader) {

                AppState.screenData[37][3] = AppState.menuNavigator.itemCount;
                AppState.screenIndex = 37;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                pushListState();

                AppState.screenData[38][3] = AppState.menuNavigator.institutionItems[selectedIdx][0];
                AppState.screenIndex = 38;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 57) {

            // This list has no header branch, so every selection indexes categoryRecords, and
            // selectedIdx must be a valid record index.
            if (AppState.menuNavigator.categoryRecords[selectedIdx][2].trim().toUpperCase().equals("Y")) {

                AppState.screenData[39][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[39][4] = AppState.menuNavigator.otpVerifiedFlag;
                // isPermitted is written as the letter "Y" or "N", not as a boolean string.
                AppState.screenData[39][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                AppState.screenData[39][6] = AppState.menuNavigator.categoryRecords[selectedIdx][0].trim();
                AppState.screenData[39][7] = "001";

                pushListState();

                AppState.screenIndex = 39;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // Row 104 is shared by lists 57, 58 and 59, and columns 7 to 10 follow the same
                // layering. List 57 writes N, "", N, "". List 58 writes Y, the subcategory code,
                // N, "". List 59 writes the OTP flag, sessionToken, Y, the course code.
                AppState.screenData[104][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[104][4] = AppState.menuNavigator.otpVerifiedFlag;
                AppState.screenData[104][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                AppState.screenData[104][6] = AppState.menuNavigator.categoryRecords[selectedIdx][0].trim();
                AppState.screenData[104][7] = "N";
                AppState.screenData[104][8] = "";
                AppState.screenData[104][9] = "N";
                AppState.screenData[104][10] = "";

                pushListState();

                AppState.screenIndex = 104;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 58) {

            if (isHeader) {

                AppState.screenData[105][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[105][4] = AppState.menuNavigator.otpVerifiedFlag;
                AppState.screenData[105][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                AppState.screenData[105][6] = AppState.menuNavigator.itemCount;

                AppState.screenIndex = 105;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // A subcategory flagged "Y" opens screen 106 for the course level. Otherwise the
                // selection ends on screen 104 with the subcategory code in column 8.
                if (AppState.menuNavigator.subCategoryRecords[selectedIdx][2].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[106][3] = AppState.menuNavigator.titleCode;
                    AppState.screenData[106][4] = AppState.menuNavigator.otpVerifiedFlag;
                    AppState.screenData[106][5] = AppState.menuNavigator.subCategoryRecords[selectedIdx][0];
                    AppState.screenData[106][6] = "0001";

                    pushListState();

                    AppState.screenIndex = 106;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[104][3] = AppState.menuNavigator.titleCode;
                    AppState.screenData[104][4] = AppState.menuNavigator.otpVerifiedFlag;
                    AppState.screenData[104][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                    AppState.screenData[104][6] = AppState.menuNavigator.statusCode;
                    AppState.screenData[104][7] = "Y";
                    AppState.screenData[104][8] = AppState.menuNavigator.subCategoryRecords[selectedIdx][0];
                    AppState.screenData[104][9] = "N";
                    AppState.screenData[104][10] = "";

                    pushListState();

                    AppState.screenIndex = 104;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (listIndex == 59) {

            if (isHeader) {

                AppState.screenData[106][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[106][4] = AppState.menuNavigator.otpVerifiedFlag;
                // The header branch also reads subCategoryRecords at selectedIdx, so selectedIdx
                // must be a valid subcategory index even for a header tap.
                AppState.screenData[106][5] = AppState.menuNavigator.subCategoryRecords[selectedIdx][0];
                AppState.screenData[106][6] = AppState.menuNavigator.itemCount;

                AppState.screenIndex = 106;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[104][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[104][4] = AppState.menuNavigator.otpVerifiedFlag;
                AppState.screenData[104][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                AppState.screenData[104][6] = AppState.menuNavigator.statusCode;
                // The OTP state is written as "Y" or "N" here, while lists 57 and 58 write the
                // literal N or Y in this column.
                AppState.screenData[104][7] = AppState.menuNavigator.isOtpVerified ? "Y" : "N";
                AppState.screenData[104][8] = AppState.menuNavigator.sessionToken;
                AppState.screenData[104][9] = "Y";
                AppState.screenData[104][10] = AppState.menuNavigator.courseRecords[selectedIdx][0];

                pushListState();

                AppState.screenIndex = 104;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 60) {

            // The list state is pushed and saved before the label is examined. Both steps happen
            // even when the label matches no branch below.
            pushListState();

            AppState.saveState();

            // Full and minimum labels are matched by prefix, but part and excess labels must equal
            // the trimmed text exactly. A label such as "Part Payment due" therefore matches no
            // branch, and no screen is started.
            String selected = menuItems[selectedIdx].trim();

            if (selected.startsWith("Full Payment")) {

                // The flag in column 9 of the first payment option row chooses the screen pair.
                // Anything that trims and upper-cases to "Y" goes to 110 or 108, and everything
                // else goes to 109 or 107. On the non-"Y" path, column 9 is copied into screen
                // column 11 and column 12 is cleared. On the "Y" path, column 11 is the literal
                // "Y" and column 12 is left as it was.
                if (!AppState.menuNavigator.paymentOptionsData[0][9].trim().toUpperCase().equals("Y")) {

                    // Option columns 0 and 2 through 8 map onto screen columns 3 through 10, and
                    // option column 1 is never copied. For example, option column 2 lands in
                    // screen column 4, and option column 8 lands in screen column 10.
                    AppState.screenData[109][3] = AppState.menuNavigator.paymentOptionsData[0][0];
                    AppState.screenData[109][4] = AppState.menuNavigator.paymentOptionsData[0][2];
                    AppState.screenData[109][5] = AppState.menuNavigator.paymentOptionsData[0][3];
                    AppState.screenData[109][6] = AppState.menuNavigator.paymentOptionsData[0][4];
                    AppState.screenData[109][7] = AppState.menuNavigator.paymentOptionsData[0][5];
                    AppState.screenData[109][8] = AppState.menuNavigator.paymentOptionsData[0][6];
                    AppState.screenData[109][9] = AppState.menuNavigator.paymentOptionsData[0][7];
                    AppState.screenData[109][10] = AppState.menuNavigator.paymentOptionsData[0][8];
                    AppState.screenData[109][11] = AppState.menuNavigator.paymentOptionsData[0][9];
                    AppState.screenData[109][12] = "";
                    AppState.screenData[109][13] = "F";
                    // Column 14 takes option column 16 for a full payment and option column 17 for
                    // a minimum payment. The part and excess branches below never write column 14.
                    AppState.screenData[109][14] = AppState.menuNavigator.paymentOptionsData[0][16];
                    AppState.screenData[109][15] = AppState.menuNavigator.txnId;

                    AppState.screenIndex = 109;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[110][3] = AppState.menuNavigator.paymentOptionsData[0][0];
                    AppState.screenData[110][4] = AppState.menuNavigator.paymentOptionsData[0][2];
                    AppState.screenData[110][5] = AppState.menuNavigator.paymentOptionsData[0][3];
                    AppState.screenData[110][6] = AppState.menuNavigator.paymentOptionsData[0][4];
                    AppState.screenData[110][7] = AppState.menuNavigator.paymentOptionsData[0][5];
                    AppState.screenData[110][8] = AppState.menuNavigator.paymentOptionsData[0][6];
                    AppState.screenData[110][9] = AppState.menuNavigator.paymentOptionsData[0][7];
                    AppState.screenData[110][10] = AppState.menuNavigator.paymentOptionsData[0][8];
                    AppState.screenData[110][11] = "Y";
                    AppState.screenData[110][13] = "F";
                    AppState.screenData[110][14] = AppState.menuNavigator.paymentOptionsData[0][16];
                    AppState.screenData[110][15] = AppState.menuNavigator.txnId;

                    AppState.screenIndex = 110;

                    startActivity(new Intent(this, DynamicCanvas.class));

                }

            } else if (selected.startsWith("Minimum Payment")) {

                if (!AppState.menuNavigator.paymentOptionsData[0][9].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[109][3] = AppState.menuNavigator.paymentOptionsData[0][0];
                    AppState.screenData[109][4] = AppState.menuNavigator.paymentOptionsData[0][2];
                    AppState.screenData[109][5] = AppState.menuNavigator.paymentOptionsData[0][3];
                    AppState.screenData[109][6] = AppState.menuNavigator.paymentOptionsData[0][4];
                    AppState.screenData[109][7] = AppState.menuNavigator.paymentOptionsData[0][5];
                    AppState.screenData[109][8] = AppState.menuNavigator.paymentOptionsData[0][6];
                    AppState.screenData[109][9] = AppState.menuNavigator.paymentOptionsData[0][7];
                    AppState.screenData[109][10] = AppState.menuNavigator.paymentOptionsData[0][8];
                    AppState.screenData[109][11] = AppState.menuNavigator.paymentOptionsData[0][9];
                    AppState.screenData[109][12] = "";
                    AppState.screenData[109][13] = "M";
                    AppState.screenData[109][14] = AppState.menuNavigator.paymentOptionsData[0][17];
                    AppState.screenData[109][15] = AppState.menuNavigator.txnId;

                    AppState.screenIndex = 109;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[110][3] = AppState.menuNavigator.paymentOptionsData[0][0];
                    AppState.screenData[110][4] = AppState.menuNavigator.paymentOptionsData[0][2];
                    AppState.screenData[110][5] = AppState.menuNavigator.paymentOptionsData[0][3];
                    AppState.screenData[110][6] = AppState.menuNavigator.paymentOptionsData[0][4];
                    AppState.screenData[110][7] = AppState.menuNavigator.paymentOptionsData[0][5];
                    AppState.screenData[110][8] = AppState.menuNavigator.paymentOptionsData[0][6];
                    AppState.screenData[110][9] = AppState.menuNavigator.paymentOptionsData[0][7];
                    AppState.screenData[110][10] = AppState.menuNavigator.paymentOptionsData[0][8];
                    AppState.screenData[110][11] = "Y";
                    AppState.screenData[110][13] = "M";
                    AppState.screenData[110][14] = AppState.menuNavigator.paymentOptionsData[0][17];
                    AppState.screenData[110][15] = AppState.menuNavigator.txnId;

                    AppState.screenIndex = 110;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }

            } else if (selected.equals("Part Payment")) {

                if (!AppState.menuNavigator.paymentOptionsData[0][9].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[107][3] = AppState.menuNavigator.paymentOptionsData[0][0];
                    AppState.screenData[107][4] = AppState.menuNavigator.paymentOptionsData[0][2];
                    AppState.screenData[107][5] = AppState.menuNavigator.paymentOptionsData[0][3];
                    AppState.screenData[107][6] = AppState.menuNavigator.paymentOptionsData[0][4];
                    AppState.screenData[107][7] = AppState.menuNavigator.paymentOptionsData[0][5];
                    AppState.screenData[107][8] = AppState.menuNavigator.paymentOptionsData[0][6];
                    AppState.screenData[107][9] = AppState.menuNavigator.paymentOptionsData[0][7];
                    AppState.screenData[107][10] = AppState.menuNavigator.paymentOptionsData[0][8];
                    AppState.screenData[107][11] = AppState.menuNavigator.paymentOptionsData[0][9];
                    AppState.screenData[107][12] = "";
                    AppState.screenData[107][13] = "P";
                    AppState.screenData[107][15] = AppState.menuNavigator.txnId;

                    AppState.screenIndex = 107;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[108][3] = AppState.menuNavigator.paymentOptionsData[0][0];
                    AppState.screenData[108][4] = AppState.menuNavigator.paymentOptionsData[0][2];
                    AppState.screenData[108][5] = AppState.menuNavigator.paymentOptionsData[0][3];
                    AppState.screenData[108][6] = AppState.menuNavigator.paymentOptionsData[0][4];
                    AppState.screenData[108][7] = AppState.menuNavigator.paymentOptionsData[0][5];
                    AppState.screenData[108][8] = AppState.menuNavigator.paymentOptionsData[0][6];
                    AppState.screenData[108][9] = AppState.menuNavigator.paymentOptionsData[0][7];
                    AppState.screenData[108][10] = AppState.menuNavigator.paymentOptionsData[0][8];
                    AppState.screenData[108][11] = "Y";
                    AppState.screenData[108][13] = "P";
                    AppState.screenData[108][15] = AppState.menuNavigator.txnId;

                    AppState.screenIndex = 108;

                    startActivity(new Intent(this, DynamicCanvas.class));

                }

            } else if (selected.equals("Excess Payment")) {

                if (!AppState.menuNavigator.paymentOptionsData[0][9].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[107][3] = AppState.menuNavigator.paymentOptionsData[0][0];
                    AppState.screenData[107][4] = AppState.menuNavigator.paymentOptionsData[0][2];
                    AppState.screenData[107][5] = AppState.menuNavigator.paymentOptionsData[0][3];
                    AppState.screenData[107][6] = AppState.menuNavigator.paymentOptionsData[0][4];
                    AppState.screenData[107][7] = AppState.menuNavigator.paymentOptionsData[0][5];
                    AppState.screenData[107][8] = AppState.menuNavigator.paymentOptionsData[0][6];
                    AppState.screenData[107][9] = AppState.menuNavigator.paymentOptionsData[0][7];
                    AppState.screenData[107][10] = AppState.menuNavigator.paymentOptionsData[0][8];
                    AppState.screenData[107][11] = AppState.menuNavigator.paymentOptionsData[0][9];
                    AppState.screenData[107][12] = "";
                    AppState.screenData[107][13] = "P";
                    AppState.screenData[107][15] = AppState.menuNavigator.txnId;

                    AppState.screenIndex = 107;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[108][3] = AppState.menuNavigator.paymentOptionsData[0][0];
                    AppState.screenData[108][4] = AppState.menuNavigator.paymentOptionsData[0][2];
                    AppState.screenData[108][5] = AppState.menuNavigator.paymentOptionsData[0][3];
                    AppState.screenData[108][6] = AppState.menuNavigator.paymentOptionsData[0][4];
                    AppState.screenData[108][7] = AppState.menuNavigator.paymentOptionsData[0][5];
                    AppState.screenData[108][8] = AppState.menuNavigator.paymentOptionsData[0][6];
                    AppState.screenData[108][9] = AppState.menuNavigator.paymentOptionsData[0][7];
                    AppState.screenData[108][10] = AppState.menuNavigator.paymentOptionsData[0][8];
                    AppState.screenData[108][11] = "Y";
                    AppState.screenData[108][13] = "P";
                    AppState.screenData[108][15] = AppState.menuNavigator.txnId;

                    AppState.screenIndex = 108;

                    startActivity(new Intent(this, DynamicCanvas.class));

                }

            }

        }
    }
}
