package com.vellanix.banking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Android screen listing selectable items; the two router methods copy the tapped row and
 * per-screen settings into the static AppData before starting the next activity.
 */
public class ListSelection extends FragmentActivity {

	Context context;
	LinearLayout listLayout;
	private String[] menuItems;
	int listType;
	private boolean itemsLoaded;
	int selectedIndex;
	private String title;
	boolean refreshPending;
	private boolean dialogShown;
	SelectionHelper selectionHelper;
	private String formValue;
	boolean hasImages = false;
	String displayText = "";
	private String selectedText = "";
	private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";
	private int clickCount = 0;

	private View.OnClickListener clickListener = new MenuClickListener(this);

	/**
	 * Only configures the builder and returns it; the caller shows the dialog.
	 */
	private AlertDialog.Builder buildSimpleConfirmDialog(
			AlertDialog.Builder dialogBuilder, String message) {
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton("Yes", new RegistrationDialogListener(this));
		dialogBuilder.setNegativeButton("No", new RegistrationCancelListener(this));
		return dialogBuilder;
	}

	private AlertDialog.Builder buildConfirmDialog(
			AlertDialog.Builder dialogBuilder, String message, Context ctx) {
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton("Yes", new ResetDialogListener(this,
				ctx));
		dialogBuilder.setNegativeButton("No", new DismissDialogListener(this));
		return dialogBuilder;
	}

	// Keeps the first 4 and last 6 characters, hiding the middle
	private static String maskNumber(String num) {
		String masked = null;
		try {
			// Always exactly three X's, whatever the middle length: "ABCD12345678" becomes
			// "ABCDXXX345678". A null or anything shorter than 6 characters throws inside and is
			// returned as given.
			masked = "" + num.substring(0, 4);
			masked = masked + "XXX";
			masked = masked + num.substring((num.length() - 6), num.length());
		} catch (Exception e) {
			return num;
		}
		return masked;
	}

	/**
	 * n selects the target screen and n1 the row in itemCodes and itemValues, so n1 must be in
	 * range. The Intent carries no extras, so everything the next screen gets is set in AppData
	 * before startActivity.
	 */
	private void openScreen(int n, int n1) {
		if (n == 141) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 92;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 142) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			// The row is recorded even when the service is unavailable and no screen opens.
			if (AppData.hasAccount) {
				AppData.openCanvas = true;
				AppData.showBackButton = false;
				AppData.screenId = 55;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				AppData.showMessage(getApplicationContext(), unavailableMessage);
			}

		} else if (n == 143) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 48;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 144) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 201;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 145) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 202;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 146) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 203;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 147) {
			// retryCount is reset only on this route.
			AppData.retryCount = 0;
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 211;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 148) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 146;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 149) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.screenId = 9;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 150) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			// This overwrites the service code of screen 6 in the shared table, and it stays there
			// for later opens of that screen.
			AppData.screenData[6][1] = "APAI;Y";
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 6;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 151) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 37;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 152) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.screenData[177][3] = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 177;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 153) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.fromList = true;
			AppData.openCanvas = true;
			AppData.screenId = 179;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 154) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 15;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 155) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 16;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 156) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 190;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (n == 157) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 197;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (n == 158) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 198;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (n == 159) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			this.pushListState();
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 217;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (n == 160) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.screenData[27][9] = "0001";
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 27;
			startActivity(new Intent(this, DynamicCanvas.class));
		}
	}

	/**
	 * Walks the whole view tree; every TextView, including subclasses such as Button and EditText,
	 * gets the typeface and the size in sp. A null group or typeface changes nothing.
	 */
	private static void applyTypeface(ViewGroup viewGroup, Typeface typeface,
			int fontSize) {
		if (viewGroup == null || typeface == null) {
			return;
		}
		int cnt = viewGroup.getChildCount();
		for (int idx = 0; idx < cnt; idx++) {
			View child = viewGroup.getChildAt(idx);
			if (child instanceof TextView) {
				TextView tv = (TextView) child;
				tv.setTypeface(typeface);
				tv.setTextSize(fontSize);
			} else if (child instanceof ViewGroup)
				applyTypeface((ViewGroup) child, typeface, fontSize);
		}
	}

	// Builds the recharge form from "label*format#label*format#..." pairs:
	// header fields, labels, field formats, then field count and flags
	private void openRecharge(String response, String labels, String parts, String num) {
		// The form is laid out as title, service code, customer name, labels, then one more format
		// than labels, the format count, two "true" flags and "Y". Slots 3 to 6 count as labels,
		// so count label pairs give count + 4 labels and count + 5 formats; AP3T adds the txnId as
		// one more label.
		AppData.serviceCode = response;
		AppData.screenId = 220;
		AppData.refresh();
		String remaining = labels;
		// count is the number of label*format pairs; labels must hold at least one '*' or the
		// last-pair substring throws.
		int count = labels.split("#").length;
		AppData.refresh();
		// Non-AP3T: 3 + (count + 4) + (count + 5) + 1 + 3 = 2 * count + 16 entries; AP3T adds one
		// label and one format. With count = 2 that is 20 or 22.
		int length = response.equals("AP3T") ? count * 2 + 14 + 4 : count * 2 + 14 + 2;
		AppData.screenData[220] = new String[length];
		AppData.screenData[220][0] = "Recharge";
		AppData.screenData[220][1] = response + ";Y";
		// offset is 1 for AP3T, where the txnId at fieldStart pushes every format one slot right;
		// it is set to 0 below otherwise.
		int offset = 1;
		AppData.screenData[220][2] = AppData.customerName;
		AppData.screenData[220][3] = AppData.branchCode;
		AppData.screenData[220][4] = parts;
		AppData.screenData[220][5] = num;
		String rechargeDetails = "";
		// The values are joined with ':' and the trailing colon dropped, so {"a","b"} gives "a:b";
		// an empty array makes the substring below throw.
		String[] details = AppData.navigator.statusReader.valueReader.getValues();
		for (int idx = 0; idx < details.length; idx++) {
			rechargeDetails = rechargeDetails + details[idx] + ":";
		}
		rechargeDetails = rechargeDetails.substring(0, rechargeDetails.length() - 1);
		AppData.screenData[220][6] = rechargeDetails;
		// Every pair but the last ends in '#'; the last pair has none and is handled after the
		// loop.
		for (int idx = 0; idx < count - 1; idx++) {
			AppData.screenData[220][7 + idx] = remaining.substring(0, remaining.indexOf('*'));
			String value = remaining.substring(remaining.indexOf('*') + 1);
			String key = value.substring(0, value.indexOf('#'));
			if (key.indexOf("AM") != -1) {
				AppData.refresh();
				key = formatPattern(key);
			}
			if (response.equals("AP3T")) {
				// Formats follow the first format slot and four blank ones: count + 12 + idx, or
				// count + 13 + idx when the txnId label shifts them.
				AppData.screenData[220][count + 7 + 6 + idx] = key;
			} else {
				AppData.screenData[220][count + 7 + 5 + idx] = key;
			}
			remaining = value.substring(value.indexOf('#') + 1);
		}
		int fieldStart = count + 7;
		// The last label goes right after the loop's labels, at count + 6.
		AppData.screenData[220][fieldStart - 1] = remaining.substring(0, remaining.indexOf('*'));
		String lastToken = remaining.substring(remaining.indexOf('*') + 1);
		AppData.refresh();
		if (lastToken.indexOf("AM") != -1) {
			AppData.refresh();
			lastToken = formatPattern(lastToken);
		}
		if (response.equals("AP3T")) {
			AppData.screenData[220][fieldStart + 6 + count - 1] = lastToken;
		} else {
			AppData.screenData[220][fieldStart + 5 + count - 1] = lastToken;
		}
		// For AP3T the txnId takes fieldStart as a label and the first format moves to fieldStart
		// + 1.
		if (response.equals("AP3T")) {
			AppData.screenData[220][fieldStart] = AppData.navigator.txnId;
		} else {
			offset = 0;
		}
		// Only AP4T gets a fixed first format; the others leave it blank.
		if (response.equals("AP4T")) {
			AppData.screenData[220][fieldStart + offset] = "4-4-N-Y-Y";
		} else {
			AppData.screenData[220][fieldStart + offset] = "";
		}

		int blankStart = fieldStart + offset;
		AppData.screenData[220][blankStart + 1] = "";
		AppData.screenData[220][blankStart + 2] = "";
		AppData.screenData[220][blankStart + 3] = "";
		AppData.screenData[220][blankStart + 4] = "";
		// The count written is the number of formats: count + 5, or count + 6 for AP3T, which also
		// gets one extra blank format just before it.
		if (response.equals("AP3T")) {
			AppData.screenData[220][count * 2 + 7 + offset + 5] = "";
			offset++;
			AppData.screenData[220][count * 2 + 7 + offset + 5] = "" + (count + 6);
		} else {
			AppData.screenData[220][count * 2 + 7 + offset + 5] = "" + (count + 5);
		}

		// With count = 2 and no AP3T, flagStart is 11 and the flags land at 17, 18 and 19, the
		// last slots of the 20-entry array.
		int flagStart = count * 2 + 7 + offset;
		AppData.screenData[220][flagStart + 6] = "true";
		AppData.screenData[220][flagStart + 7] = "true";
		AppData.screenData[220][flagStart + 8] = "Y";
		AppData.showBackButton = false;
		startActivity(new Intent(this, DynamicCanvas.class));

	}

	/**
	 * Rewrites "a-b-c-rest" as length(a)-length(b)-N-rest, dropping c, and stores a and b in
	 * navigator.tokenKey and tokenValue; each call overwrites them. "AM-500-N-N-N" becomes
	 * "2-3-N-N-N". At least two '-' are needed or a substring throws; with only two, the third
	 * part is kept as the rest.
	 */
	private static String formatPattern(String value) {
		AppData.navigator.tokenKey = value.substring(0, value.indexOf('-'));
		value = value.substring(value.indexOf('-')+1);
		AppData.navigator.tokenValue = value.substring(0, value.indexOf('-'));
		value = value.substring(value.indexOf('-')+1);
		AppData.refresh();
		value = value.substring(value.indexOf('-')+1);
		AppData.refresh();
		return AppData.navigator.tokenKey.length() + "-" + AppData.navigator.tokenValue.length() + "-N-" + value;
	}

	public static String[] buildLabels() {
		AppData.itemCodes = null;
		AppData.itemValues = null;
		int reqAcc = 0;
		for (int i=0; i< AppData.labelValues.length; i++){
			// The result is sized by the keys that are not "0"; labelKeys must be at least as long
			// as labelValues.
			if (!AppData.labelKeys[i].equals("0")) {
				reqAcc++;
			}
		}
		AppData.itemCodes = new String[reqAcc];
		AppData.itemValues = new String[reqAcc];
		String[] displayText = new String[reqAcc];
		int k = 0;
		for(int i = 0; i < reqAcc; i++){
			// itemCodes keeps the full key for the selection code, while the returned text is
			// masked for display.
			AppData.itemCodes[k] = AppData.labelKeys[i];
			AppData.itemValues[k] = AppData.labelValues[i];
			displayText[k] = ListSelection.maskNumber(AppData.labelKeys[i]);
			k++;
		}
		return displayText;
	}

	/**
	 * n picks the action and n1 the tapped row; for 161 to 177 n1 indexes itemCodes and
	 * itemValues, for 178 to 180 it indexes accountTypeRecords instead.
	 */
	private void openListAction(int n, int n1) {
		if (n == 161) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			if (!AppData.rechargeEnabled) {
				AppData.showMessage(getApplicationContext(), this.unavailableMessage);
			} else {
				String switchAcc = AccountStore.read(AccountStore.prefs,
						AccountStore.keyAccount);
				String recentBankActivation = AccountStore.read(AccountStore.prefs,
						AccountStore.keyIfsc);
				// An "EMPTY" stored account or noPending opens the fixed AP1T form; otherwise the
				// stored values are loaded and the recharge intent is built from them. read() must
				// not return null here.
				if (switchAcc.equals("EMPTY") || AppData.noPending) {
					AppData.serviceCode = "AP1T";
					AppData.screenData[220] = new String[]{
							"Recharge",
							"AP1T;Y",
							AppData.customerName,
							"0001",
							"4-4-N-Y-Y",
							"",
							"2",
							"false",
							"false",
					"Y"};
					AppData.screenId = 220;
					AppData.showBackButton = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppData.navigator.statusReader.load(switchAcc);
					AppData.navigator.statusReader.valueReader.store(recentBankActivation);
					AppData.navigator.rechargeAmounts = AppData.navigator.statusReader.valueReader.getSummary();
					startActivity(AppData.navigator.buildRechargeIntent(getApplicationContext()));
				}
			}

		} else if (n == 162) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.fromList = true;
			AppData.navigator.isCached = true;
			AppData.navigator.isActive = false;
			AppData.screenData[87][0] = "Beneficiary Payment";
			AppData.screenData[87][3] = "P";
			AppData.screenId = 87;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 163) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.screenData[173][0] = "Beneficiary Payment";
			AppData.screenData[173][3] = "P";
			AppData.fromList = true;
			AppData.screenId = 173;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 164) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.fromList = true;
			AppData.screenId = 100;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 165) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.fromList = true;
			AppData.screenId = 102;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 166) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			this.pushListState();
			AppData.screenId = 161;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 167) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 43;
			AppData.screenData[43][5] = AppData.accountPart + "-" + AppData.typePart + "-N-N-N";
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 168) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.screenId = 71;
			AppData.screenData[71][5] = AppData.accountPart + "-" + AppData.typePart + "-N-N-N";
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 169) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.screenData[12][3] = "A";
			AppData.screenData[12][0] = "Ad-hoc Bill Payment";
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 12;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 170) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 161;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (n == 171) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			this.pushListState();
			AppData.openCanvas = true;
			startActivity(AppData.navigator.buildDispatchIntent(getApplicationContext()));

		} else if (n == 172) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.screenData[210][3] = AppData.selectedLabel;
			AppData.showFooter = false;
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.screenId = 210;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if ( n == 173 ) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			// Same layout openRecharge builds: three labels, four formats and "4" as the format
			// count.
			AppData.screenData[220] = new String [] {
					"Quick Fund Transfer",
					"APQM;Y",
					AppData.customerName,
					"Beneficiary Mobile No.",
					"Amount (Rs.)",
					"Remarks",
					"4-4-N-Y-Y",
					"10-10-N-N-N",
					"1-10-ND-N-N",
					"0-50-AN-N-N",
					"4",
					"true",
					"true",
				"N"};
			AppData.screenId = 220;
			AppData.serviceCode = "APQM";
			AppData.showBackButton = false;
			AppData.fromList = true;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if ( n == 174 ) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			String beneficiary = AccountStore.read(AccountStore.prefs, AccountStore.keyBeneficiary);
			AppData.refresh();
			// An "EMPTY" beneficiary or a set pendingFlag routes through the A/C Type Fetch form
			// first. Clearing pendingFlag means the next pick of this item opens the transfer form
			// if a beneficiary is stored. Each of the three items sets its own tempCode: -6, -7 or
			// -4.
			if (beneficiary.equals("EMPTY") || AppData.pendingFlag) {
				AppData.pendingFlag = false;
				AppData.showBackButton = false;
				AppData.serviceCode = "APTF";
				AppData.tempText = "";
				AppData.tempCode = -6;
				AppData.screenId = 220;
				AppData.screenData[220] = new String[] {
						"A/C Type Fetch",
						"APTF",
						"001",
						"",
						"1",
						"false",
					"false",
				"N"};
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				// Four labels, five formats, count "5"; the blank label is paired with the blank
				// format.
				AppData.screenData[220] = new String [] {
						"Quick Fund Transfer",
						"APQT;Y",
						AppData.customerName,
						"Beneficiary A/C No.",
						"",
						"Amount (Rs.)",
						"Remarks",	
						"4-4-N-Y-Y",
						"6-14-N-N-N",
						"",
						"1-10-ND-N-N",
						"0-50-AN-N-N",
						"5",
						"true",
						"true",
						"N"
				}; 
				AppData.screenId = 220;
				AppData.serviceCode = "APQT";
				AppData.fromList = true;
				AppData.showBackButton = false;
				startActivity(new Intent(this,DynamicCanvas.class));
			}
		} else if ( n == 175 ) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			String beneficiary = AccountStore.read(AccountStore.prefs, AccountStore.keyBeneficiary);
			AppData.refresh();
			if (beneficiary.equals("EMPTY") || AppData.pendingFlag) {
				AppData.pendingFlag = false;
				AppData.serviceCode = "APTF";
				AppData.tempText = "";
				AppData.tempCode = -7;
				AppData.screenId = 220;
				AppData.screenData[220] = new String[] {
						"A/C Type Fetch",
						"APTF",
						"001",
						"",
						"1",
						"false",
					"false",
				"N"};
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				// Five labels, six formats, count "6".
				AppData.screenData[220] = new String[] {
						"Quick Fund Transfer",
						"APQN;Y",
						AppData.customerName,
						"Beneficiary A/C No.",
						"",
						"IFS Code",	
						"Amount (Rs.)",
						"Remarks",
						"4-4-N-Y-Y",
						"6-30-ANW-N-N",
						"",
						"11-11-ANW-N-N",
						"1-7-N-N-N",
						"0-50-AN-N-N",
						"6",
						"true",
						"true",
						"N"
				}; 
				AppData.showBackButton = false;
				AppData.fromList = true;
				AppData.openCanvas = true;
				AppData.serviceCode = "APQN";
				AppData.screenId = 220;
				startActivity(new Intent(this,DynamicCanvas.class));
			}
		} else if ( n == 176 ) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			String beneficiary = AccountStore.read(AccountStore.prefs, AccountStore.keyBeneficiary);
			AppData.refresh();
			if (beneficiary.equals("EMPTY") || AppData.pendingFlag) {
				AppData.pendingFlag = false;
				AppData.serviceCode = "APTF";
				AppData.tempText = "";
				AppData.tempCode = -4;
				AppData.screenId = 220;
				AppData.screenData[220] = new String[] {
						"A/C Type Fetch",
						"APTF",
						"001",
						"",
						"1",
						"false",
					"false",
				"N"};
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				AppData.openCanvas = true;
				AppData.fromList = true;
				AppData.serviceCode = "AP1U";
				AppData.screenData[220] = new String[] {
						"Fund Transfer - To AADHAAR No.",
						"AP1U;Y",
						AppData.customerName,
						"Beneficiary AADHAAR No.", 
						"",
						"Amount (Rs.)",
						"Remarks",
						"4-4-N-Y-Y",
						"12-12-N-N-N",
						"",
						"1-10-ND-N-N",
						"0-50-AN-N-N",
						"5",
						"true",
						"true",
					"N"};
				AppData.screenId = 220;
				AppData.showBackButton = false;
				startActivity(new Intent(this, DynamicCanvas.class));  
			}
		} else if ( n == 177) {
			AppData.selectedLabel = AppData.itemCodes[n1];
			AppData.selectedValue = AppData.itemValues[n1];
			AppData.serviceCode = "AP4U";
			// Two labels, three formats, count "3".
			AppData.screenData[220] = new String[] {
					"Beneficiary Payment", 
					"AP4U;Y", 
					AppData.customerName,
					"Search Beneficiary",
					"001",
					"4-4-N-Y-Y",
					"0-20-ANW-N-N",
					"",
					"3",
					"false",
					"false",
				"Y"};
			AppData.screenId = 220;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if ( n == 178) {
			// The chosen account type's first column goes into slot 4 of the form already in
			// screenData[220], so that form must exist with at least five entries.
			AppData.screenData[220][4] = AppData.navigator.accountTypeRecords[n1][0];
			AppData.summaryParts[2] = menuItems[n1];
			// summaryParts[0] is left out of the summary.
			String summary = AppData.summaryParts[1] + ";" + AppData.summaryParts[2] + ";" +
			AppData.summaryParts[3] + ";" + AppData.summaryParts[4];
			AppData.refresh();
			Intent intent = new Intent(getApplicationContext(),DisplayableView.class);
			intent.putExtra("response",summary);
			intent.putExtra("formName","AP1U");
			AppData.fromList  = false;
			startActivity(intent);
		} else if ( n == 179) {	
			AppData.fromList  = false;
			AppData.screenData[220][4] = AppData.navigator.accountTypeRecords[n1][0];
			AppData.summaryParts[2] = AppData.navigator.accountTypeRecords[n1][0];
			// No new activity here; the current canvas is redrawn for screenId.
			AppData.navigator.canvasView.show(AppData.screenId);
		} else if ( n == 180) {
			AppData.screenData[220][4] = AppData.navigator.accountTypeRecords[n1][0];
			AppData.summaryParts[2] = AppData.navigator.accountTypeRecords[n1][0];
			// Unlike 178, the item comes from getSelectedItem() and summaryParts[3] is prefixed
			// with "Rs.".
			String summary = AppData.summaryParts[1] + ";" + getSelectedItem() + ";" + "Rs." +
			AppData.summaryParts[3] + ";" + AppData.summaryParts[4];
			AppData.refresh();
			Intent intent = new Intent(getApplicationContext(),DisplayableView.class);
			intent.putExtra("response",summary);
			intent.putExtra("formName","QT00");
			AppData.fromList  = false;
			startActivity(intent);
		}
	}

}
