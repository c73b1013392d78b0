package com.vellanix.banking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Date;

public class ListSelection extends FragmentActivity {

	private String[] menuItems;
	LinearLayout layout;
	Context context;
	int selectedIndex, selectedIndex2;
	boolean hasMore;
	private boolean hasMore2;
	String title = "";
	private boolean hasMore3;
	private String formValue;
	private String displayText = "";
	ListHelper adapter;
	private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";
	private String labelDetails;
	private int selectedIndex3 = 0;

	
	private View.OnClickListener clickListener = new MenuClickListener(this);
	
	/**
	 * Each branch fills the form descriptor in AppState.menuTable[220], points targetIndex at slot
	 * 220 and sets currentForm before starting the next screen. No extras are put on the
	 * DynamicCanvas intents. index2 is a row into menuItems or a navigator record table and must
	 * be within its bounds.
	 */
	private void openMenuAction(final int index, final int index2,
			final boolean display) {

			if (index == 241) {
				if (display) {
					// This branch reuses whatever array is already in slot 220, so it needs at
					// least nine entries. Entries past index 8 keep their earlier values.
					AppState.menuTable[220][0] = "Merchant Deregistration";
					AppState.menuTable[220][1] = "AP7L;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.accountValue;
					AppState.menuTable[220][4] = AppState.navigator.itemCount;
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";

					AppState.targetIndex = 220;
					AppState.currentForm = "AP7L";

					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					// A fresh array of exactly ten entries means the trailing two boolean strings
					// and the Y/N flag sit at indices 7–9. Adding a field means growing the array
					// and moving these three along.
					AppState.menuTable[220] =  new String[10];

					AppState.menuTable[220][0] = "Merchant Deregistration";
					AppState.menuTable[220][1] = "AP7D;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = menuItems[index2];
					AppState.menuTable[220][4] = "";
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "2";
					AppState.menuTable[220][7] = "false";
					AppState.menuTable[220][8] = "false";
					AppState.menuTable[220][9] = "N";

					AppState.targetIndex = 220;
					AppState.currentForm = "AP7D";

					AppState.resetInputs = false;
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else if (index == 242) {
				if (display) {
					// This writes up to index 11 into the array already in slot 220 without
					// allocating one, so that array must hold at least twelve entries. Otherwise
					// an ArrayIndexOutOfBoundsException is thrown, and dispatchAction swallows it.
					AppState.menuTable[220][0] = "Merchant Details";
					AppState.menuTable[220][1] = "APM9;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.accountValue;
					AppState.menuTable[220][4] = AppState.navigator.itemCount;
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";
					AppState.menuTable[220][9] = "false";
					AppState.menuTable[220][10] = "false";
					AppState.menuTable[220][11] = "N";
					

					AppState.targetIndex = 220;
					AppState.currentForm = "APM9";
					

					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					pushListState();
					// The three record columns are joined with ";", e.g. "a;b;c". pushListState
					// runs first so back returns to this list.
					String listValue = AppState.navigator.merchantRecords[index2][0]
							+ ";"
							+ AppState.navigator.merchantRecords[index2][1]
							+ ";"
							+ AppState.navigator.merchantRecords[index2][2];
					Intent intent = new Intent(getApplicationContext(),
							DisplayableView.class);
					intent.putExtra("response", listValue);
					intent.putExtra("formName", "M900");
					startActivity(intent);
				}
			} else if (index == 243) {
				if (display) {
					AppState.menuTable[220][0] = "Beneficiary Payment";
					AppState.menuTable[220][1] = "AP4U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.accountValue;
					AppState.menuTable[220][4] = AppState.navigator.itemCount;
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";

					AppState.targetIndex = 220;
					AppState.currentForm = "AP4U";			
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					AppState.flushLog();
					AppState.currentForm = "AP5U";
					AppState.menuTable[220] = new String[14];
					
					AppState.menuTable[220][0] = "Beneficiary Payment";
					AppState.menuTable[220][1] = "AP5U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = menuItems[index2];
					AppState.menuTable[220][4] = "Amount (Rs.)";
					AppState.menuTable[220][5] = "Remarks";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "1-10-ND-N-N";
					AppState.menuTable[220][9] = "0-50-AN-N-N";
					AppState.menuTable[220][10] = "4";
					AppState.menuTable[220][11] = "false";
					AppState.menuTable[220][12] = "false";
					AppState.menuTable[220][13] = "N";
					
					AppState.targetIndex = 220;
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}

			} else if (index == 244) {
				if (display) {
					AppState.menuTable[220][0] = "Beneficiary Details";
					AppState.menuTable[220][1] = "AP6U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.accountValue;
					AppState.menuTable[220][4] = AppState.navigator.itemCount;
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";
					AppState.menuTable[220][9] = "false";
					AppState.menuTable[220][10] = "false";
					AppState.menuTable[220][11] = "N";
					

					AppState.targetIndex = 220;
					AppState.currentForm = "AP6U";
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					pushListState();
					String strAcc = AccountStore.formatAccountKey(
							AccountStore.accountBase,
							AccountStore.accountSuffix);
					// This drops the final character of the formatted key. An empty key would make
					// substring throw.
					strAcc = strAcc.substring(0, strAcc.length() - 1);
					String listValue = AppState.navigator.beneficiaryFavorites[index2][0]
							+ ";"
							+ AppState.navigator.beneficiaryFavorites[index2][1]
							+ ";"
							+ MenuNavigator.findValueByPrefix(strAcc,
									AppState.navigator.beneficiaryFavorites[index2][2].trim());
					Intent intent = new Intent(this, DisplayableView.class);
					intent.putExtra("response", listValue);
					intent.putExtra("formName", "6U00");
					startActivity(intent);
				}
			} else if (index == 245) {
				if (display) {
					AppState.menuTable[220][0] = "Beneficiary Deregistration";
					AppState.menuTable[220][1] = "AP7U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.accountValue;
					AppState.menuTable[220][4] = AppState.navigator.itemCount;
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";
					
					AppState.targetIndex = 220;
					AppState.currentForm = "AP7U";
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					pushListState();
					AppState.menuTable[220] = new String[10];

					AppState.menuTable[220][0] = "Beneficiary Deregistration";
					AppState.menuTable[220][1] = "AP8U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = menuItems[index2];
					AppState.menuTable[220][4] = "";
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "2";
					AppState.menuTable[220][7] = "false";
					AppState.menuTable[220][8] = "false";
					AppState.menuTable[220][9] = "N";
					
					AppState.targetIndex = 220;
					AppState.currentForm = "AP8U";
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else if (index == 247) {
				if (display) {
					AppState.menuTable[220] = new String[10];

					AppState.menuTable[220][0] = "Transaction History";
					AppState.menuTable[220][1] = "APTH;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.navigator.itemCount;
					AppState.menuTable[220][4] = "";
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "2";
					AppState.menuTable[220][7] = "false";
					AppState.menuTable[220][8] = "false";
					AppState.menuTable[220][9] = "N";

					AppState.targetIndex = 220;
					AppState.currentForm = "APTH";
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);

				} else {
					pushListState();
					String stat;

					// Any status other than exactly "S", including lowercase or empty, is shown as
					// Failure. A null column throws.
					if (AppState.navigator.transactionHistoryRecords[index2][2]
							.equals("S"))
						stat = "Success";
					else
						stat = "Failure";

					AppState.flushLog();

					// A "-" in column 4 or 5 marks that value as absent. It is left out of the
					// joined response, and formName tells the viewer which layout follows. TH001
					// means neither column is present, TH002 only column 5, TH003 only column 4,
					// and TH00 both. Columns 1, 3, 6 and 7 are always sent.
					if (AppState.navigator.transactionHistoryRecords[index2][4]
							.equals("-")
							&& AppState.navigator.transactionHistoryRecords[index2][5]
									.equals("-")) {
						String listValue = AppState.navigator.transactionHistoryRecords[index2][1]
								+ ";"
								+ stat
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][3]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][6]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][7];
						Intent intent = new Intent(ListSelection.this,
								DisplayableView.class);
						intent.putExtra("response", listValue);
						intent.putExtra("formName", "TH001");
						startActivity(intent);
						return;
					} else if (AppState.navigator.transactionHistoryRecords[index2][4]
							.equals("-")) {
						String listValue = AppState.navigator.transactionHistoryRecords[index2][1]
								+ ";"
								+ stat
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][3]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][5]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][6]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][7];
						Intent intent = new Intent(ListSelection.this,
								DisplayableView.class);
						intent.putExtra("response", listValue);
						intent.putExtra("formName", "TH002");
						startActivity(intent);
						return;
					} else if (AppState.navigator.transactionHistoryRecords[index2][5]
							.equals("-")) {
						String listValue = AppState.navigator.transactionHistoryRecords[index2][1]
								+ ";"
								+ stat
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][3]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][4]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][6]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][7];
						Intent intent = new Intent(ListSelection.this,
								DisplayableView.class);
						intent.putExtra("response", listValue);
						intent.putExtra("formName", "TH003");
						startActivity(intent);
						return;
					} else {
						String listValue = AppState.navigator.transactionHistoryRecords[index2][1]
								+ ";"
								+ stat
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][3]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][4]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][5]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][6]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[index2][7];
						Intent intent = new Intent(ListSelection.this,
								DisplayableView.class);
						intent.putExtra("response", listValue);
						intent.putExtra("formName", "TH00");
						startActivity(intent);
						return;
					}
				}
			} else if (index == 248) {
				// index2 indexes the parallel optionCodes and optionLabels arrays, so both need
				// that row. This action ignores display.
				AppState.selectedOption = AppState.optionCodes[index2];
				AppState.selectedLabel = AppState.optionLabels[index2];
				AppState.hasSelection = true;
				AppState.menuTable[220] = new String[10];

				AppState.menuTable[220][0] = "Card Hotlist";
				AppState.menuTable[220][1] = "APHL;Y";
				AppState.menuTable[220][2] = AppState.userId;
				AppState.menuTable[220][3] = "001";
				AppState.menuTable[220][4] = "4-4-N-Y-Y";
				AppState.menuTable[220][5] = "";
				AppState.menuTable[220][6] = "2";
				AppState.menuTable[220][7] = "false";
				AppState.menuTable[220][8] = "false";
				AppState.menuTable[220][9] = "Y";

				AppState.targetIndex = 220;
				AppState.currentForm = "APHL";

				Intent intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (index == 249) {
				if (display) {
					AppState.menuTable[220] = new String[10];

					AppState.menuTable[220][0] = "Card Hotlist";
					AppState.menuTable[220][1] = "APHL;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.navigator.itemCount;
					AppState.menuTable[220][4] = "";
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "2";
					AppState.menuTable[220][7] = "false";
					AppState.menuTable[220][8] = "false";
					AppState.menuTable[220][9] = "Y";

					AppState.targetIndex = 220;
					AppState.currentForm = "APHL";
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);

				} else {
					pushListState();

				
					AppState.menuTable[220] = new String[10];

					AppState.menuTable[220][0] = "Card Hotlist";
					AppState.menuTable[220][1] = "APHC;Y";
					AppState.menuTable[220][2] = AppState.userId;
					// Column 0 of the card record goes into the descriptor, while columns 1–3 go
					// to the detail view started below.
					AppState.menuTable[220][3] = AppState.navigator.cardRecords[index2][0];
					AppState.menuTable[220][4] = "4-4-N-Y-Y";
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "2";
					AppState.menuTable[220][7] = "false";
					AppState.menuTable[220][8] = "false";
					AppState.menuTable[220][9] = "N";

					AppState.targetIndex = 220;
					AppState.currentForm = "APHL";

					String listValue = AppState.navigator.cardRecords[index2][1]
							+ ";"
							+ AppState.navigator.cardRecords[index2][2]
							+ ";"
							+ AppState.navigator.cardRecords[index2][3];
					Intent intent = new Intent(getApplicationContext(),
							DisplayableView.class);
					intent.putExtra("response", listValue);
					intent.putExtra("formName", "APHC");
					startActivity(intent);
				}
			} else if (index == 250) {
				// index2 0 builds the twenty-slot card-based registration form. Any other value
				// builds the twelve-slot login-based one.
				if (index2 == 0) {
					pushListState();
					AppState.menuTable[220] = new String[20];
					
					AppState.menuTable[220][0] = "Mobile Registration";
					AppState.menuTable[220][1] = "APSU;Y";
					AppState.menuTable[220][2] = "Card Number";
					AppState.menuTable[220][3] = "ATM PIN";
					AppState.menuTable[220][4] = "Card Expiry Date(MMYY)";
					AppState.menuTable[220][5] = "Mobile No.";
					AppState.menuTable[220][6] = "CVV";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "";
					AppState.menuTable[220][9] = "16-16-N-Y-N";
					AppState.menuTable[220][10] = "4-4-N-Y-Y";
					AppState.menuTable[220][11] = "4-4-N-Y-N";
					AppState.menuTable[220][12] = "10-10-N-N-N";
					AppState.menuTable[220][13] = "3-3-N-Y-Y";

					AppState.menuTable[220][14] = "";
					AppState.menuTable[220][15] = "";
					AppState.menuTable[220][16] = "7";
					AppState.menuTable[220][17] = "true";
					AppState.menuTable[220][18] = "true";
					AppState.menuTable[220][19] = "N";

					AppState.currentForm = "APSU";
					AppState.targetIndex = 220;
					AppState.resetInputs = false;
					// Both registration forms set requiresCode and clear resetInputs, which
					// onCreate sets to true for every list.
					AppState.requiresCode = true;
					Intent intent = new Intent(getApplicationContext(),
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					pushListState();
					AppState.menuTable[220] = new String[12];

					AppState.menuTable[220][0] = "Mobile Registration";
					AppState.menuTable[220][1] = "APNU;Y";
					AppState.menuTable[220][2] = "Login ID";
					AppState.menuTable[220][3] = "Password";
					AppState.menuTable[220][4] = "Mobile No.";
					AppState.menuTable[220][5] = "3-20-ANW-N-N";
					AppState.menuTable[220][6] = "6-20-AN-Y-Y";
					AppState.menuTable[220][7] = "10-10-N-N-N";
					AppState.menuTable[220][8] = "3";

					AppState.menuTable[220][9] ="true";
					AppState.menuTable[220][10] = "true";
					AppState.menuTable[220][11] = "N";

					AppState.currentForm = "APNU";
					AppState.targetIndex = 220;
					AppState.resetInputs = false;
					AppState.requiresCode = true;
					Intent intent = new Intent(getApplicationContext(),
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else if (index == 251) {
				if (index2 == 0) {

					labelDetails = AppState.navigator.statusReader
							.lookupValue(AppState.selectedAccount,
									getSelectedItem());
					
					// operatorLabel is forced to "N" before it is passed to startRequest. Both
					// index2 branches send the same request.
					AppState.navigator.operatorLabel="N";
					new StringBuilder("???????????????")
							.append(labelDetails);
					AppState.flushLog();
					new StringBuilder("???????????????")
							.append(getSelectedItem());
					AppState.flushLog();
					new StringBuilder("???????????????")
							.append(AppState.navigator.operatorLabel);
					AppState.flushLog();
					startRequest("AP4T", labelDetails,
							getSelectedItem(), AppState.navigator.operatorLabel);
				} else {

					labelDetails = AppState.navigator.statusReader
							.lookupValue(AppState.selectedAccount,
									getSelectedItem());
					
					AppState.navigator.operatorLabel="N";

					new StringBuilder("???????????????")
							.append(labelDetails);
					AppState.flushLog();
					new StringBuilder("???????????????")
							.append(getSelectedItem());
					AppState.flushLog();
					new StringBuilder("???????????????")
							.append(AppState.navigator.operatorLabel);
					AppState.flushLog();
					startRequest("AP4T", labelDetails,
							getSelectedItem(), AppState.navigator.operatorLabel);

				}
			} else if (index == 252) {
				if (index2 == 0) {					

					AppState.menuTable[220] = new String[12];
					
					AppState.menuTable[220][0] = "Beneficiary Deregistration";
					AppState.menuTable[220][1] = "APBD;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.selectedAccount;
					AppState.menuTable[220][4] = menuItems[index2];
					AppState.menuTable[220][5] = "4-4-N-Y-Y";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";

					AppState.menuTable[220][9] ="true";
					AppState.menuTable[220][10] = "true";
					AppState.menuTable[220][11] = "N";

					AppState.targetIndex = 220;
					AppState.currentForm = "APBD";
					// pendingBeneficiary holds the same value as descriptor slot 4.
					AppState.pendingBeneficiary = menuItems[index2];
					Intent intent = new Intent(this, DynamicCanvas.class);
					startActivity(intent);
				} else {

					AppState.menuTable[220] = new String[12];

					AppState.menuTable[220][0] = "Beneficiary Deregistration";
					AppState.menuTable[220][1] = "APBD;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.selectedAccount;
					AppState.menuTable[220][4] = menuItems[index2];
					AppState.menuTable[220][5] = "4-4-N-Y-Y";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";

					AppState.menuTable[220][9] ="true";
					AppState.menuTable[220][10] = "true";
					AppState.menuTable[220][11] = "N";
					AppState.targetIndex = 220;
					AppState.currentForm = "APBD";
					AppState.pendingBeneficiary = menuItems[index2];
					Intent intent = new Intent(this, DynamicCanvas.class);
					startActivity(intent);
				}
			}
	}
	

	/**
	 * Actions are routed in blocks to separate handlers, and 241–260 reach openMenuAction. The
	 * 181–199 and 200–220 blocks are not twenty wide, so 200 goes to onItemClicked. Values outside
	 * 1–260 do nothing. An exception from any handler is printed and swallowed, so AppState fields
	 * set before the failure stay half-updated.
	 */
	public final void dispatchAction(int action, int index, boolean mode) {
		try {
			if (action > 0 && action <= 20) {
				navigateSelection(action, index, mode);
			} else if (action >= 21 && action <= 40) {
				navigate(action, index, mode);
			} else if (action >= 41 && action <= 60) {
				handleSelection(action, index, mode);
			} else if (action >= 61 && action <= 80) {
				handleMenuAction(action, index, mode);
			} else if (action >= 81 && action <= 100) {
				handleAction(action, index, mode);
			} else if (action >= 101 && action <= 120) {
				openMenuItem(action, index, mode);
			} else if (action >= 121 && action <= 140) {
				handleSelection2(action, index, mode);
			} else if (action >= 141 && action <= 160) {
				handleRangeAction(action, index);
			} else if (action >= 161 && action <= 180) {
				handleAltRange(action, index);
			} else if (action >= 181 && action <= 199) {
				handleLastRange(action, index);
			} else if (action >= 200 && action <= 220) {
				onItemClicked(action, index, mode);
			} else if (action >= 221 && action <= 240) {
				openSelection(action, index, mode);
			} else if (action >= 241 && action <= 260) {
				openMenuAction(action, index, mode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	boolean busy = false;
	
	
//Saves information required to restore this list when the user navigates away.
	public final void  pushListState(){
		// Each call saves this list into the slots at the current listDepth and then increments
		// it, so the saved arrays work as a stack. The back handler in onKeyDown decrements first
		// and then reads the same slot. Example: a push at depth 2 fills slot 2 and leaves depth
		// 3, and back returns to depth 2 and rebuilds from slot 2. Pushes and back presses must
		// pair up or the wrong list is restored.
		AppState.listDirty = false;
		AppState.savedMenuItems[AppState.listDepth]=menuItems;
		AppState.savedTitles[AppState.listDepth]= title;
		AppState.savedMoreFlags[AppState.listDepth]= hasMore;
		AppState.savedListIndexes[AppState.listDepth]=selectedIndex2;
		AppState.savedSelectedIndexes[AppState.listDepth]= selectedIndex;
		AppState.savedImageFlags[AppState.listDepth]=hasMore2;
		new StringBuilder("Save List items -->").append(AppState.savedImageFlags[AppState.listDepth]);
		AppState.flushLog();
		AppState.listDepth++;
		
	}
	
  @Override
  public void onCreate(Bundle icicle) {
	  	super.onCreate(icicle);
		context = this;
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		AppState.screenWidth= display.getWidth();
		AppState.screenHeight=display.getHeight();
		AppState.screenOrientation=display.getOrientation();
		AppState.resetInputs = true;
		// getExtras() is null when the activity is started without extras, and every read below
		// assumes a bundle. Missing keys read as 0, null or false.
		Bundle extras = getIntent().getExtras();
		selectedIndex2 = extras.getInt("listIndex");
		
		// The labelDetails extra is read only for list 229.
		if (selectedIndex2 == 229) {
			labelDetails = extras.getString("labelDetails");
    	}

		menuItems = extras.getStringArray("menuItem");
		title = extras.getString("listHeader");
		hasMore = extras.getBoolean("more");
		hasMore2 = extras.getBoolean("isImageTextList");
		// The navigator's image-list flag follows the isImageTextList extra, so it is false when
		// the extra is absent.
		AppState.navigator.useImageList = hasMore2;
		selectedIndex3 = extras.getInt("selectedIndex");		
		new StringBuilder("Staticstore.indexctr -->>").append(AppState.listDepth);
		AppState.flushLog();
		new StringBuilder("List sele index -->>").append(selectedIndex2);
		AppState.flushLog();

		// This must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppState.openedAt = new Date().getTime();
		setContentView(R.layout.listview);

		TextView titleText = (TextView) findViewById(R.id.listText);
		ImageView headerImage = (ImageView) findViewById(R.id.header_img);
		headerImage.setOnClickListener(new ButtonClickListener(this));
		titleText.setText(title);
		int headerFontSize = 19;
		if (AppState.largeText)
			headerFontSize = 26;
		titleText.setTextSize(headerFontSize);
		titleText.setTextColor(Color.BLACK);
		Typeface boldFont = Typeface.createFromAsset(getAssets(),
				"SegoeBold.ttf");
		titleText.setTypeface(boldFont);

		titleText.setBackgroundResource(R.drawable.title_bg);
		
		 layout = (LinearLayout) findViewById(R.id.listTab);		
			try {
				layout.addView(AppState
						.buildOptionsView(clickListener,
								buildMenuItems(), this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			adapter = new ListHelper(this, menuItems,
					title);

		// The preselected row depends on the list id. Ids not listed here use the selectedIndex
		// extra, which is 0 when absent.
		if (selectedIndex2 == 16) {
			if (!AppState.hideBalances)
				adapter.setSelectedRow(1);
			else
				adapter.setSelectedRow(0);

		} else if (selectedIndex2 == 15) {
			if (!AppState.showAllItems)
				adapter.setSelectedRow(1);
			else
				adapter.setSelectedRow(0);

		} else if (selectedIndex2 == 81) {
			// The last matching entry wins, and no match leaves row 0.
			int index = 0;
			String[] items = getNonZeroValues();

			for (int i = 0; i < items.length; i++)
				if (AppState.selectedOption.equals(items[i]))
					index = i;

			adapter.setSelectedRow(index);

		} else if (selectedIndex2 == 103) {
			// Mr, Mrs and Miss map to rows 0, 1 and 2; any other title selects row 0
			int value = 2;
			// 1000 is the sentinel that onKeyDown assigns once the offset reaches zero, not a row
			// offset. So titleRows is indexed only for other values, at tabOffset + 2.
			if (AppState.tabOffset == 1000) {
				if (AppState.titleValues[1].equals("Mr")) {
					value = 0;
				} else if (AppState.titleValues[1].equals("Mrs")) {
					value = 1;
				} else if (!AppState.titleValues[1].equals("Miss")) {
					value = 0;
				}
			} else {
				if (AppState.titleRows[AppState.tabOffset + 2].equals("Mr")) {
					value = 0;
				} else if (AppState.titleRows[AppState.tabOffset + 2]
						.equals("Mrs")) {
					value = 1;
				} else if (!AppState.titleRows[AppState.tabOffset + 2]
						.equals("Miss")) {
					value = 0;
				}
			}
			adapter.setSelectedRow(value);
		} else if (selectedIndex2 == 77) {

			// selectedIndex is set alongside the adapter row so a later pushListState saves the
			// shown choice.
			if (AppState.showFirstItem) {
				adapter.setSelectedRow(0);
				selectedIndex = 0;
			} else {
				adapter.setSelectedRow(1);
				selectedIndex = 1;
			}

		} else {
			adapter.setSelectedRow(selectedIndex3);
			
		}

		adapter.setNotifyOnChange(true);
		ListView listView = (ListView) findViewById(R.id.listExample);

		// The footer is shown once: clearing the flag keeps later lists from adding it again. It
		// is added before setAdapter because older Android versions reject addFooterView after an
		// adapter is set.
		if (AppState.showFooterNote) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View footerView = inflater.inflate(R.layout.list_footer, null,
					false);
			listView.addFooterView(footerView, null, false);
			AppState.showFooterNote = false;
			TextView footerText = (TextView) findViewById(R.id.footer_text);
			footerText
					.setText("Note: Please use 'My setup --> Account Fetch' "
							+ "option to sync new account numbers with Acme Mobile application");
			footerText.setGravity(Gravity.CENTER);
			footerText.setTextColor(Color.BLACK);
		}
		listView.setDividerHeight(5);
		listView.setCacheColorHint(0);
		listView.cancelLongPress();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectionItemClickListener(this));
		// resumePending is cleared before dispatching so a recreated activity does not repeat the
		// jump. Row 1 is set in the adapter, activeIndex and selectedIndex so all three agree.
		// Action 42 routes to navigate.
		if (selectedIndex2 == 42
				&& AppState.currentForm.equals("APTF")
				&& AppState.resumePending) {
			AppState.resumePending = false;
			adapter.setSelectedRow(1);
			AppState.activeIndex = 1;
			selectedIndex= 1;
			dispatchAction(42, 1, false);

		}
		Typeface font = Typeface.createFromAsset(getAssets(), "Segoe.ttf");
		int fontSize = 17;
		if (AppState.largeText)
			fontSize = 24;
		applyTypeface(listView, font, fontSize);

	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		String menuItemName = "Exit";
		if (AppState.loggedIn) {
			menuItemName = "Logout";
		}
		// The item is in group 0 with id 1 and order 2, and onOptionsItemSelected reacts to group
		// 0.
		menu.add(0, 1, 2, menuItemName);
		return true;
    }
	

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		new StringBuilder("List Onback index ==> ").append(selectedIndex2);
		AppState.flushLog();
		new StringBuilder("List Onback index counter ==> ").append(AppState.listDepth);
		AppState.flushLog();
		 // When checkSessionExpiry returns false the key is reported unhandled. Otherwise any key
		 // no branch claims still reaches the final return true, so non-back keys are consumed.
		 if (AppState.navigator.checkSessionExpiry(this)) {
			
		// This check uses listDepth before any pop below, so the image list is chosen only when
		// backing out at depth 1.
		if (keyCode == KeyEvent.KEYCODE_BACK && (AppState.listDepth == 1)) {
			AppState.navigator.useImageList=true;
		}else{
			AppState.navigator.useImageList=false;
		}
		
		// Branch order matters: the specific list ids and modes are tested before the general
		// stack pop further down.
		if (keyCode == KeyEvent.KEYCODE_BACK && selectedIndex2 == 63) {
			showExitDialog();
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_BACK
				&& (selectedIndex2 == 1
				
						|| selectedIndex2 == 12 
						|| selectedIndex2 == 75 
						|| selectedIndex2 == 121 
						|| selectedIndex2 == 122)) {
			Intent intent = new Intent(this,
					GridScreenView.class);
			startActivity(intent);
			return true;
			
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& selectedIndex2 == 106) {
			if ("imps".equals(AppState.paymentMode)) {
				Intent intent = new Intent(this,
						GridScreenView.class);
				startActivity(intent);
				return true;
			}
			// In imps mode this returns to the grid without popping a level. Other modes pop one
			// level before leaving.
			AppState.listDepth--;

			Intent intent = AppState.navigator
					.buildOtherBankIntent(getApplicationContext());
			startActivity(intent);
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_BACK && AppState.useGridBack) {
			Intent intent = new Intent(this,
					GridScreenView.class);
			startActivity(intent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && (selectedIndex2 == 206 ||  selectedIndex2 == 200)) {
			AppState.targetIndex = 218;
			AppState.resetInputs = false;

			Intent intent = new Intent(this,
					DynamicCanvas.class);
			startActivity(intent);
		} else if (keyCode == KeyEvent.KEYCODE_BACK && selectedIndex2 == 203) {
			AppState.targetIndex = 209;
			AppState.resetInputs = false;

			Intent intent = new Intent(this,
					DynamicCanvas.class);
			startActivity(intent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && (selectedIndex2 == 36
				|| selectedIndex2 == 138 || selectedIndex2 == 250)) {
			Intent intent = new Intent(this,
					GridScreenViewActivation.class);
			startActivity(intent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && AppState.inTabMode
				&& AppState.tabOffset != 1000) {
			if (AppState.tabOffset > 0) {
				AppState.tabOffset = AppState.tabOffset - 6;
			} else {
				AppState.tabOffset = 1000;
			}

			new BackgroundTask("");
		
			new StringBuilder(">>>>inside keycode back")
					.append(AppState.tabOffset);

			AppState.flushLog();

			AppState.resetInputs = false;
			Intent intent = new Intent(this,
					DynamicCanvas.class);
			startActivity(intent);

		} else if (keyCode == KeyEvent.KEYCODE_BACK && AppState.inTabMode
				&& AppState.tabOffset == 1000) {

			Intent intent = new Intent(getApplicationContext(),
					DisplayableView.class);
			intent.putExtra("response", AppState.navigator.channelName);
			intent.putExtra("formName", "A100");
			startActivity(intent);
		} else if (keyCode == KeyEvent.KEYCODE_BACK && AppState.listDepth > 0
				&& selectedIndex2 != 72 && selectedIndex2 != 44 && selectedIndex2 != 66 && selectedIndex2 != 137) {
			AppState.listDirty = true;
			Intent intent = null;

			// autoSync is cleared when backing out of lists 221 and 222.
			if (selectedIndex2 == 221 || selectedIndex2 == 222) {
				AppState.autoSync = false;
				new StringBuilder().append(AppState.autoSync);
				AppState.flushLog();
			}

			// The pop must happen before the saved slots are read, because pushListState left
			// listDepth one past the last filled slot.
			if (AppState.listDepth > 0) {
				AppState.listDepth--;
			}
			if(AppState.listDepth == 1){
				AppState.navigator.useImageList=true;
			}else{
				AppState.navigator.useImageList=false;
			}
		
			new StringBuilder(">>>>>>>>>>>>>>>")
					.append(AppState.listDepth)
					.append("<<<<<<<<<<<<<<")
					.append(AppState.savedListIndexes[AppState.listDepth])
					.append(">>>>>>>>")
					.append(AppState.savedSelectedIndexes[AppState.listDepth]);
			AppState.flushLog();
			
			intent = AppState.navigator.buildDynamicListIntent(getApplicationContext(),AppState.savedSelectedIndexes[AppState.listDepth]);
			startActivity(intent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && selectedIndex2 == 72) {
			AppState.listDepth--;
			Intent intent = AppState.navigator
					.buildAirlineTicketingIntent(getApplicationContext());
			startActivity(intent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
		
			AppState.flushLog();
			return super.onKeyDown(keyCode, event);
		}
		return true;
		 }else{
			 return false;
		 }
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Group 0 holds only the item added in onCreateOptionsMenu. The dialog wording follows
    	// loggedIn the same way the item title does.
    	if(item.getGroupId() == 0) {
    		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
    		AlertDialog.Builder alertDialogBuilder = buildConfirmDialog(builder, "Do you want to "+(AppState.loggedIn? "logout ":"exit ")+"?", getApplicationContext());
    		alertDialogBuilder.show();	
    	}
    	super.onOptionsItemSelected(item);

	 return true;
    }

    @Override
    protected void onResume() {

    	// finish() only schedules the close, so super.onResume must still run or Android throws
    	// SuperNotCalledException.
    	if(AppState.sessionEnded){
    		new StringBuilder("into onResume").append(AppState.sessionEnded);
    		AppState.flushLog();
    		finish();
    	}
    super.onResume();
}


}
