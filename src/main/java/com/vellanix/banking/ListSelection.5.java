package com.vellanix.banking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Activity that reacts to a choice in a list. Each menu id either fills request slots in AppState
 * and opens DynamicCanvas, shows text in DisplayableView, or runs the controller on the current
 * form.
 */
public class ListSelection extends FragmentActivity {
	/**
	 * The dialog says "logout" while logged in and "exit" otherwise.
	 */
	final void showExitDialog() {
		AlertDialog.Builder exitDialogBuilder = buildConfirmDialog(new AlertDialog.Builder(
				ListSelection.this, AlertDialog.THEME_HOLO_DARK), "Do you want to "
				+ (AppState.isLoggedIn ? "logout" : "exit") + "?", getApplicationContext());
		exitDialogBuilder.show();
	}

	// Handles the selection of a list entry for the given menu; "scrolled" marks a request for the next page
	private void handleMenuAction(int menuId, int highlightedLine, boolean scrolled) {
		// highlightedLine indexes the model's list arrays and menuItems directly, so it must lie
		// within the list that was shown. A bad index throws out of this method, since only
		// branches 66, 72 and 80 catch exceptions, and branch 66 reads bankList before its try.
		Intent intent;
		AppState.logState();
		// When scrolled, the page cursor goes into slot 3 of form 111 to request the next page.
		// Otherwise, the chosen payee's first column goes into form 112.
		if (menuId == 61) {
			if (scrolled) {
				AppState.menuDesc[111][3] = AppState.model.pageCursor;
				AppState.selectedForm = 111;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			} else {
				AppState.menuDesc[112][3] = AppState.model.payeeList[highlightedLine][0];
				AppState.selectedForm = 112;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			}
		} else if (menuId == 62) {
			AppState.requestParams[1] = String.valueOf(highlightedLine);
			pushListState();
			AppState.selectedForm = 113;
			AppState.reloadForm = false;
			intent = new Intent(ListSelection.this,
					DynamicCanvas.class);
			startActivity(intent);
		} else if (menuId == 63) {
			if (highlightedLine == 0) {
				AppState.firstOptionChosen = true;
				pushListState();
				AppState.selectedForm = 154;
				AppState.reloadForm = false;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			} else {
				// Any line other than 0 marks the user as onboarded and activated. These flags are
				// set before saveSettings is called. The activation notice is then cleared, so it
				// is shown at most once per run of this branch.
				pushListState();
				AppState.firstOptionChosen = false;
				AppState.onBoarded = true;
				AppState.model.activated = true;
				AppState.model.saveSettings(getApplicationContext());
				if (AppState.showActivationNotice) {
					Intent intent2 = new Intent(getApplicationContext(),
							DisplayableView.class);
					intent2.putExtra("response", "To fetch the linked account details, Select Settings, then Select Customer Profile, and click Update");
					intent2.putExtra("formName", "Activation");
					startActivity(intent2);
					AppState.showActivationNotice = false;
				}
			}

		} else if (menuId == 64) {
			AppState.firstOptionChosen = (highlightedLine == 0) ? true : false;
			AppState.model.saveSettings(getApplicationContext());
			pushListState();
			AppState.selectedForm = 5;
			AppState.reloadForm = false;
			intent = new Intent(ListSelection.this,
					DynamicCanvas.class);
			startActivity(intent);
		} else if (menuId == 65) {
			if (highlightedLine == 0) {
				pushListState();
				AppState.selectedForm = 113;
				AppState.reloadForm = false;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (highlightedLine == 1) {
				pushListState();
				AppState.reloadForm = false;
				// The BVD fields are joined behind a "BVD:" prefix with "#" between them. For
				// example, account A, code B, name C and reference D give "BVD:A#B#C#D".
				AppState.menuDesc[114][2] = "BVD:" + AppState.bvdAccount + "#"
						+ AppState.bvdCode + "#" + AppState.bvdName + "#" + AppState.bvdReference;

				AppState.selectedForm = 114;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			}
		} else if (menuId == 66) {
			// Menu 66 opens no screen itself. It stores the chosen bank's first column and hands
			// the current form back to the controller, and a failure there is printed and
			// swallowed.
			AppState.requestParams[3] = AppState.model.bankList[highlightedLine][0];

			AppState.optionChosen = true;
			try {

				AppState.model.controller.process(AppState.selectedForm);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (menuId == 67) {
			// Menu 67 matches on the label text, not on the position. "Full Payment" and "Minimum
			// Payment" match by prefix after trimming, while "Part Payment" and "Excess Payment"
			// must match exactly, so an entry matching none of the four does nothing. Slot 12 gets
			// the payment code F, M, P or E.
			if (menuItems[highlightedLine].trim().startsWith("Full Payment")) {
				AppState.menuDesc[120][12] = "F";
				AppState.menuDesc[120][13] = AppState.model.cardDetails[14][0];
				AppState.selectedForm = 120;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (menuItems[highlightedLine].trim().startsWith(
					"Minimum Payment")) {
				AppState.menuDesc[120][12] = "M";
				AppState.menuDesc[120][13] = AppState.model.cardDetails[15][0];
				AppState.selectedForm = 120;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (menuItems[highlightedLine].trim().equals("Part Payment")) {
				AppState.menuDesc[122][3] = AppState.model.cardDetails[1][0];
				AppState.menuDesc[122][4] = AppState.model.cardDetails[5][0];
				AppState.menuDesc[122][5] = AppState.model.cardDetails[2][0];
				AppState.menuDesc[122][6] = AppState.model.cardDetails[0][0];
				AppState.menuDesc[122][7] = AppState.model.cardDetails[3][0];
				AppState.menuDesc[120][8] = AppState.model.cardDetails[4][0];
				AppState.menuDesc[122][9] = AppState.model.cardDetails[11][0];
				AppState.menuDesc[122][10] = AppState.model.cardDetails[12][0];
				AppState.menuDesc[122][11] = AppState.model.cardDetails[13][0];
				AppState.menuDesc[122][12] = "P";
				AppState.menuDesc[122][14] = AppState.model.customerId;
				AppState.selectedForm = 122;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (menuItems[highlightedLine].trim().equals(
					"Excess Payment")) {
				AppState.menuDesc[122][3] = AppState.model.cardDetails[1][0];
				AppState.menuDesc[122][4] = AppState.model.cardDetails[5][0];
				AppState.menuDesc[122][5] = AppState.model.cardDetails[2][0];
				AppState.menuDesc[122][6] = AppState.model.cardDetails[0][0];
				AppState.menuDesc[122][7] = AppState.model.cardDetails[3][0];
				AppState.menuDesc[120][8] = AppState.model.cardDetails[4][0];
				AppState.menuDesc[122][9] = AppState.model.cardDetails[11][0];
				AppState.menuDesc[122][10] = AppState.model.cardDetails[12][0];
				AppState.menuDesc[122][11] = AppState.model.cardDetails[13][0];
				AppState.menuDesc[122][12] = "E";
				AppState.menuDesc[122][14] = AppState.model.customerId;
				AppState.selectedForm = 122;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			}
		} else if (menuId == 68) {

			if (scrolled) {
				AppState.menuDesc[142][3] = AppState.model.listFilter;
				AppState.menuDesc[142][4] = AppState.model.pageCursor;
				AppState.selectedForm = 142;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				AppState.menuDesc[140][3] = AppState.model.requestList[highlightedLine][0];
				AppState.selectedForm = 140;
				AppState.reloadForm = false;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			}
		} else if (menuId == 69) {
			if (scrolled) {
				AppState.menuDesc[143][3] = AppState.selectedAccount;
				AppState.menuDesc[143][4] = AppState.model.requestFilter;
				AppState.menuDesc[143][5] = AppState.model.pageCursor;
				AppState.selectedForm = 143;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			} else {
				AppState.menuDesc[141][3] = AppState.selectedAccount;
				AppState.menuDesc[141][4] = AppState.model.detailList[highlightedLine][0];
				// confirmFlag is sent as "Y" or "N" in slot 13.
				if (AppState.confirmFlag) {
					AppState.menuDesc[141][13] = "Y";
				} else {
					AppState.menuDesc[141][13] = "N";
				}
				AppState.selectedForm = 141;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			}
		} else if (menuId == 70) {
			// When scrolled, card mode requests form 74 with the account number, and account mode
			// requests form 51 with the account type as well. Both pass the page cursor in slot 5
			// and empty slot 7, and form 51 also empties slot 8.
			if (scrolled) {
				if (AppState.cardMode) {
					AppState.menuDesc[74][3] = AppState.model.accountNumber;
					AppState.menuDesc[74][5] = AppState.model.pageCursor;
					AppState.menuDesc[74][7] = "";
					new StringBuilder().append("StaticStore.menuDesc[74] --> ")
							.append(Arrays.deepToString(AppState.menuDesc[74]));
					AppState.logState();
					AppState.selectedForm = 74;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					AppState.menuDesc[51][3] = AppState.model.accountNumber;
					AppState.menuDesc[51][4] = AppState.model.accountType;
					AppState.menuDesc[51][5] = AppState.model.pageCursor;
					AppState.menuDesc[51][7] = "";
					AppState.menuDesc[51][8] = "";
					AppState.selectedForm = 51;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);

				}
			} else {
				String requestString;
				if (AppState.cardMode) {
					// In card mode, statement columns 3 and 2 are joined with the account number
					// by ";", e.g. "X;Y;Z", and shown as SAXX. Otherwise, column 4 replaces the
					// account number and the form is SAYY.
					requestString = AppState.model.statementEntries[highlightedLine][3]
							+ ";" + AppState.model.statementEntries[highlightedLine][2]
					 + ";" + AppState.model.accountNumber;
					AppState.logState();
					pushListState();
					Intent newIntent = new Intent(getApplicationContext(),
							DisplayableView.class);
					newIntent.putExtra("response", requestString);
					newIntent.putExtra("formName", "SAXX");
					startActivity(newIntent);
				} else {
					requestString = AppState.model.statementEntries[highlightedLine][3]
							+ ";" + AppState.model.statementEntries[highlightedLine][2]
							+ ";" + AppState.model.statementEntries[highlightedLine][4];
					AppState.logState();
					pushListState();
					Intent newIntent = new Intent(getApplicationContext(),
							DisplayableView.class);
					newIntent.putExtra("response", requestString);
					newIntent.putExtra("formName", "SAYY");
					startActivity(newIntent);

				}
			}
		} else if (menuId == 71) {
			if (scrolled) {
				if (AppState.cardMode) {
					AppState.menuDesc[75][2] = "P";
					AppState.menuDesc[75][3] = AppState.model.accountNumber;
					AppState.menuDesc[75][5] = AppState.model.pageCursor;
					AppState.menuDesc[75][7] = "";
					AppState.selectedForm = 75;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);

				} else {
					AppState.menuDesc[52][2] = "L";
					AppState.menuDesc[52][3] = AppState.model.accountNumber;
					AppState.menuDesc[52][4] = AppState.model.accountType;
					AppState.menuDesc[52][5] = AppState.model.pageCursor;
					AppState.menuDesc[52][7] = "";
					AppState.menuDesc[52][8] = "";
					AppState.selectedForm = 52;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else {
				String requestString;
				if (AppState.cardMode) {
					// In card mode, the summary's first column is followed by ";" and the account
					// number.
					requestString = AppState.model.summaryEntries[highlightedLine][0]
							+ ";"
							+ AppState.model.accountNumber;
					pushListState();
					Intent newIntent = new Intent(getApplicationContext(),
							DisplayableView.class);
					newIntent.putExtra("response", requestString);
					newIntent.putExtra("formName", "BSXX");
					startActivity(newIntent);

				} else {
					requestString = AppState.model.summaryEntries[highlightedLine][0];
					pushListState();
					Intent newIntent = new Intent(getApplicationContext(),
							DisplayableView.class);
					newIntent.putExtra("response", requestString);
					newIntent.putExtra("formName", "BSYY");
					startActivity(newIntent);
				}
			}
		} else if (menuId == 72) {
			String transactionType = "";
			if (highlightedLine == 0) {
				transactionType = "M";
			} else if (highlightedLine == 1) {
				transactionType = "A";
			} else if (highlightedLine == 2) {
				transactionType = "E";
			} else if (highlightedLine == 3) {
				transactionType = "N";
			}

			pushListState();
			AppState.requestParams[4] = transactionType;
			AppState.requestParams[5] = "Economy";

			AppState.timeSelected = true;
			AppState.classSelected = true;
			try {
				// The navigation depth is lowered by two before the controller runs the current
				// form again. Unlike menu 77, this does not check for zero first.
				AppState.navigationDepth = AppState.navigationDepth - 2;
				AppState.model.controller.process(AppState.selectedForm);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (menuId == 73) {
			if (scrolled) {
				AppState.menuDesc[141][3] = AppState.model.filterFrom;
				AppState.menuDesc[141][4] = AppState.model.filterTo;
				AppState.menuDesc[141][5] = AppState.model.pageCursor;
				AppState.selectedForm = 141;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			} else {
				String requestString = AppState.model.filterFrom
						+ ";" + AppState.model.filterTo + ";" + menuItems[highlightedLine] + ";"
						+ AppState.model.customerId;
				Intent newIntent = new Intent(getApplicationContext(),
						DisplayableView.class);
				newIntent.putExtra("response", requestString);
				newIntent.putExtra("formName", "3S00");
				startActivity(newIntent);

			}
		} else if (menuId == 74) {
			if (scrolled) {
				AppState.menuDesc[146][3] = AppState.model.pageCursor;
				AppState.menuDesc[146][4] = "";
				AppState.selectedForm = 146;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				AppState.menuDesc[147][3] = menuItems[highlightedLine];
				AppState.selectedForm = 147;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			}
		} else if (menuId == 75) {
			// Each line acts only while servicesEnabled is set. Otherwise, or for a line past 2,
			// the unavailable message is shown.
			if (highlightedLine == 0 && AppState.servicesEnabled) {
				pushListState();

				AppState.selectedForm = 148;

				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (highlightedLine == 1 && AppState.servicesEnabled) {
				pushListState();
				AppState.selectedForm = 149;
				AppState.reloadForm = false;

				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (highlightedLine == 2 && AppState.servicesEnabled) {
				pushListState();
				AppState.selectedForm = 180;
				AppState.reloadForm = false;

				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				AppState.showToast(getApplicationContext(), unavailableMessage);
			}
		} else if (menuId == 76) {
			if (AppState.serviceAvailable) {
				if (highlightedLine == 0) {
					AppState.confirmFlag = false;
					pushListState();
					AppState.selectedForm = 139;
					AppState.reloadForm = false;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else if (highlightedLine == 1) {
					pushListState();
					AppState.selectedForm = 150;
					AppState.reloadForm = false;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else {
				AppState.showToast(getApplicationContext(), unavailableMessage);
			}

		} else if (menuId == 77) {
			// pending decides between saving the preference in place and opening form 151 or 118.
			if (!pending) {
				AppState.preferenceEnabled = (highlightedLine == 0) ? true : false;
				AppState.model.saveSettings(getApplicationContext());
				// The depth is never taken below zero here.
				if (AppState.navigationDepth > 0) {
					AppState.navigationDepth = AppState.navigationDepth - 1;
				}
				AppState.showToast(getApplicationContext(),
						"Your settings have been saved successfully");
			} else {
				if (highlightedLine == 0) {
					AppState.selectedForm = 151;
					AppState.reloadForm = false;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else if (highlightedLine == 1) {
					AppState.selectedForm = 118;
					AppState.reloadForm = false;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			}
		} else if (menuId == 78) {
			if (scrolled) {
				AppState.menuDesc[157][3] = AppState.model.pageCursor;
				AppState.menuDesc[157][4] = "";
				AppState.selectedForm = 157;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				// Message entries of type "M" join columns 1 and 2, and all others also add column
				// 3.
				if (AppState.model.messageEntries[highlightedLine][0]
						.trim().equals("M")) {
					String r = AppState.model.messageEntries[highlightedLine][1]
							+ ";"
							+ AppState.model.messageEntries[highlightedLine][2];
				} else {
					String r = AppState.model.messageEntries[highlightedLine][1]
							+ ";"
							+ AppState.model.messageEntries[highlightedLine][2]
							+ ";"
							+ AppState.model.messageEntries[highlightedLine][3];
				}
			}
		} else if (menuId == 79) {
			if (scrolled) {
				AppState.menuDesc[158][3] = AppState.model.pageCursor;
				AppState.menuDesc[158][4] = "";
				AppState.selectedForm = 158;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				String r = AppState.model.alertEntries[highlightedLine][0]
						+ ";"
						+ AppState.model.alertEntries[highlightedLine][1]
						+ ";"
						+ AppState.model.alertEntries[highlightedLine][2];
			}

		} else if (menuId == 80) {
			try {
				if (highlightedLine == 0) {
					// An account can be added only while the count is below maxAccounts. For
					// example, with a maximum of 5 and 5 accounts held, the user gets the toast
					// instead.
					if (AppState.accountCount < AppState.maxAccounts) {
						AppState.selectedForm = 159;
						pushListState();
						AppState.reloadForm = false;
						intent = new Intent(ListSelection.this,
								DynamicCanvas.class);
						startActivity(intent);
					} else {
						AppState.showToast(getApplicationContext(),
								"You cannot add more than "
										+ AppState.maxAccounts + " accounts.");

					}
				} else if (highlightedLine == 1) {
					// the only remaining account may not be deleted
					if (AppState.accountCount > 1) {
						pushListState();
						intent = AppState.model.buildDeleteAccountIntent(getApplicationContext());
						startActivity(intent);
					} else {
						AppState.showToast(
								getApplicationContext(),
								"You have only one account.It cannot be deleted.");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * selectedIndex must lie within menuItems.
	 */
	private String getSelectedItem() {
		return menuItems[selectedIndex];

	}

	int selectedIndex;
	Context context;
	private boolean pending;

	boolean busy = false;
	int selectedIndex2;
	/**
	 * Shown by menus 75 and 76 when their service flag is off.
	 */
	private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";

	LinearLayout layout;
	private String[] menuItems;
}
