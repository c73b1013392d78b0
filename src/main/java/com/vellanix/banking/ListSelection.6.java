package com.vellanix.banking;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

/**
 * Activity that displays a list of menu items and handles the selected item.
 */
public class ListSelection extends FragmentActivity {

    private String[] menuItems;
    private boolean pending;
    private String title;
    /**
     * Shown for any service that its AppState flag has switched off.
     */
    private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";
    int selectedIndex, selectedIndex2;
    ListHelper adapter;
    boolean busy = false;
    String selectedItem = "";
    private String pendingItem = "";
    LinearLayout layout;
    Context context;

    /**
     * Dispatches a tap on this list by actionId (81 to 100); each id belongs to one kind of list.
     * selectedIndex indexes both menuItems and the matching AppState row table, so those tables
     * must list rows in the same order as the menu. When more is true, most ids ignore
     * selectedIndex and open a form seeded with the account and session id instead.
     */
    private void handleAction(int actionId, int selectedIndex, boolean more) {
        if (actionId == 81) {
            // Picking "Primary Account" stores a single space as the default account. Any other
            // entry is stored trimmed.
            String newDefaultAccount = menuItems[selectedIndex].equals("Primary Account") ? " " : menuItems[selectedIndex].trim();
            AppState.defaultAccount = newDefaultAccount;
            AppState.navigator.saveSettings(getApplicationContext());
            // The guard keeps pendingPromptCount from going below zero.
            if (AppState.pendingPromptCount > 0)
                AppState.pendingPromptCount--;
            AppState.showMessage(getApplicationContext(), "Your settings have been saved successfully.");
        } else if (actionId == 82) {
            // The first entry stores "10"; any other index stores "20".
            AppState.settings[2] = selectedIndex == 0 ? "10" : "20";
            AppState.settingsChanged = true;
            AppState.navigator.formLoader.load(AppState.currentForm);
        } else if (actionId == 83) {
            // A tap on the current default account only shows a message; no deregistration form
            // opens.
            if (AppState.defaultAccount.equals(menuItems[selectedIndex]))
                AppState.showMessage(getApplicationContext(), "This account is selected as default account. This cannot be de-registered");
            else {
                // The account name is stored trimmed, while the check above compares the untrimmed
                // menu entry.
                AppState.forms[160][3] = menuItems[selectedIndex].trim();
                AppState.currentForm = 160;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (actionId == 84) {
            if (more) {
                AppState.forms[0][4] = AppState.primaryAccount;
                AppState.forms[0][5] = AppState.accountType;
                AppState.forms[0][6] = AppState.navigator.sessionId;
                AppState.forms[0][7] = "";
                AppState.forms[0][9] = "";
                AppState.forms[0][10] = "";
                // Counted from the end, so these two flags stay the last two entries whatever the
                // length of form 0.
                AppState.forms[0][AppState.forms[0].length - 1] = "false";
                AppState.forms[0][AppState.forms[0].length - 2] = "false";
                AppState.currentForm = 0;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                AppState.navigator.currentAccount = AppState.navigator.accountRows[selectedIndex][0];
                // The response joins the fields with ';' in a fixed order that the "RM00" view
                // reads. Only the account number inside this string is masked; currentAccount
                // above keeps it unmasked.
                String pinKeys = AppState.userId + ";" + AppState.primaryAccount + ";" + MenuNavigator.maskAccountNumber(AppState.navigator.accountRows[selectedIndex][0]) + ";" + AppState.accountType;
                // The response string is read from AppState before clearState is called. Keep this
                // order if clearState touches any of those fields.
                AppState.clearState();
                Intent viewStmtIntent = new Intent(getApplicationContext(), DisplayableView.class);
                viewStmtIntent.putExtra("response", pinKeys);
                viewStmtIntent.putExtra("formName", "RM00");
                startActivity(viewStmtIntent);
            }
        } else if (actionId == 85) {
            // When the deposit service is disabled, no index is acted on and only the unavailable
            // message is shown.
            if (!AppState.depositServiceEnabled) {
                AppState.showMessage(getApplicationContext(), unavailableMessage);
            } else {
                if (selectedIndex == 0) {
                    pushListState();
                    // This local array shadows the field, so menuItems still holds this screen's
                    // list for later taps.
                    String[] menuItems = buildMenuLabels();
                    Intent intent = new Intent(getApplicationContext(), ListSelection.class);
                    intent.putExtra("listIndex", 170);
                    intent.putExtra("menuItem", menuItems);
                    intent.putExtra("listHeader", AppState.listHeader);
                    intent.putExtra("more", false);
                    startActivity(intent);
                } else if (selectedIndex == 1) {
                    pushListState();
                    AppState.currentForm = 163;
                    // returnToList is cleared on every branch that opens a DynamicCanvas form
                    // directly from this menu.
                    AppState.returnToList = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else if (selectedIndex == 2) {
                    pushListState();
                    AppState.currentForm = 165;
                    AppState.returnToList = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else if (selectedIndex == 3) {
                    pushListState();
                    AppState.currentForm = 168;
                    AppState.returnToList = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }
        } else if (actionId == 86) {
            if (more) {
                AppState.forms[164][3] = AppState.selectedAccount;
                AppState.forms[164][4] = AppState.selectedBranch;
                AppState.forms[164][5] = AppState.navigator.sessionId;
                AppState.currentForm = 164;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                // The depositRows columns are emitted in the order 0, 1, 3, 2, 4, so columns 2 and
                // 3 swap places in the response. DisplayableView's "ECXX" layout reads fields by
                // this position.
                String responseCode = AppState.selectedAccount + ";" + AppState.navigator.depositRows[selectedIndex][0] + ";" + AppState.navigator.depositRows[selectedIndex][1] + ";" + AppState.navigator.depositRows[selectedIndex][3] + ";" + AppState.navigator.depositRows[selectedIndex][2] + ";" + AppState.navigator.depositRows[selectedIndex][4] + ";" + AppState.navigator.statementSuffix;
                // pushListState comes before clearState here, the reverse of neither being called
                // in the 84 branch.
                pushListState();
                AppState.clearState();
                Intent viewStmtIntent = new Intent(getApplicationContext(), DisplayableView.class);
                viewStmtIntent.putExtra("response", responseCode);
                viewStmtIntent.putExtra("formName", "ECXX");
                startActivity(viewStmtIntent);

            }
        } else if (actionId == 87) {
            if (more) {
                AppState.forms[166][3] = AppState.selectedAccount;
                AppState.forms[166][4] = (AppState.selectedBranch);
                AppState.forms[166][5] = (AppState.navigator.sessionId);
                AppState.currentForm = 166;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                AppState.forms[167][3] = AppState.selectedAccount;
                // Form 167's field 4 comes from column 0 of the closure row, while the response
                // below uses only columns 1 to 3.
                AppState.forms[167][4] = AppState.navigator.closureRows[selectedIndex][0];
                pushListState();
                String responseCodes = AppState.selectedAccount + ";" + AppState.navigator.closureRows[selectedIndex][1] + ";" + AppState.navigator.closureRows[selectedIndex][2] + ";" + AppState.navigator.closureRows[selectedIndex][3];
                Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
                intent.putExtra("response", responseCodes);
                intent.putExtra("formName", "FCOMP");
                startActivity(intent);
            }
        } else if (actionId == 88) {
            if (more) {
                AppState.forms[169][3] = AppState.selectedAccount;
                AppState.forms[169][4] = AppState.selectedBranch;
                AppState.forms[169][5] = AppState.navigator.sessionId;
                AppState.currentForm = 169;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                AppState.forms[170][3] = AppState.selectedAccount;
                AppState.forms[170][4] = AppState.navigator.renewalRows[selectedIndex][0];
                pushListState();
                AppState.currentForm = 170;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (actionId == 89) {
            if (more) {
                if (AppState.navigator.paymentMode) {
                    AppState.forms[173][0] = "Beneficiary Payment";
                    AppState.forms[173][3] = "P";
                    AppState.forms[173][4] = AppState.beneficiaryAccount;
                    AppState.forms[173][5] = AppState.navigator.sessionId;
                    AppState.forms[173][6] = "";
                    AppState.forms[173][7] = "";
                    AppState.forms[173][8] = "";
                    AppState.currentForm = 173;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.transactionCode = "5L";
                    // Replaces the whole form 220 array. The last three entries ("false", "false",
                    // "Y") follow the same layout as the recharge arrays below.
                    AppState.forms[220] = new String[]{"Beneficiary Deregistration", "AP5L;Y", AppState.customerMobile, AppState.beneficiaryAccount, AppState.navigator.sessionId, "", "", "", "3", "false", "false", "Y"};
                    AppState.currentForm = 220;
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else {
                // The deregistration form opens whenever payment mode is off, and also in payment
                // mode when deregisterMode is set. Only payment mode without deregisterMode
                // reaches form 174.
                if (!AppState.navigator.paymentMode || AppState.navigator.deregisterMode) {
                    AppState.forms[91][0] = "Beneficiary Deregistration";
                    AppState.formTitle = "Beneficiary Deregistration";
                    AppState.forms[91][1] = "AP5D;Y";
                    AppState.forms[91][3] = menuItems[selectedIndex];
                    AppState.currentForm = 91;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.forms[174][5] = menuItems[selectedIndex];
                    AppState.currentForm = 174;
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }
        } else if (actionId == 90) {
            if (selectedIndex == 0) {
                // Uses a new MenuNavigator instance rather than AppState.navigator to build the
                // intent.
                MenuNavigator redirector = new MenuNavigator();
                Intent pkIntent = redirector.buildOtpRouteIntent(getApplicationContext());
                startActivity(pkIntent);
            } else {
                AppState.showMessage(getApplicationContext(), unavailableMessage);
            }
        } else if (actionId == 91) {
            if (more) {
                AppState.forms[178][4] = "";
                AppState.forms[178][5] = AppState.navigator.sessionId;
                AppState.currentForm = 178;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {

                pushListState();
                Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
                // registrations must line up with menuItems, because the same index reads both.
                intent.putExtra("response", menuItems[selectedIndex] + ";" + AppState.navigator.registrations[selectedIndex][1]);
                intent.putExtra("formName", "REGIMPS");
                startActivity(intent);

            }
        } else if (actionId == 92) {
            if (selectedIndex == 0) {
                pushListState();
                String[] menuItems = buildMenuLabels();

                Intent intent = new Intent(getApplicationContext(), ListSelection.class);
                intent.putExtra("listIndex", 153);
                intent.putExtra("menuItem", menuItems);
                intent.putExtra("listHeader", AppState.listHeader);
                intent.putExtra("more", false);
                startActivity(intent);
            } else if (selectedIndex == 1) {
                pushListState();
                AppState.currentForm = 178;
                AppState.returnToList = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else if (selectedIndex == 2) {
                pushListState();
                String[] menuItems = buildMenuLabels();
                Intent intent = new Intent(getApplicationContext(), ListSelection.class);
                intent.putExtra("listIndex", 152);
                intent.putExtra("menuItem", menuItems);
                intent.putExtra("listHeader", AppState.listHeader);
                intent.putExtra("more", false);
                startActivity(intent);
            } else if (selectedIndex == 3) {
                // Resets paging so the transfer screen starts at its first page.
                AppState.pageIndex = 0;
                pushListState();
                startActivity(AppState.navigator.buildTransferIntent(getApplicationContext()));
            } else if (selectedIndex == 4) {
                pushListState();
                startActivity(AppState.navigator.buildRequestIntent(getApplicationContext()));
            }
        } else if (actionId == 93) {
            if (more) {
                AppState.forms[182][3] = AppState.payerAccount;
                AppState.forms[182][4] = AppState.navigator.sessionId;
                AppState.forms[182][5] = "";
                AppState.forms[182][6] = "";

                AppState.currentForm = 182;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                AppState.forms[183][3] = menuItems[selectedIndex];
                AppState.currentForm = 183;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (actionId == 94) {
            if (more) {
                AppState.forms[184][3] = AppState.payerAccount;
                AppState.forms[184][4] = AppState.navigator.sessionId;
                AppState.forms[184][5] = "";
                AppState.forms[184][6] = "";

                AppState.currentForm = 184;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                AppState.forms[185][3] = menuItems[selectedIndex];
                AppState.currentForm = 185;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (actionId == 95) {
            if (more) {
                AppState.forms[186][3] = AppState.payerAccount;
                AppState.forms[186][4] = AppState.navigator.sessionId;
                AppState.forms[186][5] = "";
                AppState.forms[186][6] = "";

                AppState.currentForm = 186;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                // beneficiaries rows must line up with the menu entries; columns 0 and 1 go into
                // the response.
                String accountInfo = AppState.beneficiaries[selectedIndex][0] + ";" + AppState.beneficiaries[selectedIndex][1];
                pushListState();
                Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
                intent.putExtra("response", accountInfo);
                intent.putExtra("formName", "MBEN");
                startActivity(intent);
            }
        } else if (actionId == 96) {

            if (more) {
                AppState.forms[187][3] = AppState.payerAccount;
                AppState.forms[187][4] = AppState.navigator.sessionId;
                AppState.forms[187][5] = "";
                AppState.forms[187][6] = "";

                AppState.currentForm = 187;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                pushListState();
                String userId = AccountStore.read(AccountStore.preferencesName, AccountStore.userIdKey);
                // Removes the last character of the stored user id before the lookup. This needs a
                // non-empty value.
                String userIdWithoutEqualsSign = userId.substring(0, userId.length() - 1);
                // The beneficiary's column 2 is trimmed before it is used as the lookup prefix.
                String lastDigits = MenuNavigator.findValueByPrefix(userIdWithoutEqualsSign, AppState.beneficiaries[selectedIndex][2].trim());
                String accountInfo = AppState.beneficiaries[selectedIndex][0] + ";" + AppState.beneficiaries[selectedIndex][1] + ";" + lastDigits;

                Intent intent = new Intent(this, DisplayableView.class);
                intent.putExtra("response", accountInfo);
                intent.putExtra("formName", "ABEN");
                startActivity(intent);
            }
        } else if (actionId == 97 || actionId == 98) {
            // nothing to do for these lists
        } else if (actionId == 99) {
            // This list only releases the processing flag; the selection itself is not used.
            AppState.navigator.processing = false;
        } else if (actionId == 100) {
            new StringBuilder("*********before********").append(AppState.accountSelectionEnabled);
            // State is cleared and processing reset for every index in this list, including the
            // ones that only show the unavailable message.
            AppState.clearState();
            AppState.navigator.processing = false;
            if (selectedIndex == 0) {
                if (AppState.accountSelectionEnabled) {
                    pushListState();
                    // The account list is passed as-is as the next list's items, with listIndex
                    // 101.
                    String[] menu = AppState.accounts;
                    Intent intent = new Intent(getApplicationContext(), ListSelection.class);
                    intent.putExtra("listIndex", 101);
                    intent.putExtra("menuItem", menu);
                    intent.putExtra("listHeader", "Select A/C");
                    intent.putExtra("more", false);
                    startActivity(intent);
                } else {
                    AppState.showMessage(getApplicationContext(), unavailableMessage);
                }

            } else if (selectedIndex == 1) {
                if (AppState.secondOptionEnabled) {
                    pushListState();
                } else {
                    AppState.showMessage(getApplicationContext(), unavailableMessage);
                }
            } else if (selectedIndex == 2) {
                pushListState();
                startActivity(AppState.navigator.buildStatementIntent(getApplicationContext()));
            } else if (selectedIndex == 3) {
                pushListState();
                startActivity(AppState.navigator.buildChequeIntent(getApplicationContext()));
            } else if (selectedIndex == 4) {
                pushListState();
                startActivity(AppState.navigator.buildProfileIntent(getApplicationContext()));
            } else if (selectedIndex == 5) {

                pushListState();
                // After this branch, messages is never null: a missing array becomes an empty one.
                if (AppState.navigator.messages == null)
                    AppState.navigator.messages = new String[0];
            } else if (selectedIndex == 6) {
                pushListState();
                AppState.currentForm = 5;
                AppState.returnToList = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else if (selectedIndex == 7) {
                pushListState();
                startActivity(AppState.navigator.buildSettingsIntent(getApplicationContext()));
            } else if (selectedIndex == 8) {
                pushListState();
                AppState.currentForm = 129;
                AppState.returnToList = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else if (selectedIndex == 9) {
                pushListState();
                startActivity(AppState.navigator.buildChannelIntent(getApplicationContext()));
            } else if (selectedIndex == 10) {
                pushListState();
                String cusIdwithksession = "Customer;" + AppState.customerId + ";" + "ExampleNet";

            }
        }
    }

    /**
     * Rebuilds form 220 from scratch as the recharge form. Field 5 is filled afterwards with every
     * operator name joined by ':'.
     */
    private void startRecharge() {
        AppState.navigator.rechargeMode = "O";

        AppState.transactionCode = "AP2T";
        // operatorSelected is cleared here, so it affects only the next recharge. The two arrays
        // differ only at index 7, which is empty in this branch and "4-4-N-Y-Y" in the other.
        if (AppState.operatorSelected) {
            AppState.operatorSelected = false;
            // Field 5 is a placeholder; the operator list built below overwrites it.
            AppState.forms[220] = new String[]{"Recharge", "AP2T;Y", AppState.customerMobile, AppState.rechargeAccount, "Operator Search String", "", "0001", "", "", "2-20-ANW-N-N", "", "", "5", "false", "false", "Y"};
        } else {
            AppState.forms[220] = new String[]{"Recharge", "AP2T;Y", AppState.customerMobile, AppState.rechargeAccount, "Operator Search String", "", "0001", "4-4-N-Y-Y", "", "2-20-ANW-N-N", "", "", "5", "false", "false", "Y"};

        }
        String[] items = AppState.navigator.operatorSearch.operatorList.getNames();
        String search_str = "";
        for (int i = 0; i < items.length; i++)
            search_str += items[i] + ":";

        // Drops the trailing ':' from the loop. For example, names A, B, C build "A:B:C:" and
        // become "A:B:C". An empty operator list leaves an empty string here, and substring(0, -1)
        // then throws.
        search_str = search_str.substring(0, search_str.length() - 1);
        AppState.forms[220][5] = search_str;
        AppState.currentForm = 220;

        AppState.returnToList = false;
        startActivity(new Intent(this, DynamicCanvas.class));
    }

}
