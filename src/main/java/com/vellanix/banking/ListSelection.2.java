package com.vellanix.banking;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

/**
 * Dispatches a tap on a menu list to the next screen. Nearly all data travels through static
 * AppState and navigator fields rather than intent extras, so each branch must set those fields
 * before it calls startActivity.
 */
public class ListSelection extends FragmentActivity {

	LinearLayout layout;
	private String[] menuItems;
	private boolean pending;
	/**
	 * Shown whenever a selected service is switched off by its AppState flag.
	 */
	private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";

	/**
	 * pNum picks the menu and sNum the tapped row. isViewable picks the confirmation branch for
	 * menus 5, 17, 18 and 20. Pairs that match no branch do nothing, except in menus 1 and 4,
	 * where they show the unavailable message.
	 */
	private void navigateSelection(int pNum, int sNum, boolean isViewable) {
		if (pNum == 1) {
			if (sNum == 0) {
				pushListState();
				startActivity(AppState.navigator.createFundTransferIntent(getApplicationContext()));
			} else if (sNum == 1 && AppState.r5Enabled) {
				// r5Flag is cleared before the R5 list opens, so the flag starts false for this
				// flow.
				AppState.r5Flag = false;
				pushListState();
				// Every list launch replaces selectionState with a new object. Its data refers to
				// the shared AppState.listData, and completed starts false.
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.eventId = 161;
				AppState.navigator.selectionState.code = "R5";
				AppState.navigator.selectionState.data = AppState.listData;
				AppState.navigator.selectionState.completed = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else {
				// Shown both for unmatched rows and when R5 is disabled.
				AppState.showMessage(getApplicationContext(), unavailableMessage);
			}

		} else if (pNum == 2) {
			if (sNum == 0) {
				if (AppState.form43Enabled) {
					pushListState();
					AppState.currentForm = 43;
					// Field 5 is built as prefix-suffix followed by "-N-N-N". For example, prefix
					// "AB" and suffix "12" give "AB-12-N-N-N".
					AppState.formFields[43][5] = AppState.formParamPrefix + "-" + AppState.formParamSuffix + "-N-N-N";
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (sNum == 1) {
				if (AppState.form71Enabled) {
					pushListState();
					AppState.currentForm = 71;
					AppState.formFields[71][5] = AppState.formParamPrefix + "-" + AppState.formParamSuffix + "-N-N-N";
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (sNum == 2) {
				if (AppState.form72Enabled) {
					pushListState();
					AppState.currentForm = 72;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (sNum == 3) {
				pushListState();
				startActivity(AppState.navigator.createChequeIntent(getApplicationContext()));
			} else if (sNum == 4) {
				// Row 4 always shows the unavailable message.
				AppState.showMessage(getApplicationContext(), unavailableMessage);
			}

		} else if (pNum == 3) {// L1/L3
			if (sNum == 0) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.eventId = 181;
				AppState.navigator.selectionState.code = "L1";
				AppState.navigator.selectionState.data = AppState.listData;
				AppState.navigator.selectionState.completed = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else if (sNum == 1) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.eventId = 182;
				AppState.navigator.selectionState.code = "L3";
				AppState.navigator.selectionState.data = AppState.listData;
				AppState.navigator.selectionState.completed = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else if (sNum == 2) {
				pushListState();
				AppState.currentForm = 46;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (sNum == 3) {
				pushListState();
				AppState.currentForm = 47;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (sNum == 4) {
				pushListState();
				AppState.currentForm = 49;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		} else if (pNum == 4) {
			if (sNum == 0 && AppState.billerRegistrationEnabled) {
				pushListState();
				// adhocMode is set before the next screen so menu 5 can tell registration from
				// ad-hoc payment.
				AppState.navigator.adhocMode = false;
				startActivity(AppState.navigator.createBillerIntent(getApplicationContext()));
			} else if (sNum == 1 && AppState.adhocBillPaymentEnabled) {// B2
				pushListState();
				// Marks the ad-hoc path. Menu 5 then uses the "Ad-hoc Bill Payment" title and code
				// "A".
				AppState.navigator.adhocMode = true;
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.eventId = 169;
				AppState.navigator.selectionState.code = "B2";
				AppState.navigator.selectionState.data = AppState.listData;
				AppState.navigator.selectionState.completed = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else {
				// Shown both for unmatched rows and when the matching feature flag is off.
				AppState.showMessage(getApplicationContext(), unavailableMessage);
			}
		} else if (pNum == 5) {// Biller registration / ad-hoc bill payment
			// adhocMode is read here but set under menu 4. That choice drives both the title and
			// the "P"/"A" code sent with the form.
			if (isViewable) {
				if (!AppState.navigator.adhocMode)
					AppState.formFields[135][0] = "Biller Registration";
				else
					AppState.formFields[135][0] = "Ad-hoc Bill Payment";

				AppState.formFields[135][3] = AppState.navigator.billerTempValue;
				AppState.formFields[135][4] = AppState.navigator.billerData;
				AppState.formFields[135][5] = AppState.navigator.billerFormName;
				AppState.formFields[135][7] = AppState.navigator.keyValue;
				AppState.formFields[135][6] = (!AppState.navigator.adhocMode) ? "P" : "A";
				AppState.currentForm = 135;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				if (!AppState.navigator.adhocMode) {
					AppState.formFields[13][0] = "Biller Registration";
					AppState.formFields[13][1] = "APB3;Y";
					AppState.formFields[13][4] = "P";
				} else {
					AppState.formFields[13][0] = "Ad-hoc Bill Payment";
					AppState.formFields[13][1] = "APY3;Y";
					AppState.formFields[13][4] = "A";
				}
				// sNum indexes rows of billingCategories and must be below its length. Column 0 of
				// that row is the value sent.
				AppState.formFields[13][3] = AppState.navigator.billingCategories[sNum][0];
				AppState.currentForm = 13;
				startActivity(new Intent(this, DynamicCanvas.class));
			}

		} else if (pNum == 6) {// BX
			if (sNum == 0) {
				AppState.formFields[12][0] = "Biller Registration";
				AppState.formFields[12][3] = "P";
				AppState.currentForm = 12;
				pushListState();
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (sNum == 1) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.eventId = 148;
				AppState.navigator.selectionState.code = "BX";
				AppState.navigator.selectionState.data = AppState.listData;
				AppState.navigator.selectionState.completed = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else if (sNum == 2) {
				pushListState();
				AppState.currentForm = 70;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		} else if (pNum == 7) {
			if (sNum == 0) {
				// A null accountRows means the list is not loaded, so form 56 runs first.
				// Otherwise the account list opens directly.
				if (AppState.navigator.accountRows == null) {
					pushListState();
					AppState.currentForm = 56;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					pushListState();
					startActivity(AppState.navigator.createAccountListIntent(getApplicationContext()));
				}

			} else if (sNum == 1) {
				// A null beneficiaryRows means the rows are not loaded, so form 76 runs first.
				// Field 0 carries the title and field 3 the code P, S, D or F. The beneficiary
				// branch under menu 20 matches the same letters against processType.
				if (AppState.navigator.beneficiaryRows == null) {
					AppState.formFields[76][0] = "Payment";
					AppState.formFields[76][3] = "P";
					pushListState();
					AppState.currentForm = 76;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					pushListState();
					startActivity(AppState.navigator.createBeneficiaryIntent("Payment", "P", getApplicationContext()));
				}

			} else if (sNum == 2) {
				if (AppState.navigator.beneficiaryRows == null) {
					AppState.formFields[76][0] = "SI-Registration";
					AppState.formFields[76][3] = "S";
					pushListState();
					AppState.currentForm = 76;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					pushListState();
					startActivity(AppState.navigator.createBeneficiaryIntent("SI-Registration", "S", getApplicationContext()));
				}

			} else if (sNum == 3) {
				if (AppState.navigator.beneficiaryRows == null) {
					AppState.formFields[76][0] = "Beneficiary Deregistration";
					AppState.formFields[76][3] = "D";
					pushListState();
					AppState.currentForm = 76;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					pushListState();
					startActivity(AppState.navigator.createBeneficiaryIntent("Beneficiary Deregistration", "D",
							getApplicationContext()));
				}

			} else if (sNum == 4) {
				if (AppState.navigator.beneficiaryRows == null) {
					AppState.formFields[76][0] = "Forgot Password";
					AppState.formFields[76][3] = "F";
					pushListState();
					AppState.currentForm = 76;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					startActivity(AppState.navigator.createBeneficiaryIntent("Forgot Password", "F", getApplicationContext()));
				}

			}
		} else if (pNum == 8) {
			if (sNum == 0) {
				pushListState();
				startActivity(AppState.navigator.createUtilityListIntent(getApplicationContext()));

			} else if (sNum == 1) {
				pushListState();
				startActivity(AppState.navigator.createUtilityOptionsIntent(getApplicationContext()));
			}
		} else if (pNum == 9) {
			if (sNum == 0) {// Mobile to Mobile
				if (AppState.mobileToMobileEnabled) {
					pushListState();
					startActivity(AppState.navigator.createMobileToMobileIntent("Mobile-to-Mobile", getApplicationContext()));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}
			} else if (sNum == 1) {// Mobile to Acc
				if (AppState.mobileToAccountEnabled) {
					pushListState();
					startActivity(AppState.navigator.createMobileToAccountIntent("Mobile-to-Account", getApplicationContext()));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}
			}

		} else if (pNum == 10) {// FT
			if (sNum == 0) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.eventId = 173;
				AppState.navigator.selectionState.code = "FT";
				AppState.navigator.selectionState.data = AppState.listData;
				AppState.navigator.selectionState.completed = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else if (sNum == 1) {
				pushListState();
				AppState.currentForm = 0;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));

			} else if (sNum == 2) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.eventId = 164;
				AppState.navigator.selectionState.code = "FT";
				AppState.navigator.selectionState.data = AppState.listData;
				AppState.navigator.selectionState.completed = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));

			} else if (sNum == 3) {
				pushListState();
				AppState.currentForm = 186;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (sNum == 4) {
				pushListState();
				AppState.currentForm = 182;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		} else if (pNum == 11) {
			if (sNum == 0) {
				if (AppState.mobileToMobileEnabled) {
					pushListState();
					AppState.currentForm = 100;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (sNum == 1) {
				if (AppState.mobileToAccountEnabled) {
					pushListState();
					AppState.currentForm = 102;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (sNum == 2) {
				pushListState();
				AppState.currentForm = 97;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));

			}

		} else if (pNum == 12) {
			// With this flag set option 1 is not listed, so later options shift by one
			if (AppState.hideBalanceOption)
				if (sNum > 0)
					sNum++;

			// Example: with hideBalanceOption set, tapped row 1 becomes 2 (form 127) and row 2
			// becomes 3 (form 138). Row 0 is never shifted.
			if (sNum == 0) {
				pushListState();
				AppState.accountSummaryMode = false;
				AppState.navigator.detailMode = false;

				// An empty active-account array sends the user to the fetch form instead of the
				// display screen.
				if (MenuNavigator.getActiveAccounts().length != 0) {
					try {
						String pay = "";
						String data[] = new String[MenuNavigator.getActiveAccounts().length];

						for (String s : MenuNavigator.getActiveAccounts()) {
							// Every account gets a trailing ";", so accounts "A" and "B" give
							// "A;B;".
							pay = pay + s + ";";
						}

						Intent viewScreen = new Intent(getApplicationContext(),
								DisplayableView.class);
						viewScreen.putExtra("response", pay);
						viewScreen.putExtra("formName", "AccDisplay");
						startActivity(viewScreen);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {// No accounts loaded yet: fetch them through form 188

					// Accounts are not loaded yet. Unlike the display path, this sets
					// accountSummaryMode to true, restarts accountIndex at 0, and does not push
					// the list state.
					AppState.accountFetchPending = true;
					AppState.accountSummaryMode = true;
					AppState.formFields[188][2] = "0001";
					AppState.accountIndex = 0;
					AppState.currentForm = 188;
					startActivity(new Intent(getApplicationContext(), DynamicCanvas.class));

				}

			} else if (sNum == 2) {
				pushListState();
				AppState.currentForm = 127;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));

			} else if (sNum == 3) {
				pushListState();
				AppState.currentForm = 138;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));

			}
		} else if (pNum == 14) {

			// Menu 14 ignores sNum and always opens form 54.
			pushListState();
			AppState.currentForm = 54;
			AppState.formRestored = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (pNum == 15) { // Settings

			// Only row 0 sets primarySetting to true, and every other row sets it to false. The
			// setting is saved at once and no screen is opened.
			if (sNum == 0)
				AppState.primarySetting = true;
			else
				AppState.primarySetting = false;
			AppState.navigator.saveSettings(this);
			AppState.showMessage(this, "Your settings have been saved successfully");

		} else if (pNum == 16) {

			// helpMode is set for every row, including rows that match no branch below.
			AppState.helpMode = true;
			if (sNum == 0) {
				AppState.currentForm = 154;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (sNum == 1) {
				// Row 1 turns the help option off and saves it without opening a screen.
				AppState.helpOptionEnabled = false;
				AppState.navigator.saveSettings(this);
				AppState.showMessage(this, "Your settings have been saved successfully");
			}

		} else if (pNum == 17) {

			if (isViewable) {
				// Copies field 3 of form 56 into form 58, so form 56 must have filled it
				// beforehand.
				AppState.formFields[58][3] = AppState.formFields[56][3];
				AppState.formFields[58][4] = AppState.accountLimits;
				AppState.formFields[58][5] = AppState.navigator.keyValue;
				AppState.currentForm = 58;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				// Column 1 must be "Y" after trimming, in any case, for form 57. Any other value
				// goes to form 60. A null cell or an sNum outside accountRows throws.
				if (AppState.navigator.accountRows[sNum][1].trim().toUpperCase().equals("Y")) {
					AppState.formFields[57][3] = AppState.navigator.accountRows[sNum][0];
					pushListState();
					AppState.currentForm = 57;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.formFields[60][3] = AppState.navigator.accountRows[sNum][0];
					pushListState();
					AppState.currentForm = 60;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				}
			}
		} else if (pNum == 18) {

			if (isViewable) {
				// sNum must be a valid row of chequeBooks. Column 0 is the value passed on.
				AppState.formFields[59][3] = AppState.navigator.chequeBooks[sNum][0];
				AppState.formFields[59][4] = AppState.formFields[57][4];
				AppState.formFields[59][5] = AppState.paymentOrder;
				AppState.formFields[59][6] = AppState.navigator.keyValue;
				AppState.currentForm = 59;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				AppState.formFields[61][3] = AppState.navigator.accountNumber;
				AppState.formFields[61][5] = AppState.navigator.chequeBooks[sNum][0];
				pushListState();
				AppState.currentForm = 61;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		} else if (pNum == 20) {

			if (isViewable) {
				AppState.formFields[133][0] = AppState.navigator.screenTitle;
				AppState.formFields[133][3] = AppState.navigator.processType;
				AppState.formFields[133][4] = AppState.navigator.accountNumber;
				AppState.formFields[133][5] = AppState.navigator.processMode;
				AppState.formFields[133][5] = AppState.navigator.keyValue;

				AppState.currentForm = 133;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {

				// processType must be non-null here or equals throws. A value other than P, S, D
				// or F starts nothing.
				if (AppState.navigator.processType.equals("P")) {
					// Column 2 "Y", in any case and padded, selects form 62, otherwise form 63.
					// Column 0 of the same row is the value sent in field 7.
					if (AppState.navigator.beneficiaries[sNum][2].toUpperCase().trim().equals("Y")) {
						AppState.formFields[62][3] = AppState.navigator.beneficiaryName;
						AppState.formFields[62][4] = AppState.navigator.accountNumber;
						AppState.formFields[62][5] = AppState.navigator.processMode;
						AppState.formFields[62][7] = AppState.navigator.beneficiaries[sNum][0];
						AppState.currentForm = 62;
						startActivity(new Intent(this, DynamicCanvas.class));
					} else {
						AppState.formFields[63][3] = AppState.navigator.beneficiaryName;
						AppState.formFields[63][4] = AppState.navigator.accountNumber;
						AppState.formFields[63][5] = AppState.navigator.processMode;
						AppState.formFields[63][7] = AppState.navigator.beneficiaries[sNum][0];
						AppState.currentForm = 63;
						startActivity(new Intent(this, DynamicCanvas.class));
					}
				} else if (AppState.navigator.processType.equals("S")) {
					AppState.formFields[64][3] = AppState.navigator.accountNumber;
					AppState.formFields[64][4] = AppState.navigator.processMode;
					AppState.formFields[64][7] = AppState.navigator.beneficiaries[sNum][0];
					AppState.currentForm = 64;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else if (AppState.navigator.processType.equals("D")) {
					AppState.formFields[65][3] = AppState.navigator.accountNumber;
					AppState.formFields[65][4] = AppState.navigator.processMode;
					AppState.formFields[65][5] = AppState.navigator.beneficiaries[sNum][0];
					AppState.currentForm = 65;
					startActivity(new Intent(this, DynamicCanvas.class));

				} else if (AppState.navigator.processType.equals("F")) {
					AppState.formFields[66][3] = AppState.navigator.accountNumber;
					AppState.formFields[66][4] = AppState.navigator.processMode;
					AppState.formFields[66][5] = AppState.navigator.beneficiaries[sNum][0];
					AppState.currentForm = 66;
					startActivity(new Intent(this, DynamicCanvas.class));
				}

			}
		}
	}

	/**
	 * subMenuId 181 and 182 match the eventIds used for the L1 and L3 lists. index must be valid
	 * for both summaryValues and summaryCodes. Other ids do nothing.
	 */
	private void openDetail(int subMenuId, int index) {
		if (subMenuId == 181) {
			AppState.selectedSummaryValue = AppState.summaryValues[index];
			AppState.selectedSummaryCode = AppState.summaryCodes[index];
			AppState.summarySelected = true;
			AppState.formRestored = false;
			AppState.currentForm = 40;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (subMenuId == 182) {
			AppState.selectedSummaryValue = AppState.summaryValues[index];
			AppState.selectedSummaryCode = AppState.summaryCodes[index];
			AppState.summarySelected = true;
			AppState.formRestored = false;
			AppState.currentForm = 42;
			startActivity(new Intent(this, DynamicCanvas.class));
		}
	}

}
