package com.vellanix.banking;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Screen that turns a list choice into shared AppState changes and then starts the next screen.
 * Which list was shown is known only from the request code passed to onItemClicked.
 */
public class ListSelection extends FragmentActivity {

    // Handles the item chosen in a list shown for the given request code.
    private void onItemClicked(int requestCode, int position, boolean isFromJSON) {
        if (requestCode == 200) {
            // Column 3 becomes "A" before the position is checked, so it is overwritten even when
            // no position matches.
            AppState.formDefinitions[209][3] = "A";
            if (position == 0) {
                AppState.formDefinitions[209][4] = "S";
                // listSelected is true only when column 5 was filled from a list (201, 202, 207).
                // Here column 5 is cleared, so the flag is cleared with it.
                AppState.listSelected = false;
                AppState.formDefinitions[209][5] = "";
                pushListState();
                AppState.currentForm = 219;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else if (position == 1) {
                pushListState();
                // Column 4 records the branch taken: "S", "L" or "T". Request 207 also writes "L",
                // matching the loan branch.
                AppState.formDefinitions[209][4] = "L";
                Intent t = AppState.controller.createLoanListIntent(getApplicationContext());
                startActivity(t);
            } else if (position == 2) {
                AppState.formDefinitions[209][4] = "T";
                pushListState();
                Intent t = AppState.controller.createTermListIntent(getApplicationContext());
                startActivity(t);
            }

        } else if (requestCode == 201) {
            if (position < 9) {
                // Items 0 to 8 carry a one-character code and item 9 a two-character one. A
                // position above 9 leaves column 5 unchanged but still opens form 209. Each label
                // must be at least that long, or substring throws.
                AppState.formDefinitions[209][5] = menuItems[position].substring(0, 1);
            } else if (position == 9) {
                AppState.formDefinitions[209][5] = menuItems[position].substring(0, 2);
            }
            AppState.listSelected = true;
            pushListState();
            AppState.currentForm = 209;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (requestCode == 202) {
            // The code here is the first three characters, so every label in this list needs at
            // least three.
            AppState.formDefinitions[209][5] = menuItems[position].substring(0, 3);
            AppState.listSelected = true;

            pushListState();
            AppState.currentForm = 209;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (requestCode == 203) {
            if (position == 0) {
                AppState.requestFields[5] = "A";
            } else if (position == 1) {
                AppState.requestFields[5] = "C";
            }
            pushListState();
            Intent t = AppState.controller.createStatusListIntent(getApplicationContext());
            startActivity(t);

        } else if (requestCode == 204) {
            AppState.listSelected = false;
            if (position == 0) {
                AppState.requestFields[6] = "S";
            } else if (position == 1) {
                AppState.requestFields[6] = "C";
            }

            pushListState();
            Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
            // Fixed consent text is passed as the response body, and formName "fd" tells the
            // display screen which layout to use.
            String fields = "I wish to link the fixed deposit to my source saving account for any debit.In case of insufficient balance,I authorise the bank to break my FD units and honour the transaction";
            intent.putExtra("response", fields);
            intent.putExtra("formName", "fd");
            startActivity(intent);

        } else if (requestCode == 205) {
            AppState.selectedAccount = AppState.accountNumbers[position];
            AppState.selectedAccType = AppState.accountTypes[position];
            new StringBuilder(">>>>>>>>>>>StaticStore.selectedAccType").append(AppState.selectedAccType);
            AppState.syncState();
            pushListState();
            AppState.accountSelected = true;
            AppState.restoreForm = false;
            AppState.currentForm = 218;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (requestCode == 206) {
            if (position == 0) {
                AppState.formDefinitions[209][3] = "E";
            } else if (position == 1) {
                AppState.formDefinitions[209][3] = "O";
            }
            pushListState();
            Intent t = AppState.controller.createTypeListIntent(getApplicationContext());
            startActivity(t);

        } else if (requestCode == 207) {
            AppState.formDefinitions[209][4] = "L";
            AppState.listSelected = true;
            AppState.formDefinitions[209][5] = menuItems[position].substring(0, 1);
            pushListState();
            AppState.currentForm = 209;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (requestCode == 208) {
            if (position == 0) {
                // The flag set here changes what position 1 does next. It is cleared there, so the
                // account code and empty input are applied only once after a position-0 choice.
                AppState.disableRequested = true;
                pushListState();
                AppState.currentForm = 139;
                AppState.restoreForm = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else if (position == 1) {
                if (AppState.disableRequested) {
                    AppState.disableRequested = false;
                    AppState.formDefinitions[82][2] = AppState.accountCode;
                    AppState.formDefinitions[82][7] = "4-4-N-Y-Y";
                    AppState.inputText = "";
                    pushListState();
                    AppState.currentForm = 82;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.formDefinitions[82][7] = "4-4-N-Y-Y";
                    pushListState();
                    AppState.currentForm = 82;
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (requestCode == 209) {
            if (position == 0) {

            }
        } else if (requestCode == 210) {
            // This path fills form 213 from the current account and the controller's last balance,
            // and does not push list state.
            if (isFromJSON) {

                AppState.formDefinitions[213][3] = AppState.currentAccount;
                AppState.formDefinitions[213][4] = AppState.controller.lastBalance;
                AppState.formDefinitions[213][5] = "";
                AppState.formDefinitions[213][6] = "";
                String st = Arrays.deepToString(AppState.formDefinitions[213]);
                AppState.syncState();
                AppState.currentForm = 213;
                startActivity(new Intent(this, DynamicCanvas.class));


            } else {

                pushListState();
                String strr = AccountStore.read(AccountStore.prefsName, AccountStore.accountTypesKey);

                // Drops the last character of the stored type list. An empty stored string would
                // make substring throw.
                String strr1 = strr.substring(0, strr.length() - 1);

                // The row's trimmed column 4 is the prefix looked up in the stored type list. The
                // result replaces column 4 in the record below.
                String value = AppState.controller.findValueByPrefix(strr1, AppState.controller.accountRows[position][4].trim());

                // Record is columns 0 to 3, the looked-up value, then column 5, joined with ';',
                // e.g. "a;b;c;d;value;f".
                String st = AppState.controller.accountRows[position][0] + ";" + AppState.controller.accountRows[position][1] + ";" + AppState.controller.accountRows[position][2] + ";" + AppState.controller.accountRows[position][3] + ";" + value + ";" + AppState.controller.accountRows[position][5];

                Intent intent = new Intent(this, DisplayableView.class);

                intent.putExtra("response", st);
                intent.putExtra("formName", "NL00");
                startActivity(intent);
            }
        } else if (requestCode == 211) {
            if (position == 0) {
                pushListState();
                // A fresh SelectionState per choice keeps settings from an earlier list from
                // leaking in. targetForm says which form the next list leads to.
                AppState.controller.selectionState = new SelectionState();
                AppState.controller.selectionState.targetForm = 174;
                AppState.controller.selectionState.transferType = "FT";
                AppState.controller.selectionState.items = AppState.selectionData;
                AppState.controller.selectionState.enabled = false;
                Intent t = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
                startActivity(t);

            } else if (position == 1) {
                String cbsSync = AccountStore.read(AccountStore.prefsName, AccountStore.accountTypesKey);
                AppState.syncState();
                // "EMPTY" means no account types are stored yet. forceTypeFetch demands a refetch
                // even when some are stored. Either one routes through the type-fetch form
                // instead.
                if (!cbsSync.equals("EMPTY") && !AppState.forceTypeFetch) {
                    pushListState();
                    AppState.currentForm = 1;
                    AppState.restoreForm = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    // account types are not stored yet: fetch them first
                    AppState.forceTypeFetch = false;
                    AppState.transactionCode = "APTF";
                    AppState.fetchValue = "";
                    // pendingAction tells the fetch screen where to resume afterwards. Each menu
                    // entry uses its own value: 1, -10, -5 and -8.
                    AppState.pendingAction = 1;
                    AppState.currentForm = 220;
                    // Form 220 is a shared slot that each branch replaces with a whole new
                    // definition. The arrays differ in length and layout (8, 10, 12 or 14
                    // entries), so the order of entries in each must match what the canvas expects
                    // for that transaction code.
                    AppState.formDefinitions[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else if (position == 2) {
                pushListState();
                AppState.controller.selectionState = new SelectionState();
                AppState.controller.selectionState.targetForm = 165;
                AppState.controller.selectionState.transferType = "OT";
                AppState.controller.selectionState.items = AppState.selectionData;
                AppState.controller.selectionState.enabled = false;
                Intent t = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
                startActivity(t);
            } else if (position == 3) {
                String cbsSync = AccountStore.read(AccountStore.prefsName, AccountStore.accountTypesKey);
                AppState.syncState();
                if (!cbsSync.equals("EMPTY") && !AppState.forceTypeFetch) {
                    pushListState();
                    AppState.currentForm = 187;
                    AppState.restoreForm = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.forceTypeFetch = false;
                    AppState.transactionCode = "APTF";
                    AppState.fetchValue = "";
                    AppState.pendingAction = -10;
                    AppState.currentForm = 220;
                    AppState.formDefinitions[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else if (position == 4) {
                pushListState();
                AppState.currentForm = 184;
                AppState.restoreForm = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (requestCode == 212) {
            if (position == 0) {
                pushListState();
                AppState.controller.selectionState = new SelectionState();
                AppState.controller.selectionState.targetForm = 172;
                AppState.controller.selectionState.transferType = "OT";
                AppState.controller.selectionState.items = AppState.selectionData;
                AppState.controller.selectionState.enabled = false;
                Intent t = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
                startActivity(t);
            } else if (position == 1) {
                AppState.formDefinitions[210][3] = "ALL";
                pushListState();
                AppState.currentForm = 210;
                AppState.restoreForm = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (requestCode == 213) {
            if (position == 0) {
                // Unlike the 211 entries, list state is pushed here before the type check, so it
                // is pushed on the fetch path as well.
                pushListState();
                String cbsSync = AccountStore.read(AccountStore.prefsName, AccountStore.accountTypesKey);
                AppState.syncState();
                if (!cbsSync.equals("EMPTY") && !AppState.forceTypeFetch) {
                    AppState.accountSelected = true;
                    // Marks the AADHAAR registration flow. It is cleared again when a 216 choice
                    // builds its summary.
                    AppState.aadhaarFlow = true;
                    AppState.transactionCode = "AP2U";
                    AppState.formDefinitions[220] = new String[]{"Beneficiary Registration", "AP2U;Y", AppState.accountCode, "Beneficiary AADHAAR No.", "", "Nickname", "4-4-N-Y-Y", "12-12-N-N-N", "", "1-20-ANW-N-N", "4", "true", "true", "Y"};
                    AppState.currentForm = 220;
                    AppState.restoreForm = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.forceTypeFetch = false;
                    AppState.transactionCode = "APTF";
                    AppState.fetchValue = "";
                    AppState.pendingAction = -5;
                    AppState.currentForm = 220;
                    AppState.formDefinitions[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else if (position == 1) {
                pushListState();
                AppState.controller.selectionState = new SelectionState();
                AppState.controller.selectionState.targetForm = 177;
                AppState.controller.selectionState.transferType = "OT";
                AppState.controller.selectionState.items = AppState.selectionData;
                AppState.controller.selectionState.enabled = false;
                Intent t = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
                startActivity(t);
            } else if (position == 2) {
                String cbsSync = AccountStore.read(AccountStore.prefsName, AccountStore.accountTypesKey);
                AppState.syncState();
                if (!cbsSync.equals("EMPTY") && !AppState.forceTypeFetch) {
                    pushListState();
                    AppState.transactionCode = "AP6U";
                    AppState.formDefinitions[220] = new String[]{"Beneficiary Details", "AP6U;Y", AppState.accountCode, "Search Beneficiary", "001", "4-4-N-Y-Y", "0-20-ANW-N-N", "", "3", "false", "false", "N"};
                    AppState.currentForm = 220;
                    AppState.restoreForm = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.forceTypeFetch = false;
                    AppState.transactionCode = "APTF";
                    AppState.fetchValue = "";
                    AppState.pendingAction = -8;
                    AppState.currentForm = 220;
                    AppState.formDefinitions[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else if (position == 3) {
                pushListState();
                AppState.transactionCode = "AP7U";
                AppState.formDefinitions[220] = new String[]{"Beneficiary Deregistration", "AP7U;Y", AppState.accountCode, "Search Beneficiary", "001", "4-4-N-Y-Y", "0-20-ANW-N-N", "", "3", "false", "false", "Y"};
                AppState.currentForm = 220;
                AppState.restoreForm = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (requestCode == 214) {
            // The chosen account number and type come from parallel arrays, so both must share the
            // same ordering and length.
            AppState.selectedAccount = AppState.accountNumbers[position];
            AppState.selectedAccType = AppState.accountTypes[position];
            AppState.transactionCode = "CH";
            AppState.formDefinitions[220] = new String[]{"Generate Card", "APCH;Y", AppState.accountCode, "001", "4-4-N-Y-Y", "", "2", "true", "true", "N"};

            AppState.currentForm = 220;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (requestCode == 215) {
            AppState.selectedAccount = AppState.accountNumbers[position];
            AppState.selectedAccType = AppState.accountTypes[position];
            AppState.transactionCode = "TP";
            AppState.formDefinitions[220] = new String[]{"Top-up", "APTP;Y", AppState.accountCode, "Card Number", "4-4-N-Y-Y", "16-16-N-N-N", "2", "true", "true", "N"};
            AppState.currentForm = 220;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (requestCode == 216) {
            // Column 4 of the current form 220 takes the chosen option's first column. The label
            // itself goes into request field 2.
            AppState.formDefinitions[220][4] = AppState.controller.optionRows[position][0];
            AppState.requestFields[2] = menuItems[position];

            // Summary is fields 1, the selected item, 3, amount and 5, joined with ';'. The amount
            // is prefixed with "Rs.", so "500" appears as "Rs.500".
            String fields = AppState.requestFields[1] + ";" + getSelectedItem() + ";" + AppState.requestFields[3] + ";Rs." + AppState.requestFields[4] + ";" + AppState.requestFields[5];
            Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
            intent.putExtra("response", fields);
            intent.putExtra("formName", "QN00");
            AppState.aadhaarFlow = false;
            startActivity(intent);
        }
    }

    LinearLayout layout;
    /**
     * Labels of the list just shown, indexed by position. Some branches keep only their leading
     * characters as a code.
     */
    private String[] menuItems;
    int selectionType;
    private String displayText = "";


}
