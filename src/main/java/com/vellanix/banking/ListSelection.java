/*
 * Shows one scrollable list of rows and turns a tapped row, or a tap on More, into the next
 * screen. onCreate reads the list id, row texts, title and More flag from the Intent extras. It
 * then builds the header, the options bar and the ListView, and attaches click listeners that hold
 * this activity. dispatchAction sends each list id to one handler method per block of ids. Each
 * handler copies the chosen row and related values into static arrays and flags on AppState,
 * AppData or StaticStore, sets currentForm or builds extras, and starts DynamicCanvas,
 * DisplayableView, another list or this activity again. Before many forward moves pushListState
 * records this list at AppState.listDepth, and onKeyDown uses that record to rebuild the previous
 * list on Back.
 */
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Android screen listing selectable items; dispatchAction hands a tapped row to the handler for
 * its block of list ids, which copies the row and per-screen settings into the static store
 * before starting the next activity.
 */
public class ListSelection extends FragmentActivity {

	/**
	 * Set to this activity in onCreate; onCreate later uses it to get the layout inflater for the
	 * optional footer note.
	 */
	Context context;
	LinearLayout listLayout;
	/**
	 * Row texts taken from the "menuItem" extra. Many handlers index it with the tapped row and
	 * getSelectedItem reads it at selectedIndex, so it must hold every row the list shows.
	 * pushListState saves this array reference, not a copy, for Back.
	 */
	private String[] menuItems;
	int listType;
	private boolean itemsLoaded;
	/**
	 * Row index read by getSelectedItem and saved by pushListState. Within this class it is
	 * assigned only in onCreate: 0 or 1 for list 77, and 0 on the list 42 resume path.
	 */
	int selectedIndex;
	/**
	 * Header text from the "listHeader" extra. buildMenuItems, navigate's list 28 and 37 branches
	 * compare against it, and pushListState saves it.
	 */
	String title = "";
	boolean refreshPending;
	private boolean dialogShown;
	ListHelper adapter;
	private String formValue;
	boolean hasImages = false;
	String displayText = "";
	private String selectedText = "";
	/**
	 * Shown by every branch that refuses a row because its feature flag is off, and by rows that
	 * have no service.
	 */
	private String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";
	private int clickCount = 0;
	LinearLayout layout;
	/**
	 * Read only by handleMenuAction's menu 77 branch. When false a tap saves a preference; when
	 * true it opens form 151 or 118 instead.
	 */
	private boolean pending;
	int							listPosition;
	private boolean				preSelect;
	/**
	 * Which list this screen is, from the "listIndex" extra. dispatchAction routes on it,
	 * buildMenuItems and onKeyDown pick buttons and Back targets by it, and pushListState saves
	 * it.
	 */
	int listId;
	/**
	 * From the "more" extra. When true, buildMenuItems adds More at key 1 and leaves out both Edit
	 * and Back. pushListState saves it in levelEnabled.
	 */
	boolean hasMore;
	/**
	 * From the "isImageTextList" extra. onCreate copies it to the navigator, and pushListState
	 * saves it per level in savedImageFlags.
	 */
	private boolean isImageTextList;
	private boolean hasMore3;
	boolean busy = false;
	String selectedItem = "";
	private String pendingItem = "";
	int selectionType;
	int listIndex;
	/**
	 * Detail string handed to openRecharge. onCreate fills it from the "labelDetails" extra only
	 * for list 229, and openSelection's list 229 branch and openMenuAction's list 251 branch
	 * overwrite it before their openRecharge calls.
	 */
	private String labelDetails;
	/**
	 * Row highlighted when onCreate has no list-specific rule. Bundle.getInt gives 0 when the
	 * "selectedIndex" extra is absent, so such lists start on row 0.
	 */
	private int initialRow = 0;

	/**
	 * Handles taps on the options bar that onCreate builds from buildMenuItems. The listener is
	 * given this activity so its buttons can call back into it.
	 */
	private View.OnClickListener clickListener = new MenuClickListener(this);

	/**
	 * Fills the given builder with a Yes/No question and returns that same builder so the caller
	 * can show it. Yes runs RegistrationDialogListener and No runs RegistrationCancelListener.
	 * handleSelection's list 42 row 0 uses it once account types are already stored.
	 */
	private AlertDialog.Builder buildSimpleConfirmDialog(
			AlertDialog.Builder dialogBuilder, String message) {
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton("Yes", new RegistrationDialogListener(this));
		dialogBuilder.setNegativeButton("No", new RegistrationCancelListener(this));
		return dialogBuilder;
	}

	/**
	 * Same pattern for the exit or logout prompt: Yes goes to ResetDialogListener with the given
	 * context, and No goes to DismissDialogListener. showExitDialog and onOptionsItemSelected both
	 * build their dialog through this method.
	 */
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
		// Example: "12345678901234" gives "1234" + "XXX" + "901234" = "1234XXX901234". An input of
		// six to nine characters repeats some digits, e.g. "123456" gives "1234XXX123456". An
		// input shorter than six characters, or null, makes substring throw, and the catch returns
		// the input unchanged.
		try {
			masked = "" + num.substring(0, 4);
			masked = masked + "XXX";
			masked = masked + num.substring((num.length() - 6), num.length());
		} catch (Exception e) {
			return num;
		}
		return masked;
	}

	/**
	 * listId selects the target screen and row the entry in itemCodes and itemValues, so row must be in
	 * range. The Intent carries no extras, so everything the next screen gets is set in AppData
	 * before startActivity.
	 */
	private void openScreen(int listId, int row) {
		// Lists 141 to 160 share one shape. Copy itemCodes[row] to selectedLabel and
		// itemValues[row] to selectedValue, set the canvas flags, choose currentForm, then start
		// DynamicCanvas with no extras. The branches differ mainly in the form number and a few
		// extra fields written into screenData.
		if (listId == 141) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 92;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 142) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 142 is gated by hasAccount. Without it the selection is still stored in
			// selectedLabel and selectedValue, but only the unavailable message appears and no
			// screen opens.
			if (AppData.hasAccount) {
				AppData.openCanvas = true;
				AppData.showBackButton = false;
				AppData.currentForm = 55;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				AppData.showMessage(getApplicationContext(), unavailableMessage);
			}

		} else if (listId == 143) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 48;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 144) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 201;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 145) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 202;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 146) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 203;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 147) {
			// List 147 resets AppData.retryCount to 0 before it opens form 211. It is the only
			// branch in this method that touches that counter.
			AppData.retryCount = 0;
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 211;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 148) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 146;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 149) {
			// List 149 leaves openCanvas as it was; it changes only the selection, the back-button
			// flag and currentForm 9.
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.currentForm = 9;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 150) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 150 also writes the literal "APAI;Y" into slot 1 of form 6's data before it
			// opens that form.
			AppData.screenData[6][1] = "APAI;Y";
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 6;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 151) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 37;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 152) {
			AppData.selectedLabel = AppData.itemCodes[row];
			// List 152 stores the chosen code twice: in selectedLabel and in slot 3 of form 177's
			// data.
			AppData.screenData[177][3] = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 177;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 153) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 153 sets fromList and, unlike its neighbours, leaves showBackButton unchanged.
			AppData.fromList = true;
			AppData.openCanvas = true;
			AppData.currentForm = 179;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 154) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 15;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 155) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 16;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 156) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 190;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (listId == 157) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 197;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (listId == 158) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 198;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (listId == 159) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 159 saves this list with pushListState before leaving, so Back from form 217
			// can rebuild it. No other branch in this method pushes.
			this.pushListState();
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 217;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (listId == 160) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 160 writes "0001" into slot 9 of form 27's data before that form opens.
			AppData.screenData[27][9] = "0001";
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 27;
			startActivity(new Intent(this, DynamicCanvas.class));
		}
	}

	/**
	 * Walks the view tree depth first. Each TextView child gets the typeface and size, each nested
	 * ViewGroup is visited recursively, and other views are skipped. Views added to the group
	 * later are not touched.
	 */
	private static void applyTypeface(ViewGroup viewGroup, Typeface typeface,
			int fontSize) {
		// A null group or typeface returns at once, so a missing font asset never reaches
		// setTypeface.
		if (viewGroup == null || typeface == null) {
			return;
		}
		int cnt = viewGroup.getChildCount();
		for (int idx = 0; idx < cnt; idx++) {
			View child = viewGroup.getChildAt(idx);
			if (child instanceof TextView) {
				TextView tv = (TextView) child;
				tv.setTypeface(typeface);
				// The int is widened to float, which TextView.setTextSize(float) takes in scaled
				// pixels.
				tv.setTextSize(fontSize);
			} else if (child instanceof ViewGroup)
				applyTypeface((ViewGroup) child, typeface, fontSize);
		}
	}

	// Builds the recharge form from "label*format#label*format#..." pairs:
	// header fields, labels, field formats, then field count and flags
	private void openRecharge(String formCode, String labels, String parts, String num) {
		// formCode and currentForm are set first, and row 220 is then rebuilt from scratch. The
		// labels argument holds "label*format" pairs joined by "#", parts and num go into slots 4
		// and 5, and AP3T and AP4T each get some extra slots.
		AppData.formCode = formCode;
		AppData.currentForm = 220;
		AppData.refresh();
		String remaining = labels;
		// count is the number of "label*format" pairs. For example, "A*x#B*y" splits on "#" into
		// two pieces, so count is 2. The loop expects a "#" after each of the first count - 1
		// pairs and a "*" inside every pair; otherwise indexOf gives -1 and substring throws.
		int count = labels.split("#").length;
		AppData.refresh();
		// The array holds count labels, count formats and the fixed slots: 2*count + 16 in all, or
		// 2*count + 18 for AP3T, which needs two more slots (its txnId and an extra blank). With
		// count 2, AP4T gets 20 slots and AP3T gets 22.
		int length = formCode.equals("AP3T") ? count * 2 + 14 + 4 : count * 2 + 14 + 2;
		AppData.screenData[220] = new String[length];
		AppData.screenData[220][0] = "Recharge";
		AppData.screenData[220][1] = formCode + ";Y";
		// offset stays 1 for AP3T and becomes 0 for every other code further down. It shifts the
		// field-string slot and all slots after it by the one slot the txnId takes.
		int offset = 1;
		AppData.screenData[220][2] = AppData.customerName;
		AppData.screenData[220][3] = AppData.branchCode;
		AppData.screenData[220][4] = parts;
		AppData.screenData[220][5] = num;
		String rechargeDetails = "";
		// The beneficiary entry values are joined with ":" and the trailing ":" is then cut off,
		// e.g. {"P","Q"} gives "P:Q". With no entries the joined string is empty and the substring
		// call below throws.
		String[] details = AppData.navigator.beneficiaryStore.entries.getValues();
		for (int idx = 0; idx < details.length; idx++) {
			rechargeDetails = rechargeDetails + details[idx] + ":";
		}
		rechargeDetails = rechargeDetails.substring(0, rechargeDetails.length() - 1);
		AppData.screenData[220][6] = rechargeDetails;
		// Each pass takes the label before "*" into slot 7 + idx. The format after it lands count
		// + 5 slots later (count + 6 for AP3T), so labels and formats of the same pair stay a
		// fixed distance apart.
		for (int idx = 0; idx < count - 1; idx++) {
			AppData.screenData[220][7 + idx] = remaining.substring(0, remaining.indexOf('*'));
			String value = remaining.substring(remaining.indexOf('*') + 1);
			String key = value.substring(0, value.indexOf('#'));
			// Formats containing "AM" are rewritten by formatPattern, which also stores two of
			// their parts on AppData.navigator as tokenKey and tokenValue.
			if (key.indexOf("AM") != -1) {
				AppData.refresh();
				key = formatPattern(key);
			}
			if (formCode.equals("AP3T")) {
				AppData.screenData[220][count + 7 + 6 + idx] = key;
			} else {
				AppData.screenData[220][count + 7 + 5 + idx] = key;
			}
			// remaining drops the processed pair, so the next pass starts at the next label. After
			// the loop it holds only the last pair, which has no trailing "#".
			remaining = value.substring(value.indexOf('#') + 1);
		}
		// fieldStart is the slot right after the last label. With count 2 the last label goes to
		// slot 8 and fieldStart is 9.
		int fieldStart = count + 7;
		AppData.screenData[220][fieldStart - 1] = remaining.substring(0, remaining.indexOf('*'));
		String lastToken = remaining.substring(remaining.indexOf('*') + 1);
		AppData.refresh();
		if (lastToken.indexOf("AM") != -1) {
			AppData.refresh();
			lastToken = formatPattern(lastToken);
		}
		if (formCode.equals("AP3T")) {
			// The last format takes the final format slot: 2*count + 11, or 2*count + 12 for AP3T.
			// With count 2 that is slot 15 for AP4T and slot 16 for AP3T.
			AppData.screenData[220][fieldStart + 6 + count - 1] = lastToken;
		} else {
			AppData.screenData[220][fieldStart + 5 + count - 1] = lastToken;
		}
		// Only AP3T puts the navigator's txnId right after the labels. Every other code sets
		// offset to 0 here, so its field string takes that slot instead.
		if (formCode.equals("AP3T")) {
			AppData.screenData[220][fieldStart] = AppData.navigator.txnId;
		} else {
			offset = 0;
		}
		// AP4T gets a fixed field string in the slot after the labels, or after the txnId for
		// AP3T; every other code gets a blank there.
		if (formCode.equals("AP4T")) {
			AppData.screenData[220][fieldStart + offset] = "4-4-N-Y-Y";
		} else {
			AppData.screenData[220][fieldStart + offset] = "";
		}

		// Four blank slots follow. With AP4T and count 2 these are slots 10 to 13, just before the
		// formats start at 14.
		int blankStart = fieldStart + offset;
		AppData.screenData[220][blankStart + 1] = "";
		AppData.screenData[220][blankStart + 2] = "";
		AppData.screenData[220][blankStart + 3] = "";
		AppData.screenData[220][blankStart + 4] = "";
		// The count slot comes right after the formats. With AP4T and count 2, slot 16 gets "7"
		// (count + 5). With AP3T and count 2, slot 17 is blanked, offset becomes 2, and slot 18
		// gets "8" (count + 6).
		if (formCode.equals("AP3T")) {
			AppData.screenData[220][count * 2 + 7 + offset + 5] = "";
			offset++;
			AppData.screenData[220][count * 2 + 7 + offset + 5] = "" + (count + 6);
		} else {
			AppData.screenData[220][count * 2 + 7 + offset + 5] = "" + (count + 5);
		}

		// The three closing slots follow the count. With AP4T and count 2 they are 17, 18 and 19
		// ("true", "true", "Y"), which are the last slots of the 20-slot array.
		int flagStart = count * 2 + 7 + offset;
		AppData.screenData[220][flagStart + 6] = "true";
		AppData.screenData[220][flagStart + 7] = "true";
		AppData.screenData[220][flagStart + 8] = "Y";
		AppData.showBackButton = false;
		startActivity(new Intent(this, DynamicCanvas.class));

	}

	/**
	 * Splits value at its first three "-" characters and keeps the first two pieces on the
	 * navigator. It returns the lengths of those two pieces, then "N", then the text after the
	 * third "-". Example: "AM12-345-Z-Y-Y" sets tokenKey "AM12" and tokenValue "345" and returns
	 * "4-3-N-Y-Y". With fewer than three "-" characters, indexOf gives -1 and substring throws.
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
		// Rebuilds the parallel AppData.itemCodes and itemValues from every account whose entry is
		// not "0" and returns masked texts for the list rows. Example: accounts
		// {"0","1234567890123"} and accountCodes {"a","b"} give itemCodes {"1234567890123"},
		// itemValues {"b"} and the row text "1234XXX890123". Row k of the result therefore matches
		// itemCodes[k], which the list 141 to 180 handlers read back by tapped row.
		AppData.itemCodes = null;
		AppData.itemValues = null;
		int reqAcc = 0;
		for (int i=0; i< AppData.accountCodes.length; i++){
			// The result is sized by the keys that are not "0"; accounts must be at least as long
			// as accountCodes.
			if (!AppData.accounts[i].equals("0")) {
				reqAcc++;
			}
		}
		AppData.itemCodes = new String[reqAcc];
		AppData.itemValues = new String[reqAcc];
		String[] displayText = new String[reqAcc];
		int k = 0;
		// The second loop stops once reqAcc entries are filled rather than at the end of accounts.
		// It skips "0" entries with the same test as the counting loop, so it never runs past the
		// last counted account.
		for(int i = 0; k < reqAcc; i++){
			if (AppData.accounts[i].equals("0"))
				continue;
			AppData.itemCodes[k] = AppData.accounts[i];
			AppData.itemValues[k] = AppData.accountCodes[i];
			displayText[k] = ListSelection.maskNumber(AppData.accounts[i]);
			k++;
		}
		return displayText;
	}

	/**
	 * listId picks the action and row the tapped row; for 161 to 177 row indexes itemCodes and
	 * itemValues, for 178 to 180 it indexes accountTypeList instead.
	 */
	private void openListAction(int listId, int row) {
		// List 161 first stores the selection. It then checks rechargeEnabled and, if recharge is
		// allowed, reads the stored recharge record to choose between a fresh AP1T form and the
		// stored-beneficiary path.
		if (listId == 161) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			if (!AppData.rechargeEnabled) {
				AppData.showMessage(getApplicationContext(), this.unavailableMessage);
			} else {
				String switchAcc = AccountStore.read(AccountStore.storeName,
						AccountStore.rechargeKey);
				String recentBankActivation = AccountStore.read(AccountStore.storeName,
						AccountStore.beneficiaryRecord);
				// A stored value of "EMPTY", or noPending being set, means no saved beneficiary
				// record is used, so the plain recharge form opens instead of the navigator's
				// recharge screen.
				if (switchAcc.equals("EMPTY") || AppData.noPending) {
					AppData.formCode = "AP1T";
					// The whole row 220 array is replaced rather than patched, so its length
					// always matches this form's layout. The customer name goes into slot 2 and
					// the page start "0001" into slot 3.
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
					AppData.currentForm = 220;
					AppData.showBackButton = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					// Loads the stored recharge record, then the beneficiary table, and copies the
					// entry values into rechargeOptions. The navigator builds the next intent only
					// after all three steps.
					AppData.navigator.beneficiaryStore.load(switchAcc);
					AppData.navigator.beneficiaryStore.entries.loadTable(recentBankActivation);
					AppData.navigator.rechargeOptions = AppData.navigator.beneficiaryStore.entries.getValues();
					startActivity(AppData.navigator.buildRechargeIntent(getApplicationContext()));
				}
			}

		} else if (listId == 162) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 162 sets isCached true and isActive false. handleSelection's list 46 reads that
			// pair: with it, More there opens payment form 87 and a row opens form 88.
			AppData.fromList = true;
			AppData.navigator.isCached = true;
			AppData.navigator.isActive = false;
			AppData.screenData[87][0] = "Beneficiary Payment";
			AppData.screenData[87][3] = "P";
			AppData.currentForm = 87;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 163) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.screenData[173][0] = "Beneficiary Payment";
			AppData.screenData[173][3] = "P";
			AppData.fromList = true;
			AppData.currentForm = 173;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 164) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.fromList = true;
			AppData.currentForm = 100;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 165) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.fromList = true;
			AppData.currentForm = 102;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 166) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 166 pushes this list before opening form 161; list 170 opens the same form
			// without pushing.
			this.pushListState();
			AppData.currentForm = 161;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 167) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 43;
			// Slot 5 of form 43 is built by joining accountPart and typePart with "-" and
			// appending "-N-N-N"; for example, "4" and "10" give "4-10-N-N-N". List 168 builds the
			// same string for form 71.
			AppData.screenData[43][5] = AppData.accountPart + "-" + AppData.typePart + "-N-N-N";
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 168) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.currentForm = 71;
			AppData.screenData[71][5] = AppData.accountPart + "-" + AppData.typePart + "-N-N-N";
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 169) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 169 titles form 12 "Ad-hoc Bill Payment" and puts "A" in slot 3.
			// navigateSelection's menu 6 fills the same slots with "Biller Registration" and "P".
			AppData.screenData[12][3] = "A";
			AppData.screenData[12][0] = "Ad-hoc Bill Payment";
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 12;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 170) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 161;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 171) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			this.pushListState();
			AppData.openCanvas = true;
			// List 171 is the only branch here that leaves through the navigator's dispatch intent
			// instead of DynamicCanvas. It saves this list before leaving.
			startActivity(AppData.navigator.getDispatchToIntent(getApplicationContext()));

		} else if (listId == 172) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 172 copies the just-stored code into slot 3 of form 210 and clears showFooter
			// before opening that form.
			AppData.screenData[210][3] = AppData.selectedLabel;
			AppData.showFooter = false;
			AppData.openCanvas = true;
			AppData.showBackButton = false;
			AppData.currentForm = 210;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if ( listId == 173 ) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			// List 173 replaces row 220 with the APQM quick-transfer layout: header texts, three
			// field labels, four field strings, a count and two flags, closed by "N".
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
			AppData.currentForm = 220;
			AppData.formCode = "APQM";
			AppData.showBackButton = false;
			AppData.fromList = true;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if ( listId == 174 ) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			String beneficiary = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
			AppData.refresh();
			// An "EMPTY" beneficiary or a set forceTypeFetch routes through the A/C Type Fetch form
			// first. Clearing forceTypeFetch means the next pick of this item opens the transfer form
			// if a beneficiary is stored. Each of the three items sets its own
			// indexBeforeAccTypeInitiation: -6, -7 or -4.
			if (beneficiary.equals("EMPTY") || AppData.forceTypeFetch) {
				AppData.forceTypeFetch = false;
				AppData.showBackButton = false;
				AppData.formCode = "APTF";
				AppData.fetchValue = "";
				AppData.indexBeforeAccTypeInitiation = -6;
				AppData.currentForm = 220;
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
				// With a stored record and no forced fetch, row 220 becomes the APQT transfer form
				// and fromList is set, so the form knows it came from this list.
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
				AppData.currentForm = 220;
				AppData.formCode = "APQT";
				AppData.fromList = true;
				AppData.showBackButton = false;
				startActivity(new Intent(this,DynamicCanvas.class));
			}
		} else if ( listId == 175 ) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			String beneficiary = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
			AppData.refresh();
			// List 175 makes the same check as list 174 but records -7. Unlike 174, its fetch path
			// leaves showBackButton as it was. The stored path builds the APQN form, which has one
			// more label and field string than APQT.
			if (beneficiary.equals("EMPTY") || AppData.forceTypeFetch) {
				AppData.forceTypeFetch = false;
				AppData.formCode = "APTF";
				AppData.fetchValue = "";
				AppData.indexBeforeAccTypeInitiation = -7;
				AppData.currentForm = 220;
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
				AppData.formCode = "APQN";
				AppData.currentForm = 220;
				startActivity(new Intent(this,DynamicCanvas.class));
			}
		} else if ( listId == 176 ) {
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			String beneficiary = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
			AppData.refresh();
			// List 176 follows the same pattern with -4. The stored path builds the AP1U form,
			// whose beneficiary field string takes exactly twelve characters.
			if (beneficiary.equals("EMPTY") || AppData.forceTypeFetch) {
				AppData.forceTypeFetch = false;
				AppData.formCode = "APTF";
				AppData.fetchValue = "";
				AppData.indexBeforeAccTypeInitiation = -4;
				AppData.currentForm = 220;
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
				AppData.formCode = "AP1U";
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
				AppData.currentForm = 220;
				AppData.showBackButton = false;
				startActivity(new Intent(this, DynamicCanvas.class));  
			}
		} else if ( listId == 177) {
			// List 177 builds the AP4U beneficiary-search form without reading the stored account
			// types, and leaves showBackButton unchanged.
			AppData.selectedLabel = AppData.itemCodes[row];
			AppData.selectedValue = AppData.itemValues[row];
			AppData.formCode = "AP4U";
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
			AppData.currentForm = 220;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if ( listId == 178) {
			// List 178 uses row as an index into navigator.accountTypeList, not itemCodes: column
			// 0 fills slot 4 of row 220, and the row's own text becomes summaryParts[2]. Parts 1
			// to 4 are then joined with ";". For example, "a", "Savings", "100" and "x" give
			// "a;Savings;100;x", which DisplayableView receives under formName AP1U.
			AppData.screenData[220][4] = AppData.navigator.accountTypeList[row][0];
			AppData.summaryParts[2] = menuItems[row];
			String summary = AppData.summaryParts[1] + ";" + AppData.summaryParts[2] + ";" +
			AppData.summaryParts[3] + ";" + AppData.summaryParts[4];
			AppData.refresh();
			Intent intent = new Intent(getApplicationContext(),DisplayableView.class);
			intent.putExtra("response",summary);
			intent.putExtra("formName","AP1U");
			AppData.fromList  = false;
			startActivity(intent);
		} else if ( listId == 179) {	
			AppData.fromList  = false;
			// List 179 clears fromList first and writes the same type code to row 220 and to
			// summaryParts. It then has the navigator's canvas redraw currentForm.
			AppData.screenData[220][4] = AppData.navigator.accountTypeList[row][0];
			AppData.summaryParts[2] = AppData.navigator.accountTypeList[row][0];
			// No new activity here; the current canvas is redrawn for currentForm.
			AppData.navigator.canvas.navigate(AppData.currentForm);
		} else if ( listId == 180) {
			// List 180 is like 178, except that part 2 of the summary comes from getSelectedItem
			// (menuItems at selectedIndex, not at the tapped row) and the amount gets an "Rs."
			// prefix. For example, it gives "a;Savings;Rs.100;x" under formName QT00.
			AppData.screenData[220][4] = AppData.navigator.accountTypeList[row][0];
			AppData.summaryParts[2] = AppData.navigator.accountTypeList[row][0];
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


	/**
	 * listId picks the menu and row the tapped row. more, set when More was tapped, picks the
	 * other branch for menus 5, 17, 18 and 20. Pairs that match no branch do nothing, except in menus 1 and 4,
	 * where they show the unavailable message.
	 */
	private void navigateSelection(int listId, int row, boolean more) {
		// Menu 1: row 0 saves this list and goes to bill payment. Row 1 needs r5Enabled, clears
		// r5Flag and opens the R5 sub-list with id 161. Any other row, or row 1 with the flag off,
		// shows the unavailable message.
		if (listId == 1) {
			if (row == 0) {
				pushListState();
				startActivity(AppState.navigator.getBillPayIntent(getApplicationContext()));
			} else if (row == 1 && AppState.r5Enabled) {
				AppState.r5Flag = false;
				pushListState();
				// Every list launch replaces selectionState with a new object. Its value refers to
				// the shared AppState.listData, and dirty starts false.
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.selectedIndex = 161;
				AppState.navigator.selectionState.label = "R5";
				AppState.navigator.selectionState.value = AppState.listData;
				AppState.navigator.selectionState.dirty = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else {
				AppState.showMessage(getApplicationContext(), unavailableMessage);
			}

		} else if (listId == 2) {
			if (row == 0) {
				// Menu 2 rows 0 to 2 are each gated by their own form flag. Rows 0 and 1 also
				// write the accountPart-style field string into slot 5, the same pattern
				// openListAction uses for lists 167 and 168.
				if (AppState.form43Enabled) {
					pushListState();
					AppState.currentForm = 43;
					AppState.formFields[43][5] = AppState.formParamPrefix + "-" + AppState.formParamSuffix + "-N-N-N";
					// formRestored is cleared before DynamicCanvas launches throughout this
					// method. Launches from menus 5, 17, 18 and 20 leave it as it was.
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (row == 1) {
				if (AppState.form71Enabled) {
					pushListState();
					AppState.currentForm = 71;
					AppState.formFields[71][5] = AppState.formParamPrefix + "-" + AppState.formParamSuffix + "-N-N-N";
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (row == 2) {
				if (AppState.form72Enabled) {
					pushListState();
					AppState.currentForm = 72;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (row == 3) {
				// Row 3 opens the request-to-bank screen after saving this list. Row 4 always
				// shows the unavailable message.
				pushListState();
				startActivity(AppState.navigator.getRequestToBankIntent(getApplicationContext()));
			} else if (row == 4) {
				AppState.showMessage(getApplicationContext(), unavailableMessage);
			}

		} else if (listId == 3) {// L1/L3
			// Menu 3 rows 0 and 1 open the L1 and L3 lists with ids 181 and 182, the two ids
			// openDetail handles. Rows 2 to 4 open forms 46, 47 and 49.
			if (row == 0) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.selectedIndex = 181;
				AppState.navigator.selectionState.label = "L1";
				AppState.navigator.selectionState.value = AppState.listData;
				AppState.navigator.selectionState.dirty = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else if (row == 1) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.selectedIndex = 182;
				AppState.navigator.selectionState.label = "L3";
				AppState.navigator.selectionState.value = AppState.listData;
				AppState.navigator.selectionState.dirty = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else if (row == 2) {
				pushListState();
				AppState.currentForm = 46;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (row == 3) {
				pushListState();
				AppState.currentForm = 47;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (row == 4) {
				pushListState();
				AppState.currentForm = 49;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		} else if (listId == 4) {
			if (row == 0 && AppState.billerRegistrationEnabled) {
				pushListState();
				// isProcessingRequest is set before the next screen so menu 5 can tell registration from
				// ad-hoc payment.
				AppState.navigator.isProcessingRequest = false;
				startActivity(AppState.navigator.getRegisteredBillPaymentMenuIntent(getApplicationContext()));
			} else if (row == 1 && AppState.adhocBillPaymentEnabled) {// B2
				pushListState();
				AppState.navigator.isProcessingRequest = true;
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.selectedIndex = 169;
				AppState.navigator.selectionState.label = "B2";
				AppState.navigator.selectionState.value = AppState.listData;
				AppState.navigator.selectionState.dirty = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else {
				AppState.showMessage(getApplicationContext(), unavailableMessage);
			}
		} else if (listId == 5) {// Biller registration / ad-hoc bill payment
			// isProcessingRequest is read here but set under menu 4. That choice drives both the title and
			// the "P"/"A" code sent with the form.
			if (more) {
				// In this More branch, only the title depends on isProcessingRequest; the biller
				// fields and keyValue come from the navigator, and slot 6 carries "P" or "A".
				if (!AppState.navigator.isProcessingRequest)
					AppState.formFields[135][0] = "Biller Registration";
				else
					AppState.formFields[135][0] = "Ad-hoc Bill Payment";

				AppState.formFields[135][3] = AppState.navigator.billerTempValue;
				AppState.formFields[135][4] = AppState.navigator.billerData;
				AppState.formFields[135][5] = AppState.navigator.billerFormName;
				AppState.formFields[135][7] = AppState.navigator.keyValue;
				AppState.formFields[135][6] = (!AppState.navigator.isProcessingRequest) ? "P" : "A";
				AppState.currentForm = 135;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				// A row sets the title, the request code and the P/A marker of form 13 as one
				// group, so the three always agree.
				if (!AppState.navigator.isProcessingRequest) {
					AppState.formFields[13][0] = "Biller Registration";
					AppState.formFields[13][1] = "APB3;Y";
					AppState.formFields[13][4] = "P";
				} else {
					AppState.formFields[13][0] = "Ad-hoc Bill Payment";
					AppState.formFields[13][1] = "APY3;Y";
					AppState.formFields[13][4] = "A";
				}
				// row indexes rows of billers and must be below its length. Column 0 of
				// that row is the value sent.
				AppState.formFields[13][3] = AppState.navigator.billers[row][0];
				AppState.currentForm = 13;
				startActivity(new Intent(this, DynamicCanvas.class));
			}

		} else if (listId == 6) {// BX
			// Menu 6: row 0 titles form 12 "Biller Registration" with "P"; row 1 opens the BX
			// sub-list with id 148; row 2 opens form 70.
			if (row == 0) {
				AppState.formFields[12][0] = "Biller Registration";
				AppState.formFields[12][3] = "P";
				AppState.currentForm = 12;
				pushListState();
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (row == 1) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.selectedIndex = 148;
				AppState.navigator.selectionState.label = "BX";
				AppState.navigator.selectionState.value = AppState.listData;
				AppState.navigator.selectionState.dirty = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else if (row == 2) {
				pushListState();
				AppState.currentForm = 70;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		} else if (listId == 7) {
			if (row == 0) {
				// A null corporates means the list is not loaded, so form 56 runs first.
				// Otherwise the account list opens directly.
				if (AppState.navigator.corporates == null) {
					pushListState();
					AppState.currentForm = 56;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					pushListState();
					startActivity(AppState.navigator.getCorporateListIntent(getApplicationContext()));
				}

			} else if (row == 1) {
				// A null corporateEntries means the rows are not loaded, so form 76 runs first.
				// Field 0 carries the title and field 3 the code P, S, D or F. The beneficiary
				// branch under menu 20 matches the same letters against processType.
				if (AppState.navigator.corporateEntries == null) {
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

			} else if (row == 2) {
				if (AppState.navigator.corporateEntries == null) {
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

			} else if (row == 3) {
				if (AppState.navigator.corporateEntries == null) {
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

			} else if (row == 4) {
				if (AppState.navigator.corporateEntries == null) {
					AppState.formFields[76][0] = "Forgot Password";
					AppState.formFields[76][3] = "F";
					pushListState();
					AppState.currentForm = 76;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					pushListState();
					startActivity(AppState.navigator.createBeneficiaryIntent("Forgot Password", "F", getApplicationContext()));
				}

			}
		} else if (listId == 8) {
			// Menu 8 rows 0 and 1 save this list and leave through the navigator's within-bank or
			// other-bank intents. Other rows do nothing.
			if (row == 0) {
				pushListState();
				startActivity(AppState.navigator.getWithinBankTransferIntent(getApplicationContext()));

			} else if (row == 1) {
				pushListState();
				startActivity(AppState.navigator.buildOtherBankIntent(getApplicationContext()));
			}
		} else if (listId == 9) {
			// Menu 9 rows are gated by the mobile-to-mobile and mobile-to-account flags. Menu 11
			// below checks the same two flags for forms 100 and 102.
			if (row == 0) {// Mobile to Mobile
				if (AppState.mobileToMobileEnabled) {
					pushListState();
					startActivity(AppState.navigator.getWithinBankMenuIntent("Mobile-to-Mobile", getApplicationContext()));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}
			} else if (row == 1) {// Mobile to Acc
				if (AppState.mobileToAccountEnabled) {
					pushListState();
					startActivity(AppState.navigator.getTransferMenuIntent("Mobile-to-Account", getApplicationContext()));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}
			}

		} else if (listId == 10) {// FT
			// Menu 10 rows 0 and 2 open FT sub-lists with ids 173 and 164, which are the values
			// openListAction switches on for the quick transfer form and form 100. Rows 1, 3 and 4
			// open forms 0, 186 and 182.
			if (row == 0) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.selectedIndex = 173;
				AppState.navigator.selectionState.label = "FT";
				AppState.navigator.selectionState.value = AppState.listData;
				AppState.navigator.selectionState.dirty = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));
			} else if (row == 1) {
				pushListState();
				AppState.currentForm = 0;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));

			} else if (row == 2) {
				pushListState();
				AppState.navigator.selectionState = new SelectionState();
				AppState.navigator.selectionState.selectedIndex = 164;
				AppState.navigator.selectionState.label = "FT";
				AppState.navigator.selectionState.value = AppState.listData;
				AppState.navigator.selectionState.dirty = false;
				startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
						getApplicationContext()));

			} else if (row == 3) {
				pushListState();
				AppState.currentForm = 186;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (row == 4) {
				pushListState();
				AppState.currentForm = 182;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		} else if (listId == 11) {
			if (row == 0) {
				if (AppState.mobileToMobileEnabled) {
					pushListState();
					AppState.currentForm = 100;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (row == 1) {
				if (AppState.mobileToAccountEnabled) {
					pushListState();
					AppState.currentForm = 102;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.showMessage(getApplicationContext(), unavailableMessage);
				}

			} else if (row == 2) {
				pushListState();
				// Row 2 of menu 11 opens form 97 with no flag check.
				AppState.currentForm = 97;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));

			}

		} else if (listId == 12) {
			// With this flag set option 1 is not listed, so later options shift by one
			if (AppState.isOTPBuild)
				if (row > 0)
					row++;

			// Example: with isOTPBuild set, tapped row 1 becomes 2 (form 127) and row 2
			// becomes 3 (form 138). Row 0 is never shifted.
			if (row == 0) {
				pushListState();
				AppState.accountSummaryMode = false;
				AppState.navigator.detailMode = false;

				// Accounts already loaded are joined with ";" after each entry, e.g. {"A","B"}
				// gives "A;B;", and shown by DisplayableView as AccDisplay. Any exception on this
				// path is printed and the tap ends with nothing opened.
				if (MenuNavigator.getActiveAccounts().length != 0) {
					try {
						String accountList = "";
						String data[] = new String[MenuNavigator.getActiveAccounts().length];

						for (String s : MenuNavigator.getActiveAccounts()) {
							accountList = accountList + s + ";";
						}

						Intent viewScreen = new Intent(getApplicationContext(),
								DisplayableView.class);
						viewScreen.putExtra("response", accountList);
						viewScreen.putExtra("formName", "AccDisplay");
						startActivity(viewScreen);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {// No accounts loaded yet: fetch them through form 188

					// The fetch path sets accountFetchPending and accountSummaryMode, puts "0001"
					// in slot 2 of form 188 and resets accountIndex to 0. This list is not pushed
					// on this path.
					AppState.accountFetchPending = true;
					AppState.accountSummaryMode = true;
					AppState.formFields[188][2] = "0001";
					AppState.accountIndex = 0;
					AppState.currentForm = 188;
					startActivity(new Intent(getApplicationContext(), DynamicCanvas.class));

				}

			} else if (row == 2) {
				pushListState();
				AppState.currentForm = 127;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));

			} else if (row == 3) {
				pushListState();
				AppState.currentForm = 138;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));

			}
		} else if (listId == 14) {

			// Menu 14 ignores row and always opens form 54.
			pushListState();
			AppState.currentForm = 54;
			AppState.formRestored = false;
			startActivity(new Intent(this, DynamicCanvas.class));

		} else if (listId == 15) { // Settings

			// Row 0 turns primarySetting on and any other row turns it off. The setting is saved
			// and confirmed with a message, and no screen opens.
			if (row == 0)
				AppState.primarySetting = true;
			else
				AppState.primarySetting = false;
			AppState.navigator.saveSettings(this);
			AppState.showMessage(this, "Your settings have been saved successfully");

		} else if (listId == 16) {

			// helpMode is set for any row of menu 16. Row 0 opens help form 154; row 1 clears
			// helpOptionEnabled and saves the settings.
			AppState.helpMode = true;
			if (row == 0) {
				AppState.currentForm = 154;
				AppState.formRestored = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (row == 1) {
				AppState.helpOptionEnabled = false;
				AppState.navigator.saveSettings(this);
				AppState.showMessage(this, "Your settings have been saved successfully");
			}

		} else if (listId == 17) {

			if (more) {
				// More for menu 17 copies slot 3 of form 56 into form 58, together with the
				// account limits and keyValue, to request the next page. Nothing is pushed.
				AppState.formFields[58][3] = AppState.formFields[56][3];
				AppState.formFields[58][4] = AppState.accountLimits;
				AppState.formFields[58][5] = AppState.navigator.keyValue;
				AppState.currentForm = 58;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				// Column 1 must be "Y" after trimming, in any case, for form 57. Any other value
				// goes to form 60. A null cell or a row outside corporates throws.
				if (AppState.navigator.corporates[row][1].trim().toUpperCase().equals("Y")) {
					AppState.formFields[57][3] = AppState.navigator.corporates[row][0];
					pushListState();
					AppState.currentForm = 57;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else {
					AppState.formFields[60][3] = AppState.navigator.corporates[row][0];
					pushListState();
					AppState.currentForm = 60;
					AppState.formRestored = false;
					startActivity(new Intent(this, DynamicCanvas.class));
				}
			}
		} else if (listId == 18) {

			if (more) {
				// row must be a valid row of subCorporates. Column 0 is the value passed on.
				AppState.formFields[59][3] = AppState.navigator.subCorporates[row][0];
				// The More branch of menu 18 also copies slot 4 of form 57 and paymentOrder, so
				// the next page request carries the same context as the first one.
				AppState.formFields[59][4] = AppState.formFields[57][4];
				AppState.formFields[59][5] = AppState.paymentOrder;
				AppState.formFields[59][6] = AppState.navigator.keyValue;
				AppState.currentForm = 59;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {
				AppState.formFields[61][3] = AppState.navigator.accountNumber;
				AppState.formFields[61][5] = AppState.navigator.subCorporates[row][0];
				pushListState();
				AppState.currentForm = 61;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		} else if (listId == 20) {

			if (more) {
				// More for menu 20 rebuilds form 133 from the navigator's title, processType,
				// account, mode and keyValue.
				AppState.formFields[133][0] = AppState.navigator.screenTitle;
				AppState.formFields[133][3] = AppState.navigator.processType;
				AppState.formFields[133][4] = AppState.navigator.accountNumber;
				AppState.formFields[133][5] = AppState.navigator.processMode;
				AppState.formFields[133][6] = AppState.navigator.keyValue;

				AppState.currentForm = 133;
				startActivity(new Intent(this, DynamicCanvas.class));
			} else {

				if (AppState.navigator.processType.equals("P")) {
					// Column 2 must be "Y" after upper-casing and trimming for form 62; any other
					// value picks form 63. Both forms get the same four fields, with column 0 of
					// the chosen beneficiary at slot 7.
					if (AppState.navigator.beneficiaries[row][2].toUpperCase().trim().equals("Y")) {
						AppState.formFields[62][3] = AppState.navigator.beneficiaryName;
						AppState.formFields[62][4] = AppState.navigator.accountNumber;
						AppState.formFields[62][5] = AppState.navigator.processMode;
						AppState.formFields[62][7] = AppState.navigator.beneficiaries[row][0];
						AppState.currentForm = 62;
						startActivity(new Intent(this, DynamicCanvas.class));
					} else {
						AppState.formFields[63][3] = AppState.navigator.beneficiaryName;
						AppState.formFields[63][4] = AppState.navigator.accountNumber;
						AppState.formFields[63][5] = AppState.navigator.processMode;
						AppState.formFields[63][7] = AppState.navigator.beneficiaries[row][0];
						AppState.currentForm = 63;
						startActivity(new Intent(this, DynamicCanvas.class));
					}
				} else if (AppState.navigator.processType.equals("S")) {
					// The S, D and F codes each have their own form (64, 65, 66). Only S puts the
					// beneficiary at slot 7; D and F put it at slot 5. Any other processType does
					// nothing.
					AppState.formFields[64][3] = AppState.navigator.accountNumber;
					AppState.formFields[64][4] = AppState.navigator.processMode;
					AppState.formFields[64][7] = AppState.navigator.beneficiaries[row][0];
					AppState.currentForm = 64;
					startActivity(new Intent(this, DynamicCanvas.class));
				} else if (AppState.navigator.processType.equals("D")) {
					AppState.formFields[65][3] = AppState.navigator.accountNumber;
					AppState.formFields[65][4] = AppState.navigator.processMode;
					AppState.formFields[65][5] = AppState.navigator.beneficiaries[row][0];
					AppState.currentForm = 65;
					startActivity(new Intent(this, DynamicCanvas.class));

				} else if (AppState.navigator.processType.equals("F")) {
					AppState.formFields[66][3] = AppState.navigator.accountNumber;
					AppState.formFields[66][4] = AppState.navigator.processMode;
					AppState.formFields[66][5] = AppState.navigator.beneficiaries[row][0];
					AppState.currentForm = 66;
					startActivity(new Intent(this, DynamicCanvas.class));
				}

			}
		}
	}

	/**
	 * subMenuId 181 and 182 match the eventIds used for the L1 and L3 lists. index must be valid
	 * for both itemValues and itemCodes. Other ids do nothing.
	 */
	private void openDetail(int subMenuId, int index) {
		if (subMenuId == 181) {
			AppState.selectedValue = AppState.itemValues[index];
			AppState.selectedLabel = AppState.itemCodes[index];
			// summarySelected is set for both lists, so the two differ only in their target form,
			// 40 or 42.
			AppState.summarySelected = true;
			AppState.formRestored = false;
			AppState.currentForm = 40;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (subMenuId == 182) {
			AppState.selectedValue = AppState.itemValues[index];
			AppState.selectedLabel = AppState.itemCodes[index];
			AppState.summarySelected = true;
			AppState.formRestored = false;
			AppState.currentForm = 42;
			startActivity(new Intent(this, DynamicCanvas.class));
		}
	}

	
	/**
	 * listId picks which list this is and row is the row chosen in it. When
	 * more is true, the list's request is rebuilt from the navigator fields and itemCount. When
	 * it is false, the chosen row moves the flow forward, usually after pushListState so this list
	 * can be restored later. Ids without a branch here do nothing.
	 */
	private void navigate(int listId, int row, boolean more)
	{
		if( listId == 21 )
	    {
		    // List 21: More requests form 28 again with the page count in slot 9. A row fills form
		    // 29 slots 3 to 8 from the navigator's request values, slots 9 and 10 from columns 0
		    // and 1 of partnerBankItems[row], and slot 11 with "0001".
		    if( more )
		    {
		    	StaticStore.screenData[28][9] = StaticStore.navigator.itemCount;
				
			    StaticStore.currentForm = 28;
			    
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
		    	StaticStore.screenData[29][3] = StaticStore.navigator.mobileOperatorCode;
			    StaticStore.screenData[29][4] = StaticStore.navigator.rechargeAmount;
			    StaticStore.screenData[29][5] = StaticStore.navigator.accountStatusCode;
			    StaticStore.screenData[29][6] = StaticStore.navigator.pinStatus;
			    StaticStore.screenData[29][7] = StaticStore.navigator.deviceId;
			    StaticStore.screenData[29][8] = StaticStore.navigator.exchangeRate;
			    StaticStore.screenData[29][9] = StaticStore.navigator.partnerBankItems[row][0];
			    StaticStore.screenData[29][10] = StaticStore.navigator.partnerBankItems[row][1];
			    StaticStore.screenData[29][11] = "0001";
			    
			    pushListState();
			    
			    StaticStore.currentForm = 29;
			    
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
	    }
	    else if( listId == 22 || listId == 23 || listId == 24 )
	    {
		    if( more )
		    {
		    	// Lists 22 to 24 all drive form 28. More re-sends all six stored request values
		    	// with the page count, and sets a fetching message that matches the list.
		    	StaticStore.screenData[28][3] = StaticStore.navigator.mobileOperatorCode;
			    StaticStore.screenData[28][4] = StaticStore.navigator.rechargeAmount;
			    StaticStore.screenData[28][5] = StaticStore.navigator.accountStatusCode;
			    StaticStore.screenData[28][6] = StaticStore.navigator.pinStatus;
			    StaticStore.screenData[28][7] = StaticStore.navigator.deviceId;
			    StaticStore.screenData[28][8] = StaticStore.navigator.exchangeRate;
			    StaticStore.screenData[28][9] = StaticStore.navigator.itemCount;
			    
			    if( listId == 22 )
			    {
			    	StaticStore.navigator.fetchingMessage = "Fetching theater list, " +
			    			"Please wait for the response";
			    }
			    else if( listId == 23 )
			    {
			    	StaticStore.navigator.fetchingMessage = "Fetching movie list, " +
			    			"please wait for the response";
			    }
			    else if( listId == 24 )
			    {
			    	StaticStore.navigator.fetchingMessage = "Fetching the available dates, " +
			    			"please wait for response";
			    }
			    
			    StaticStore.currentForm = 28;
			    
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
		    	// A row resets page slot 9 to "0001", where More puts itemCount. The list then
		    	// decides which of slots 5, 6 and 8 takes the tapped text.
		    	StaticStore.screenData[28][3] = StaticStore.navigator.mobileOperatorCode;
			    StaticStore.screenData[28][4] = StaticStore.navigator.rechargeAmount;
    		    StaticStore.screenData[28][7] = StaticStore.navigator.deviceId;
			    StaticStore.screenData[28][9] = "0001";
			    
			    // Each list replaces one slot with the row text: list 22 puts it in slot 5 and
			    // blanks slot 6, list 23 keeps slot 5 and puts it in slot 6, and list 24 keeps
			    // both and puts it in slot 8. The navigator's stored values fill the slots the
			    // list does not choose.
			    if( listId == 22 )
			    {
			    	StaticStore.screenData[28][5] = menuItems[row];
			    	StaticStore.screenData[28][6] = "";
				    StaticStore.screenData[28][8] = StaticStore.navigator.exchangeRate;
			    }
			    else if( listId == 23 )
			    {
			    	StaticStore.screenData[28][5] = StaticStore.navigator.accountStatusCode;
			    	StaticStore.screenData[28][6] = menuItems[row];
				    StaticStore.screenData[28][8] = StaticStore.navigator.exchangeRate;
			    }
			    else if( listId == 24 )
			    {
			    	StaticStore.screenData[28][5] = StaticStore.navigator.accountStatusCode;
			    	StaticStore.screenData[28][6] = StaticStore.navigator.pinStatus;
				    StaticStore.screenData[28][8] = menuItems[row];
			    }
			    
			    pushListState();
			    
			    StaticStore.currentForm = 28;
			    
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
	    }
	    else if( listId == 25 )
	    {
			if (more)
			{
				// List 25's More re-sends the six stored request values to form 29 with the page
				// count in slot 11.
				StaticStore.screenData[29][3] = StaticStore.navigator.mobileOperatorCode;
				StaticStore.screenData[29][4] = StaticStore.navigator.rechargeAmount;
				StaticStore.screenData[29][5] = StaticStore.navigator.accountStatusCode;
				StaticStore.screenData[29][6] = StaticStore.navigator.pinStatus;
				StaticStore.screenData[29][7] = StaticStore.navigator.deviceId;
				StaticStore.screenData[29][8] = StaticStore.navigator.exchangeRate;
				
				StaticStore.screenData[29][11] = StaticStore.navigator.itemCount;
				
				StaticStore.currentForm = 29;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else
			{
			    StaticStore.screenData[30][3] = StaticStore.navigator.mobileOperatorCode;
			    StaticStore.screenData[30][4] = StaticStore.navigator.rechargeAmount;
			    StaticStore.screenData[30][5] = StaticStore.navigator.accountStatusCode;
			    StaticStore.screenData[30][6] = StaticStore.navigator.pinStatus;
			    StaticStore.screenData[30][7] = StaticStore.navigator.deviceId;
			    StaticStore.screenData[30][8] = StaticStore.navigator.exchangeRate;
				
				// A row of list 25 sends form 30 the same six values plus the server date at slot
				// 9, and columns 0 and 2 of beneficiaryItems[row] at slots 10 and 11.
				StaticStore.screenData[30][9] = StaticStore.navigator.serverDate;
				StaticStore.screenData[30][10] = StaticStore.navigator.beneficiaryItems[row][0];
				StaticStore.screenData[30][11] = StaticStore.navigator.beneficiaryItems[row][2];
				
				pushListState();
				
				StaticStore.currentForm = 30;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
	    }
	    else if( listId == 26 )
	    {
		    // List 26 rows 0 and 1 open OT lists with ids 149 and 150, which openScreen handles
		    // for forms 9 and 6. Row 2 opens the navigator's reprint screen.
		    if( row == 0 )
		    {
		    	pushListState();
		    	
		    	StaticStore.navigator.selectionState = new SelectionState();
		    	StaticStore.navigator.selectionState.selectedIndex = 149;
		    	StaticStore.navigator.selectionState.label = "OT";
		    	StaticStore.navigator.selectionState.value = StaticStore.referenceValue;
		    	StaticStore.navigator.selectionState.dirty = false;
				
				startActivity(MenuNavigator.createListIntent(
					StaticStore.navigator.selectionState,
					getApplicationContext()));
		    }
		    else if( row == 1 )
		    {
		    	pushListState();
		    	
		    	StaticStore.navigator.selectionState = new SelectionState();
		    	StaticStore.navigator.selectionState.selectedIndex = 150;
		    	StaticStore.navigator.selectionState.label = "OT";
		    	StaticStore.navigator.selectionState.value = StaticStore.referenceValue;
		    	StaticStore.navigator.selectionState.dirty = false;
				
				startActivity(MenuNavigator.createListIntent(
					StaticStore.navigator.selectionState,
					getApplicationContext()));
		    }
		    else if( row == 2 )
		    {
		    	pushListState();
		    	
				startActivity(StaticStore.navigator.getReprintTicketIntent(
					getApplicationContext()));
		    }
	    }
	    else if( listId == 27 )
	    {
		    String privilege = "";
			
			// Rows 0 to 4 map to five category names, and any other row stores "" in
			// categoryNames[5]. Both refresh flags are set, and stepCounter is lowered by 2 before
			// the canvas redraws currentForm in place. An exception there is printed and
			// swallowed.
			if( row == 0 )
			{
				privilege = "Business";
			}
			else if( row == 1 )
			{
				privilege = "Economy";
			}
			else if( row == 2 )
			{
				privilege = "Executive";
			}
			else if( row == 3 )
			{
				privilege = "Gold";
			}
			else if( row == 4 )
			{
				privilege = "Platinum";
			}
			
			StaticStore.categoryNames[5] = privilege;
			StaticStore.refreshNeeded = true;
			StaticStore.reloadNeeded = true;
			
			try
			{
				StaticStore.stepCounter -= 2;
				
				StaticStore.navigator.canvas.navigate(StaticStore.currentForm);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			return;
	    }
	    else if( listId == 28 )
	    {
		    if( title.toUpperCase().trim().equals("BOOKING PERSON TITLE") )
		    {
		    }
	    }
	    else if( listId == 29 || listId == 30 )
	    {
	    }
	    else if( listId == 31 )
	    {
		    if( more )
		    {
		    	
		    }
		    else
		    {
		    	
		    }
	    }
	    else if( listId == 32 )
	    {
		    if( more )
		    {
		    	// List 32's More puts the page count in slot 3 of form 32 and blanks slot 4.
		    	StaticStore.screenData[32][3] = StaticStore.navigator.itemCount;
				
				StaticStore.screenData[32][4] = "";
				
				StaticStore.currentForm = 32;
		        
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
		    	pushListState();
		    	
				StaticStore.formCode = "";
				// A row records its index in selectedRow and shows columns 2 and 3 of
				// ledgerRecords joined by ";", e.g. "x;y", under formName ML00N. formCode is
				// emptied first.
				StaticStore.selectedRow = row;
				
				String passingMsg = StaticStore.navigator.ledgerRecords[row][2] +
						";" + StaticStore.navigator.ledgerRecords[row][3];
				
				Intent i = new Intent(getApplicationContext(), DisplayableView.class);
				
				i.putExtra("response", passingMsg);
				i.putExtra("formName", "ML00N");
				
				startActivity(i);
				
				return;
		    }
	    }
	    else if( listId == 33 )
	    {
		    if( more )
		    {
		    	// List 33 More: isProcessingRequest chooses between the registration and the
		    	// ad-hoc title along with their P/A marker. The page goes into slot 4 and slot 5
		    	// is blanked.
		    	if (!StaticStore.navigator.isProcessingRequest)
				{
					StaticStore.screenData[12][3] = "P";
					StaticStore.screenData[12][0] = "Biller Registration";
					StaticStore.screenData[12][5] = "";
				}
				else
				{
					StaticStore.screenData[12][3] = "A";
					StaticStore.screenData[12][0] = "Ad-hoc Bill Payment";
					StaticStore.screenData[12][5] = "";
				}
				
				StaticStore.screenData[12][4] = StaticStore.navigator.itemCount;
				
				StaticStore.currentForm = 12;
		        
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else
			{
				// For a row, isProcessingRequest chooses the path. When true, row 220 is rebuilt
				// as the APDW search form with the tapped text in slot 3. When false, the text
				// goes to form 134, and slot 6 gets "P" because this branch runs only with the
				// flag false. Both paths clear billerCategories and skipBackStack.
				if( StaticStore.navigator.isProcessingRequest == true )
			    {
					StaticStore.navigator.billerCategories = null;
					
					StaticStore.screenData[220] = new String[] {
						"Ad-hoc Bill Payment",
						"APDW;Y",
						StaticStore.defaultAccount,
						"",
						"Search State (optional)",
						"Search City (optional)",
						"001",
						"",
						"",
						"0-12-ANW-N-N",
						"0-12-ANW-N-N",
						"",
						"5",
						"true",
						"true",
						"Y"
					};
					
					StaticStore.formCode = "APDW";
					
					StaticStore.screenData[220][3] = menuItems[row];
					
					StaticStore.skipBackStack = false;
					
					StaticStore.currentForm = 220;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
				else
				{
					StaticStore.navigator.billerCategories = null;
					
					StaticStore.screenData[134][3] = menuItems[row];
					
					StaticStore.screenData[134][6] = !StaticStore.navigator.isProcessingRequest? "P" : "A";
					
					StaticStore.currentForm = 134;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
			    
				return;
			}
	    }
	    else if( listId == 34 )
	    {
		    if( more )
		    {
		    	StaticStore.screenData[68][3] = StaticStore.navigator.userName;
		    	StaticStore.screenData[68][4] = StaticStore.navigator.mobileNumber;
		    	StaticStore.screenData[68][6] = StaticStore.navigator.loginPassword;
		    	StaticStore.screenData[68][7] = StaticStore.navigator.branchCode;
		    	StaticStore.screenData[68][8] = StaticStore.navigator.emailAddress;
		    	StaticStore.screenData[68][9] = StaticStore.navigator.otpCode;
		    	StaticStore.screenData[68][10] = StaticStore.navigator.lastTransactionId;
		    	StaticStore.screenData[68][11] = StaticStore.navigator.bankCode;
		    	
		    	StaticStore.screenData[68][12] = StaticStore.navigator.itemCount;
		    	
	    		// Index 0 holds a placeholder so that the month numbers 1 to 12 equal their array
	    		// indexes.
	    		String monthArr[] = new String[] {"XXX","JAN","FEB","MAR","APR","MAY",
	    				"JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
				
	    		int month = 0;
				
				// Find the month number of the three-letter month name at positions 2..4
				while( month < 13 ){
					if( StaticStore.navigator.accountNumber.trim().substring(2,5).
							toUpperCase().equals(monthArr[month]) ){
						break;
					}
					
					month++;
				}
				
				// Builds DD/MM/rest from a date stored as DDMMMrest. For example, "12AUG1990"
				// becomes "12/08/1990" and "03NOV1985" becomes "03/11/1985". Months 10 to 12 get
				// no leading zero. An unmatched name leaves month at 13. A value shorter than five
				// characters makes substring throw.
				if( month > 9 ){
					StaticStore.screenData[68][5] = StaticStore.navigator.accountNumber.
						substring(0,2)+"/"+month+"/"+StaticStore.navigator.accountNumber.substring(5);
				}
				else{
					StaticStore.screenData[68][5] = StaticStore.navigator.accountNumber.
						substring(0,2)+"/0"+month+"/"+StaticStore.navigator.accountNumber.substring(5);
				}
				
				StaticStore.currentForm = 68;
		        
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
				// A row of list 34 sends column 0 of airlineSchedules[row] and eight stored
				// passenger and booking values to form 136, after saving this list.
				StaticStore.screenData[136][3] = StaticStore.navigator.airlineSchedules[row][0];
		    	StaticStore.screenData[136][4] = StaticStore.navigator.userName;
		    	StaticStore.screenData[136][5] = StaticStore.navigator.mobileNumber;
		    	StaticStore.screenData[136][6] = StaticStore.navigator.accountNumber;
		    	StaticStore.screenData[136][7] = StaticStore.navigator.emailAddress;
		    	StaticStore.screenData[136][8] = StaticStore.navigator.otpCode;
		    	StaticStore.screenData[136][9] = StaticStore.navigator.lastTransactionId;
		    	StaticStore.screenData[136][10] = StaticStore.navigator.bankCode;
		    	StaticStore.screenData[136][11] = StaticStore.navigator.branchCode;
				
				pushListState();
				
				StaticStore.currentForm = 136;
				
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
	    }
	    else if( listId == 35 )
	    {
			if (more)
			{
				StaticStore.screenData[70][3] = StaticStore.navigator.itemCount;
				
				StaticStore.screenData[70][4] = "";
				
				StaticStore.currentForm = 70;
		        
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else
			{
				new StringBuilder("StaticStore.midlet.regBillers[selectedIndex][0] --> ")
						.append(StaticStore.navigator.billerSubItems[row][0]);
				
				// The biller code from column 0 of billerSubItems[row] goes to slot 3 of form 23.
				// When isReturning is set, skipBackStack is also set.
				StaticStore.clearTransient();
				
				StaticStore.screenData[23][3] = StaticStore.navigator.billerSubItems[row][0];
				
				if (StaticStore.isReturning)
					StaticStore.skipBackStack = true;
				
				StaticStore.currentForm = 23;
		    
				startActivity(new Intent(this, DynamicCanvas.class));
			}
	    }
	    else if( listId == 36 )
	    {
	    	// List 36 row 0 needs atmEnabled and row 1 needs branchEnabled. Each passes its own
	    	// label to the navigator's pincode intent, and any other case shows the unavailable
	    	// message.
	    	if( row == 0 && StaticStore.atmEnabled == true )
			{
				pushListState();
				
				startActivity(StaticStore.navigator.buildPincodeIntent(
					"ATM", getApplicationContext()));
			}
			else if( row == 1 && StaticStore.branchEnabled == true )
			{
				pushListState();
				
				startActivity(StaticStore.navigator.buildPincodeIntent(
					"Branch", getApplicationContext()));
			}
			else
			{
				StaticStore.showMessage(getApplicationContext(),
					unavailableMessage);
			}
	    }
	    else if( listId == 37 )
	    {
	    	if( row == 0 )
	    	{
				// For list 37 the title decides the forms: "ATM" rows open 74 and 51, and "Branch"
				// rows clear transient state first and open 75 and 52. Any other title does
				// nothing.
				if( title.equals("ATM") )
				{
					pushListState();
					
					StaticStore.currentForm = 74;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
				else if( title.equals("Branch") )
				{
					StaticStore.clearTransient();
					
					pushListState();
					
					StaticStore.currentForm = 75;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
	    	}
			else if( row == 1 )
	    	{
				if( title.equals("ATM") )
				{
					pushListState();
					
					StaticStore.currentForm = 51;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
				else if( title.equals("Branch") )
				{
					StaticStore.clearTransient();
					
					pushListState();
					
					StaticStore.currentForm = 52;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
	    	}
	    }
	    else if( listId == 38 )
	    {
		    if( more )
		    {
		    	// List 38's More puts the page count in slot 3 of form 6 and clears skipBackStack.
		    	StaticStore.screenData[6][3] = StaticStore.navigator.itemCount;
				
				StaticStore.currentForm = 6;
		    
				StaticStore.skipBackStack = false;
				
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
				// messageCode "AI" or "AB" sends the airline code to form 7 after saving this
				// list. "R0" or "R1" sends it to form 78 without saving. Any other code does
				// nothing.
				if( StaticStore.navigator.messageCode.equals("AI") ||
					StaticStore.navigator.messageCode.equals("AB") )
				{
					StaticStore.screenData[7][3] = StaticStore.navigator.
						airlines[row][0];
					
					pushListState();
					
					StaticStore.currentForm = 7;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
				else if( StaticStore.navigator.messageCode.equals("R0") ||
					StaticStore.navigator.messageCode.equals("R1") )
				{
					StaticStore.screenData[78][3] = StaticStore.navigator.
						airlines[row][0];
					
					StaticStore.currentForm = 78;
					
					StaticStore.skipBackStack = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));
				}
		    }
	    }
	    else if( listId == 39 )
	    {
			if( row == 0 )
			{
				// List 39 row 0 opens form 79. Row 1 retitles form 6 "Payment Only" with code
				// "APR0;Y" before opening it.
				pushListState();
				
				StaticStore.currentForm = 79;
				
				StaticStore.skipBackStack = false;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if( row == 1 )
			{
				pushListState();
				
				StaticStore.screenData[6][0] = "Payment Only";
				
				StaticStore.screenData[6][1] = "APR0;Y";
				
				StaticStore.currentForm = 6;
				
				StaticStore.skipBackStack = false;
				
				startActivity(new Intent(this, DynamicCanvas.class));
	    	}
	    }
	    else if( listId == 40 )
	    {
		    if( more )
		    {
		    	// List 40's More puts the page count in slot 4 of form 18.
		    	StaticStore.screenData[18][4] = StaticStore.navigator.itemCount;
				
				StaticStore.currentForm = 18;
				
				startActivity(new Intent(this, DynamicCanvas.class));
		    }
		    else
		    {
		    	// retryCount keeps the chosen row index; the registeredBills check further down
		    	// reads the row back through it.
		    	StaticStore.navigator.retryCount = row;
				// Columns 3 to 5 of the chosen row. For
				// example, "a", "b", "c" and txnId "t" give "a*b*c;TXNID:t".
				String forBalStr = StaticStore.navigator.registeredBills[row][3] + "*" +
					StaticStore.navigator.registeredBills[row][4] + "*" +
					StaticStore.navigator.registeredBills[row][5] + ";TXNID:" +
						StaticStore.navigator.txnId;
				
				// The joined string goes to parseMessageFields with 3 and "*", and the result
				// replaces balanceItems.
				StaticStore.navigator.balanceItems = StaticStore.navigator.
					parseMessageFields(forBalStr, 3, '*');
				
				new StringBuilder("StaticStore.midlet.dynamiBillArr --> ")
						.append(StaticStore.navigator.balanceItems);
				
				StaticStore.clearTransient();
				
				Intent i = new Intent(getApplicationContext(), DisplayableView.class);
				
				if (StaticStore.navigator.registeredBills[StaticStore.navigator.retryCount][1].
					trim().toUpperCase().equals("Y"))
				{
				}
				
				// DisplayableView gets the navigator's current messageBody under formName
				// BillInfo.
				i.putExtra("response", StaticStore.navigator.messageBody);
				i.putExtra("formName", "BillInfo");
				
				startActivity(i);
	    	}
	    }
	}
	
	/**
	 * Collects the entries of StaticStore.codes that are not "0", keeping their order, into an
	 * array sized by StaticStore.codeCount. codeCount must be at least the number of such entries
	 * or the store throws; if it is larger, the remaining slots stay null. onCreate's list 81
	 * branch searches this array.
	 */
	private static String[] getNonZeroValues()
	{
		String nonZeroValues[] = new String[StaticStore.codeCount];
		
		int index = 0;
		
		for( int i = 0; i < StaticStore.codes.length; i++ )
		{
			if( !StaticStore.codes[i].equals("0") )
			{
				nonZeroValues[index++] = StaticStore.codes[i];
			}
		}
		
		return nonZeroValues;
	}
	
	private Map buildMenuItems()
	{
		// A TreeMap keyed by slot number keeps the entries in ascending key order: 0 Home, 1 More
		// or 2 Edit, 3 Beneficiary Sync, 4 Help, 5 Exit or Logout, 6 Back. Slots that do not apply
		// to this list are simply absent. onCreate passes the map to AppState.buildOptionsView.
		Map menuView = new TreeMap<Integer, IndexedTitle>();
		
		new StringBuilder("StaticStore.IsPersonalInfoGot --->")
			.append(StaticStore.isPersonalInfoGot);
		
		StaticStore.clearTransient();
		
		new StringBuilder("StaticStore.IsPermitted --->")
			.append(StaticStore.isPermitted);
		
		StaticStore.clearTransient();
		
		new StringBuilder("StaticStore.enableHome --->")
			.append(StaticStore.loggedIn);
		
		StaticStore.clearTransient();
		
		menuView.put(0, new IndexedTitle(R.drawable.icon_home, "Home"));
		
		// Only lists 222 and 223 get the Beneficiary Sync entry.
		if (listId == 222 || listId == 223)
		{
			menuView.put(3, new IndexedTitle(R.drawable.icon_more,
				"Beneficiary Sync"));
		}
		
		// More and Edit never appear together: More appears whenever hasMore is set, and Edit
		// appears only for list 77 without More.
		if( hasMore )
		{
			menuView.put(1, new IndexedTitle(R.drawable.icon_more, "More"));
		}
		else if( listId == 77 )
		{
			menuView.put(2, new IndexedTitle(R.drawable.icon_edit, "Edit"));
		}
		
		try
		{
			// Resources.getIdentifier returns 0 when no string named help_li_<listId> exists, so
			// Help appears only for lists that have that resource. For example, list 12 gets Help
			// only if help_li_12 is defined.
			if (getResources().getIdentifier("help_li_" + listId, "string",
				getPackageName()) != 0)
			{
				menuView.put(4, new IndexedTitle(R.drawable.icon_help, "Help"));
				
				StaticStore.clearTransient();
			}
		}
		catch (Exception e)
		{
			StaticStore.clearTransient();
		}
		
		// Slot 5 is always present; its label follows loggedIn.
		menuView.put(5, new IndexedTitle(R.drawable.icon_exit,
			StaticStore.loggedIn ? "Logout" : "Exit"));			
		
		try{
			// Back appears only when the list has no help string, helpHidden is false, there is no
			// More, and the title is neither "Locator" nor "Products". Example: list 12 without
			// help_li_12, helpHidden false, no More and title "Accounts" gets keys 0, 5 and 6.
			if( getResources().getIdentifier("help_li_" + listId,
				"string", getPackageName()) == 0 &&
				StaticStore.helpHidden == false &&
				!hasMore && !title.equals("Locator") && !title.equals("Products") )
			{
				
				menuView.put(6, new IndexedTitle(R.drawable.icon_back, "Back"));
			}
		}
		catch( Exception e ){
			StaticStore.clearTransient();
		}
		
		return menuView;
	}

    /**
     * Routes a list row selection through the index-based dispatch chain.
     *
     * @param listIndex  menu index identifying the selection semantics
     * @param selectedIdx selected record index
     * @param more   whether More was tapped for the next page
     */
    private void handleSelection(int listIndex, int selectedIdx, boolean more) {

        if (listIndex == 41) {

            // The options are matched by prefix on the trimmed row text, so a row such as "Full
            // Payment (Rs. 500)" still counts as Full Payment.
            String selected = menuItems[selectedIdx].trim();

            if (selected.startsWith("Full Payment")) {

                // Full Payment fills form 19 with the bill code at retryCount, "F",
                // balanceItems[6][0], balanceItems[0][0] and txnId. Minimum Payment uses the same
                // slots but "M" and balanceItems[4][0].
                AppState.screenData[19][3] = AppState.menuNavigator.registeredBills[AppState.menuNavigator.retryCount][0];
                AppState.screenData[19][4] = "F";
                AppState.screenData[19][5] = AppState.menuNavigator.balanceItems[6][0];
                AppState.screenData[19][6] = AppState.menuNavigator.balanceItems[0][0];
                AppState.screenData[19][7] = AppState.menuNavigator.txnId;

                AppState.currentForm = 19;

                new StringBuilder("StaticStore.index = 19; --> ").append(Arrays.deepToString(AppState.screenData[19]));

                // The state is saved after row 19 and currentForm are set and before the next
                // activity starts, so the saved copy already holds this selection.
                AppState.saveState();

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selected.startsWith("Minimum Payment")) {

                AppState.screenData[19][3] = AppState.menuNavigator.registeredBills[AppState.menuNavigator.retryCount][0];
                AppState.screenData[19][4] = "M";
                AppState.screenData[19][5] = AppState.menuNavigator.balanceItems[6][0];
                AppState.screenData[19][6] = AppState.menuNavigator.balanceItems[4][0];
                AppState.screenData[19][7] = AppState.menuNavigator.txnId;

                AppState.currentForm = 19;

                new StringBuilder("StaticStore.index = 19 m; --> ").append(Arrays.deepToString(AppState.screenData[19]));

                AppState.saveState();

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selected.startsWith("Part Payment")) {

                // Part and Excess Payment use form 20 and do not touch slot 6; only the letter "P"
                // or "E" differs between them.
                AppState.screenData[20][3] = AppState.menuNavigator.registeredBills[AppState.menuNavigator.retryCount][0];
                AppState.screenData[20][4] = "P";
                AppState.screenData[20][5] = AppState.menuNavigator.balanceItems[6][0];
                AppState.screenData[20][7] = AppState.menuNavigator.txnId;

                AppState.currentForm = 20;

                new StringBuilder("StaticStore.index = 20 P; --> ").append(Arrays.deepToString(AppState.screenData[20]));

                AppState.saveState();

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selected.startsWith("Excess Payment")) {

                AppState.screenData[20][3] = AppState.menuNavigator.registeredBills[AppState.menuNavigator.retryCount][0];
                AppState.screenData[20][4] = "E";
                AppState.screenData[20][5] = AppState.menuNavigator.balanceItems[6][0];
                AppState.screenData[20][7] = AppState.menuNavigator.txnId;

                AppState.currentForm = 20;

                new StringBuilder("StaticStore.index = 20 E; --> ").append(Arrays.deepToString(AppState.screenData[20]));

                AppState.saveState();

                startActivity(new Intent(this, DynamicCanvas.class));

            }

        } else if (listIndex == 42) {

            if (selectedIdx == 0) {

                // Row 0 saves this list before checking the stored account types, so Back from
                // either the fetch form or the dialog path returns here.
                pushListState();

                String result = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
                AppState.saveState();

                new StringBuilder("StaticStore.isAccTypeRefresh -->").append(AppState.forceTypeFetch);
                AppState.saveState();
                if (result.equals("EMPTY") || AppState.forceTypeFetch) {

                    // account types are not cached yet or must be refreshed: fetch them first
                    AppState.forceTypeFetch = false;

                    AppState.formCode = "APTF";
                    AppState.fetchValue = "";
                    AppState.indexBeforeAccTypeInitiation = -1;
                    AppState.currentForm = 220;

                    AppState.screenData[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    // With account types already stored, a Yes/No dialog asks about the IFS code;
                    // its listeners decide the next screen.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

                    buildSimpleConfirmDialog(builder1, "Do you know the IFS Code of the Bank?").show();
                }

            } else if (selectedIdx == 1) {

                pushListState();

                // Row 1 sets isCached and opens an OT list with id 162. openListAction's 162
                // branch handles that id and sets isActive false.
                AppState.menuNavigator.isCached = true;

                AppState.menuNavigator.selectionState = new SelectionState();
                AppState.menuNavigator.selectionState.selectedIndex = 162;
                AppState.menuNavigator.selectionState.label = "OT";
                AppState.menuNavigator.selectionState.value = AppState.listHeader;
                AppState.menuNavigator.selectionState.dirty = false;

                startActivity(AppState.menuNavigator.createListIntent(AppState.menuNavigator.selectionState, getApplicationContext()));

            } else if (selectedIdx == 2) {

                // Row 2 runs the same check, but this list is saved only on the stored path. That
                // path also resets pageIndex before form 213, and the fetch path records -11.
                String result = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
                AppState.saveState();

                if (result.equals("EMPTY") || AppState.forceTypeFetch) {

                    AppState.forceTypeFetch = false;

                    AppState.formCode = "APTF";
                    AppState.fetchValue = "";
                    AppState.indexBeforeAccTypeInitiation = -11;
                    AppState.currentForm = 220;

                    AppState.screenData[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.pageIndex = 0;
                    pushListState();

                    AppState.currentForm = 213;
                    AppState.keepHistory = false;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }

            } else if (selectedIdx == 3) {//Beneficiary Deregistration

                pushListState();

                // Row 3 clears isCached before deregistration form 196. handleSelection's list 46
                // reads that flag to send More to form 196.
                AppState.menuNavigator.isCached = false;
                AppState.screenData[196][0] = "Beneficiary Deregistration";
                AppState.screenTitle = "Beneficiary Deregistration";

                AppState.keepHistory = false;
                AppState.currentForm = 196;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selectedIdx == 4) {
                pushListState();
                startActivity(AppState.menuNavigator.getIfscSearchIntent(getApplicationContext()));
            }

        } else if (listIndex == 43) {

            // Row 0 needs isBankingEnabled and sets serviceType "banking". Row 1 needs
            // isNeftEnabled. Anything else shows the unavailable message.
            if (selectedIdx == 0 && AppState.isBankingEnabled) {

                AppState.serviceType = "banking";

                pushListState();

                startActivity(AppState.menuNavigator.buildInstantTransferTextIntent(this));

            } else if (selectedIdx == 1 && AppState.isNeftEnabled) {

                pushListState();

                startActivity(AppState.menuNavigator.getOtherBankMenuIntent("NEFT", getApplicationContext()));

            } else {

                AppState.showMessage(getApplicationContext(), unavailableMessage);

            }


        } else if (listIndex == 44) {

            // Column 0 of the chosen account type goes into argValues[2], dataChanged is set, and
            // the canvas redraws currentForm in place. onKeyDown leaves list 44 out of its
            // saved-list Back path.
            AppState.argValues[2] = AppState.menuNavigator.accountTypeList[selectedIdx][0];
            AppState.dataChanged = true;

            try {
                AppState.menuNavigator.canvas.navigate(AppState.currentForm);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (listIndex == 45) {

            // In the lists that take More, More requests the listing screen again with
            // itemCount, and a record row uses selectedIdx as an index into the matching record
            // array. That index must therefore be within the array's length.
            if (more) {

                AppState.screenData[81][3] = AppState.menuNavigator.itemCount;
                AppState.currentForm = 81;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // A row of list 45 sends column 0 of partnerBanks[selectedIdx] to slot 5 of form
                // 84 after saving this list.
                AppState.screenData[84][5] = AppState.menuNavigator.partnerBanks[selectedIdx][0];

                pushListState();

                AppState.currentForm = 84;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 46) {

            if (more) {

                // isCached picks the flow here. When it is false, More opens deregistration
                // screen 196. When it is true, More opens payment screen 87.
                if (!AppState.menuNavigator.isCached) {

                    AppState.screenData[196][0] = "Beneficiary Deregistration";
                    AppState.screenData[196][3] = AppState.accountNumber;
                    AppState.screenData[196][4] = AppState.menuNavigator.itemCount;
                    AppState.screenData[196][5] = "";
                    AppState.screenData[196][6] = "";
                    AppState.screenData[196][7] = "";

                    AppState.currentForm = 196;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[87][0] = "Beneficiary Payment";
                    AppState.screenData[87][3] = "P";
                    AppState.screenData[87][4] = AppState.menuNavigator.itemCount;
                    AppState.screenData[87][5] = "";

                    AppState.currentForm = 87;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }

            } else {

                // For a row, isCached with isActive false opens payment form 88 with the row text.
                // Any other combination opens deregistration form 91 with code "AP4D;Y" and sets
                // refreshRequired.
                if (AppState.menuNavigator.isCached && !AppState.menuNavigator.isActive) {

                    AppState.screenData[88][5] = menuItems[selectedIdx];
                    AppState.currentForm = 88;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.refreshRequired = true;

                    AppState.screenData[91][0] = "Beneficiary Deregistration";
                    AppState.screenTitle = "Beneficiary Deregistration";
                    AppState.screenData[91][1] = "AP4D;Y";
                    AppState.screenData[91][3] = menuItems[selectedIdx];

                    AppState.currentForm = 91;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }

            }

        } else if (listIndex == 47) {//Partner Bank Deregistration

            if (more) {

                // List 47's More always re-requests form 89 with "P" and the page count.
                AppState.screenData[89][3] = "P";
                AppState.screenData[89][4] = AppState.menuNavigator.itemCount;
                AppState.currentForm = 89;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // Deregistration form 91 opens when partnerPaymentMode is off or
                // partnerDeregistrationMode is on. Only payment mode without deregistration mode
                // reaches form 90.
                if (!AppState.menuNavigator.partnerPaymentMode || AppState.menuNavigator.partnerDeregistrationMode) {

                    AppState.screenData[91][0] = "Partner Bank Deregistration";
                    AppState.screenData[91][3] = menuItems[selectedIdx];

                    pushListState();

                    AppState.currentForm = 91;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[90][4] = menuItems[selectedIdx];

                    pushListState();

                    AppState.currentForm = 90;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (listIndex == 48) {

            if (more) {

                AppState.screenData[93][3] = AppState.menuNavigator.beLabel;
                AppState.screenData[93][4] = AppState.menuNavigator.itemCount;
                AppState.currentForm = 93;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // Column 2 of the chosen entity decides the next step: "Y" lists its schemes on
                // form 94 using column 0, and any other value goes straight to form 96.
                if (AppState.menuNavigator.entities[selectedIdx][2].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[94][3] = AppState.menuNavigator.entities[selectedIdx][0];
                    AppState.currentForm = 94;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    // Row 96 is filled from lists 48, 49 and 50, and columns 4 to 7 record how far
                    // the selection went. List 48 writes N, "", N, "". List 49 writes Y, the
                    // scheme code, N, "". List 50 writes Y, subSchemeCode, Y, the scheme item code. A
                    // new caller of row 96 has to follow the same pattern.
                    AppState.screenData[96][3] = AppState.menuNavigator.msLabel;
                    AppState.screenData[96][4] = "N";
                    AppState.screenData[96][5] = "";
                    AppState.screenData[96][6] = "N";
                    AppState.screenData[96][7] = "";

                    AppState.currentForm = 96;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (listIndex == 49) {

            if (more) {

                // List 49's More re-requests the scheme page on form 94 with msLabel and the page
                // count.
                AppState.screenData[94][3] = AppState.menuNavigator.msLabel;
                AppState.screenData[94][4] = AppState.menuNavigator.itemCount;
                AppState.currentForm = 94;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // Column 2 "Y" on the chosen scheme lists its sub-schemes on form 95. Otherwise
                // form 96 receives "Y" and the scheme code.
                if (AppState.menuNavigator.entitySchemes[selectedIdx][2].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[95][3] = AppState.menuNavigator.msLabel;
                    AppState.screenData[95][4] = AppState.menuNavigator.entitySchemes[selectedIdx][0];

                    AppState.currentForm = 95;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[96][3] = AppState.menuNavigator.msLabel;
                    AppState.screenData[96][4] = "Y";
                    AppState.screenData[96][5] = AppState.menuNavigator.entitySchemes[selectedIdx][0];
                    AppState.screenData[96][6] = "N";
                    AppState.screenData[96][7] = "";

                    AppState.currentForm = 96;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (listIndex == 50) {

            if (more) {

                // List 50's More re-requests form 95 with msLabel, the sub-scheme code and the
                // page count.
                AppState.screenData[95][3] = AppState.menuNavigator.msLabel;
                AppState.screenData[95][4] = AppState.menuNavigator.subSchemeCode;
                AppState.screenData[95][5] = AppState.menuNavigator.itemCount;

                AppState.currentForm = 95;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[96][3] = AppState.menuNavigator.msLabel;
                AppState.screenData[96][4] = "Y";
                AppState.screenData[96][5] = AppState.menuNavigator.subSchemeCode;
                AppState.screenData[96][6] = "Y";
                AppState.screenData[96][7] = AppState.menuNavigator.entitySubSchemes[selectedIdx][0];

                pushListState();

                AppState.currentForm = 96;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 51) {

            if (more) {

                // List 51's More puts the page count in slot 4 of form 98; a row sends its text to
                // form 99 after saving this list.
                AppState.screenData[98][4] = AppState.menuNavigator.itemCount;
                AppState.currentForm = 98;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[99][3] = menuItems[selectedIdx];

                pushListState();

                AppState.currentForm = 99;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 52) {

            if (more) {

                AppState.screenData[100][4] = AppState.menuNavigator.itemCount;
                AppState.screenData[100][5] = "";
                AppState.currentForm = 100;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // Lists 52 and 53 send the row text to slot 5 of forms 101 and 103 and set
                // refreshRequired, without saving this list.
                AppState.screenData[101][5] = menuItems[selectedIdx];
                AppState.refreshRequired = true;
                AppState.currentForm = 101;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 53) {

            if (more) {

                AppState.screenData[102][4] = AppState.menuNavigator.itemCount;
                AppState.screenData[102][5] = "";
                AppState.currentForm = 102;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[103][5] = menuItems[selectedIdx];
                AppState.refreshRequired = true;
                AppState.currentForm = 103;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 54) {

            if (selectedIdx == 0) {

                // List 54 row 0 opens form 34 with keepHistory cleared, and row 2 does the same
                // for form 111.
                pushListState();

                AppState.currentForm = 34;
                AppState.keepHistory = false;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else if (selectedIdx == 1) {

                pushListState();

                // Choosing row 1 starts a new instance of this same activity with listIndex 151
                // and the items from buildLabels(). The extras are read back under the keys
                // "listIndex", "menuItem", "listHeader" and "more".
                String[] bTypes = buildLabels();

                Intent intent = new Intent(getApplicationContext(), ListSelection.class);

                intent.putExtra("listIndex", 151);
                intent.putExtra("menuItem", bTypes);

                intent.putExtra("listHeader", AppState.listHeader);
                intent.putExtra("more", false);

                startActivity(intent);

            } else if (selectedIdx == 2) {

                pushListState();

                AppState.currentForm = 111;
                AppState.keepHistory = false;

                startActivity(new Intent(this, DynamicCanvas.class));

            }

        } else if (listIndex == 55) {

            if (more) {

                // List 55's More re-requests form 35 with the menu title and the page count; a row
                // sends column 0 of institutionItems to form 36.
                AppState.screenData[35][3] = AppState.menuNavigator.menuTitle;
                AppState.screenData[35][4] = AppState.menuNavigator.itemCount;
                AppState.currentForm = 35;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                pushListState();

                AppState.screenData[36][3] = AppState.menuNavigator.institutionItems[selectedIdx][0];
                AppState.currentForm = 36;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 56) {

            if (more) {

                // List 56 has the same shape: More goes to form 37 and a row sends column 0 of
                // institutionEntries to form 38.
                AppState.screenData[37][3] = AppState.menuNavigator.itemCount;
                AppState.currentForm = 37;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                pushListState();

                AppState.screenData[38][3] = AppState.menuNavigator.institutionEntries[selectedIdx][0];
                AppState.currentForm = 38;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 57) {

            // This list has no More branch, so every selection indexes categoryRecords, and
            // selectedIdx must be a valid record index.
            if (AppState.menuNavigator.categories[selectedIdx][2].trim().toUpperCase().equals("Y")) {

                AppState.screenData[39][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[39][4] = AppState.menuNavigator.otpVerifiedFlag;
                // isPermitted becomes "Y" or "N". Column 0 of the category is trimmed before it is
                // sent, and "001" starts the sub-category page.
                AppState.screenData[39][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                AppState.screenData[39][6] = AppState.menuNavigator.categories[selectedIdx][0].trim();
                AppState.screenData[39][7] = "001";

                pushListState();

                AppState.currentForm = 39;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                AppState.screenData[104][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[104][4] = AppState.menuNavigator.otpVerifiedFlag;
                AppState.screenData[104][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                AppState.screenData[104][6] = AppState.menuNavigator.categories[selectedIdx][0].trim();
                AppState.screenData[104][7] = "N";
                AppState.screenData[104][8] = "";
                AppState.screenData[104][9] = "N";
                AppState.screenData[104][10] = "";

                pushListState();

                AppState.currentForm = 104;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 58) {

            if (more) {

                // List 58's More re-requests form 105 with the title code, the OTP flag, the
                // permission letter and the page count.
                AppState.screenData[105][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[105][4] = AppState.menuNavigator.otpVerifiedFlag;
                AppState.screenData[105][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                AppState.screenData[105][6] = AppState.menuNavigator.itemCount;

                AppState.currentForm = 105;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // Column 2 "Y" on the sub-category opens form 106 for its courses with page
                // "0001". Otherwise form 104 gets "Y" and the sub-category at slots 7 and 8, and
                // "N" at slot 9.
                if (AppState.menuNavigator.subCategories[selectedIdx][2].trim().toUpperCase().equals("Y")) {

                    AppState.screenData[106][3] = AppState.menuNavigator.titleCode;
                    AppState.screenData[106][4] = AppState.menuNavigator.otpVerifiedFlag;
                    AppState.screenData[106][5] = AppState.menuNavigator.subCategories[selectedIdx][0];
                    AppState.screenData[106][6] = "0001";

                    pushListState();

                    AppState.currentForm = 106;

                    startActivity(new Intent(this, DynamicCanvas.class));

                } else {

                    AppState.screenData[104][3] = AppState.menuNavigator.titleCode;
                    AppState.screenData[104][4] = AppState.menuNavigator.otpVerifiedFlag;
                    AppState.screenData[104][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                    AppState.screenData[104][6] = AppState.menuNavigator.statusCode;
                    AppState.screenData[104][7] = "Y";
                    AppState.screenData[104][8] = AppState.menuNavigator.subCategories[selectedIdx][0];
                    AppState.screenData[104][9] = "N";
                    AppState.screenData[104][10] = "";

                    pushListState();

                    AppState.currentForm = 104;

                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            }

        } else if (listIndex == 59) {

            if (more) {

                AppState.screenData[106][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[106][4] = AppState.menuNavigator.otpVerifiedFlag;
                // The More branch also reads subCategoryRecords at selectedIdx, so selectedIdx
                // must be a valid subcategory index even for More.
                AppState.screenData[106][5] = AppState.menuNavigator.subCategories[selectedIdx][0];
                AppState.screenData[106][6] = AppState.menuNavigator.itemCount;

                AppState.currentForm = 106;

                startActivity(new Intent(this, DynamicCanvas.class));

            } else {

                // A row of list 59 completes form 104: slot 7 is the OTP-verified letter, slot 8
                // the session token, slot 9 "Y" and slot 10 column 0 of the chosen course.
                AppState.screenData[104][3] = AppState.menuNavigator.titleCode;
                AppState.screenData[104][4] = AppState.menuNavigator.otpVerifiedFlag;
                AppState.screenData[104][5] = AppState.menuNavigator.isPermitted ? "Y" : "N";
                AppState.screenData[104][6] = AppState.menuNavigator.statusCode;
                AppState.screenData[104][7] = AppState.menuNavigator.isOtpVerified ? "Y" : "N";
                AppState.screenData[104][8] = AppState.menuNavigator.sessionToken;
                AppState.screenData[104][9] = "Y";
                AppState.screenData[104][10] = AppState.menuNavigator.courses[selectedIdx][0];

                pushListState();

                AppState.currentForm = 104;

                startActivity(new Intent(this, DynamicCanvas.class));
            }

        } else if (listIndex == 60) {

            // This list is saved and the state is stored before the row is inspected, so every
            // row, even one matching no option, leaves this list on the saved stack.
            pushListState();

            AppState.saveState();

            String selected = menuItems[selectedIdx].trim();

            // Column 9 of the first paymentOptionsData row chooses the form for every option. A
            // value other than "Y" gives form 109 (Full or Minimum) or 107 (Part or Excess), with
            // column 9 copied to slot 11 and slot 12 blanked. "Y" gives form 110 or 108 with slot
            // 11 set to "Y". Only row 0 of paymentOptionsData is read; the tapped row only picks
            // the option.
            if (selected.startsWith("Full Payment")) {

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
                    AppState.screenData[109][13] = "F";
                    // Full Payment sends column 16 in slot 14, and Minimum Payment sends column 17
                    // in the same slot. Part and Excess leave slot 14 alone.
                    AppState.screenData[109][14] = AppState.menuNavigator.paymentOptionsData[0][16];
                    AppState.screenData[109][15] = AppState.menuNavigator.txnId;

                    AppState.currentForm = 109;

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

                    AppState.currentForm = 110;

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

                    AppState.currentForm = 109;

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

                    AppState.currentForm = 110;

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

                    AppState.currentForm = 107;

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

                    AppState.currentForm = 108;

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
                    AppState.screenData[107][13] = "E";
                    AppState.screenData[107][15] = AppState.menuNavigator.txnId;

                    AppState.currentForm = 107;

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
                    AppState.screenData[108][13] = "E";
                    AppState.screenData[108][15] = AppState.menuNavigator.txnId;

                    AppState.currentForm = 108;

                    startActivity(new Intent(this, DynamicCanvas.class));

                }

            }

        }
    }

	/**
	 * Shows the exit or logout confirmation in the dark Holo theme, with the wording following
	 * AppState.loggedIn. onKeyDown calls it for Back on list 63.
	 */
	final void showExitDialog() {
		AlertDialog.Builder exitDialogBuilder = buildConfirmDialog(new AlertDialog.Builder(
				ListSelection.this, AlertDialog.THEME_HOLO_DARK), "Do you want to "
				+ (AppState.loggedIn ? "logout" : "exit") + "?", getApplicationContext());
		exitDialogBuilder.show();
	}

	// Handles the selection of a list entry for the given menu; "more" marks a request for the next page
	private void handleMenuAction(int menuId, int highlightedLine, boolean more) {
		Intent intent;
		AppState.logState();
		// With more, the page cursor goes into slot 3 of form 111 to request the next page.
		// Otherwise, the chosen payee's first column goes into form 112.
		if (menuId == 61) {
			if (more) {
				AppState.menuDesc[111][3] = AppState.model.itemCount;
				AppState.currentForm = 111;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			} else {
				AppState.menuDesc[112][3] = AppState.model.institutionRecords[highlightedLine][0];
				AppState.currentForm = 112;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			}
		} else if (menuId == 62) {
			// The tapped row number itself goes into requestParams[1] as text; for example, row 3
			// gives "3".
			AppState.requestParams[1] = String.valueOf(highlightedLine);
			pushListState();
			AppState.currentForm = 113;
			AppState.reloadForm = false;
			intent = new Intent(ListSelection.this,
					DynamicCanvas.class);
			startActivity(intent);
		} else if (menuId == 63) {
			// Row 0 sets firstOptionChosen and opens form 154. Any other row clears it, marks the
			// app onboarded and activated, and saves the settings. The activation notice is shown
			// at most once, because showActivationNotice is cleared after it starts.
			if (highlightedLine == 0) {
				AppState.firstOptionChosen = true;
				pushListState();
				AppState.currentForm = 154;
				AppState.reloadForm = false;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			} else {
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
			// firstOptionChosen is true only for row 0, and it is saved before form 5 opens.
			AppState.firstOptionChosen = (highlightedLine == 0) ? true : false;
			AppState.model.saveSettings(getApplicationContext());
			pushListState();
			AppState.currentForm = 5;
			AppState.reloadForm = false;
			intent = new Intent(ListSelection.this,
					DynamicCanvas.class);
			startActivity(intent);
		} else if (menuId == 65) {
			if (highlightedLine == 0) {
				pushListState();
				AppState.currentForm = 113;
				AppState.reloadForm = false;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (highlightedLine == 1) {
				pushListState();
				AppState.reloadForm = false;
				// Row 1 builds "BVD:" followed by the account, code, name and reference joined
				// with "#"; for example, a, b, c and d give "BVD:a#b#c#d".
				AppState.menuDesc[114][2] = "BVD:" + AppState.bvdAccount + "#"
						+ AppState.bvdCode + "#" + AppState.bvdName + "#" + AppState.bvdReference;

				AppState.currentForm = 114;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			}
		} else if (menuId == 66) {
			// Column 0 of the chosen bank goes into requestParams[3], optionChosen is set, and the
			// canvas redraws in place. onKeyDown leaves list 66 out of its saved-list Back path.
			AppState.requestParams[3] = AppState.model.bankList[highlightedLine][0];

			AppState.optionChosen = true;
			try {

				AppState.model.canvas.navigate(AppState.currentForm);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (menuId == 67) {
			// Full and Minimum Payment, matched by prefix, set the letter in slot 12 of form 120
			// and take slot 13 from cardDetails row 14 or 15. Part and Excess Payment, matched
			// exactly, fill nine card fields and the customer id into form 122.
			if (menuItems[highlightedLine].trim().startsWith("Full Payment")) {
				AppState.menuDesc[120][12] = "F";
				AppState.menuDesc[120][13] = AppState.model.cardDetails[14][0];
				AppState.currentForm = 120;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (menuItems[highlightedLine].trim().startsWith(
					"Minimum Payment")) {
				AppState.menuDesc[120][12] = "M";
				AppState.menuDesc[120][13] = AppState.model.cardDetails[15][0];
				AppState.currentForm = 120;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (menuItems[highlightedLine].trim().equals("Part Payment")) {
				AppState.menuDesc[122][3] = AppState.model.cardDetails[1][0];
				AppState.menuDesc[122][4] = AppState.model.cardDetails[5][0];
				AppState.menuDesc[122][5] = AppState.model.cardDetails[2][0];
				AppState.menuDesc[122][6] = AppState.model.cardDetails[0][0];
				AppState.menuDesc[122][7] = AppState.model.cardDetails[3][0];
				AppState.menuDesc[122][8] = AppState.model.cardDetails[4][0];
				AppState.menuDesc[122][9] = AppState.model.cardDetails[11][0];
				AppState.menuDesc[122][10] = AppState.model.cardDetails[12][0];
				AppState.menuDesc[122][11] = AppState.model.cardDetails[13][0];
				AppState.menuDesc[122][12] = "P";
				AppState.menuDesc[122][14] = AppState.model.customerId;
				AppState.currentForm = 122;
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
				AppState.menuDesc[122][8] = AppState.model.cardDetails[4][0];
				AppState.menuDesc[122][9] = AppState.model.cardDetails[11][0];
				AppState.menuDesc[122][10] = AppState.model.cardDetails[12][0];
				AppState.menuDesc[122][11] = AppState.model.cardDetails[13][0];
				AppState.menuDesc[122][12] = "E";
				AppState.menuDesc[122][14] = AppState.model.customerId;
				AppState.currentForm = 122;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			}
		} else if (menuId == 68) {

			if (more) {
				// List 68's More re-requests form 142 with the stored filter and the page count. A
				// row sends column 0 of bankList to form 140.
				AppState.menuDesc[142][3] = AppState.model.listFilter;
				AppState.menuDesc[142][4] = AppState.model.itemCount;
				AppState.currentForm = 142;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				AppState.menuDesc[140][3] = AppState.model.bankList[highlightedLine][0];
				AppState.currentForm = 140;
				AppState.reloadForm = false;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			}
		} else if (menuId == 69) {
			if (more) {
				AppState.menuDesc[143][3] = AppState.selectedAccount;
				AppState.menuDesc[143][4] = AppState.model.requestFilter;
				AppState.menuDesc[143][5] = AppState.model.itemCount;
				AppState.currentForm = 143;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			} else {
				AppState.menuDesc[141][3] = AppState.selectedAccount;
				AppState.menuDesc[141][4] = AppState.model.locationList[highlightedLine][0];
				// confirmFlag becomes "Y" or "N" in slot 13. Menu 76 row 0 clears it before its
				// form opens.
				if (AppState.confirmFlag) {
					AppState.menuDesc[141][13] = "Y";
				} else {
					AppState.menuDesc[141][13] = "N";
				}
				AppState.currentForm = 141;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			}
		} else if (menuId == 70) {
			// With more, pincode mode requests form 74 with the search key the reply echoed, and "all" mode
			// requests form 51 with its second key as well. Both pass the page cursor in slot 5
			// and empty slot 7, and form 51 also empties slot 8.
			if (more) {
				if (AppState.isPrepaid) {
					AppState.menuDesc[74][3] = AppState.model.loginType;
					AppState.menuDesc[74][5] = AppState.model.itemCount;
					AppState.menuDesc[74][7] = "";
					new StringBuilder().append("StaticStore.menuDesc[74] --> ")
							.append(Arrays.deepToString(AppState.menuDesc[74]));
					AppState.logState();
					AppState.currentForm = 74;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					AppState.menuDesc[51][3] = AppState.model.loginType;
					AppState.menuDesc[51][4] = AppState.model.dashboardTitle;
					AppState.menuDesc[51][5] = AppState.model.itemCount;
					AppState.menuDesc[51][7] = "";
					AppState.menuDesc[51][8] = "";
					AppState.currentForm = 51;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);

				}
			} else {
				String requestString;
				if (AppState.isPrepaid) {
					// In pincode mode, columns 3 and 2 are joined with the echoed search key
					// by ";", e.g. "X;Y;Z", and shown as SAXX. Otherwise, column 4 replaces the
					// search key and the form is SAYY.
					requestString = AppState.model.atms[highlightedLine][3]
							+ ";" + AppState.model.atms[highlightedLine][2]
					 + ";" + AppState.model.loginType;
					AppState.logState();
					pushListState();
					Intent newIntent = new Intent(getApplicationContext(),
							DisplayableView.class);
					newIntent.putExtra("response", requestString);
					newIntent.putExtra("formName", "SAXX");
					startActivity(newIntent);
				} else {
					requestString = AppState.model.atms[highlightedLine][3]
							+ ";" + AppState.model.atms[highlightedLine][2]
							+ ";" + AppState.model.atms[highlightedLine][4];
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
			if (more) {
				if (AppState.isPrepaid) {
					// More in pincode mode re-requests form 75 with "P" in slot 2. In the other
					// mode it uses form 52 with "L" and the dashboard title in slot 4. Both send
					// the page in slot 5.
					AppState.menuDesc[75][2] = "P";
					AppState.menuDesc[75][3] = AppState.model.loginType;
					AppState.menuDesc[75][5] = AppState.model.itemCount;
					AppState.menuDesc[75][7] = "";
					AppState.currentForm = 75;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);

				} else {
					AppState.menuDesc[52][2] = "L";
					AppState.menuDesc[52][3] = AppState.model.loginType;
					AppState.menuDesc[52][4] = AppState.model.dashboardTitle;
					AppState.menuDesc[52][5] = AppState.model.itemCount;
					AppState.menuDesc[52][7] = "";
					AppState.menuDesc[52][8] = "";
					AppState.currentForm = 52;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else {
				String requestString;
				if (AppState.isPrepaid) {
					// In pincode mode, the summary's first column is followed by ";" and the echoed search
					// key.
					requestString = AppState.model.branches[highlightedLine][0]
							+ ";"
							+ AppState.model.loginType;
					pushListState();
					Intent newIntent = new Intent(getApplicationContext(),
							DisplayableView.class);
					newIntent.putExtra("response", requestString);
					newIntent.putExtra("formName", "BSXX");
					startActivity(newIntent);

				} else {
					// In the other mode only column 0 of the branch row is sent, under formName
					// BSYY.
					requestString = AppState.model.branches[highlightedLine][0];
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
			// Rows 0 to 3 map to "M", "A", "E" and "N"; any other row sends "". The class is
			// always "Economy". navigationDepth drops by 2 before the canvas redraws currentForm
			// in place, and onKeyDown gives list 72 its own Back target.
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
				AppState.navigationDepth = AppState.navigationDepth - 2;
				AppState.model.canvas.navigate(AppState.currentForm);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (menuId == 73) {
			if (more) {
				AppState.menuDesc[141][3] = AppState.model.filterFrom;
				AppState.menuDesc[141][4] = AppState.model.filterTo;
				AppState.menuDesc[141][5] = AppState.model.itemCount;
				AppState.currentForm = 141;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			} else {
				// A row of menu 73 is shown as filterFrom;filterTo;row text;txnId under formName
				// 3S00; for example, "A;B;Seat;T9".
				String requestString = AppState.model.filterFrom
						+ ";" + AppState.model.filterTo + ";" + menuItems[highlightedLine] + ";"
						+ AppState.model.txnId;
				Intent newIntent = new Intent(getApplicationContext(),
						DisplayableView.class);
				newIntent.putExtra("response", requestString);
				newIntent.putExtra("formName", "3S00");
				startActivity(newIntent);

			}
		} else if (menuId == 74) {
			if (more) {
				// Menu 74's More re-requests form 146 with the page count and a blank slot 4. A
				// row sends its text to form 147.
				AppState.menuDesc[146][3] = AppState.model.itemCount;
				AppState.menuDesc[146][4] = "";
				AppState.currentForm = 146;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				AppState.menuDesc[147][3] = menuItems[highlightedLine];
				AppState.currentForm = 147;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);

			}
		} else if (menuId == 75) {
			// Every row of menu 75 needs servicesEnabled; otherwise a toast, not a dialog message,
			// shows the unavailable text. Rows 0 to 2 open forms 148, 149 and 180.
			if (highlightedLine == 0 && AppState.servicesEnabled) {
				pushListState();

				AppState.currentForm = 148;

				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (highlightedLine == 1 && AppState.servicesEnabled) {
				pushListState();
				AppState.currentForm = 149;
				AppState.reloadForm = false;

				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (highlightedLine == 2 && AppState.servicesEnabled) {
				pushListState();
				AppState.currentForm = 180;
				AppState.reloadForm = false;

				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				AppState.showToast(getApplicationContext(), unavailableMessage);
			}
		} else if (menuId == 76) {
			// Menu 76 checks serviceAvailable once for all rows. Row 0 also clears confirmFlag,
			// which menu 69 turns into the "N" in slot 13 of form 141.
			if (AppState.serviceAvailable) {
				if (highlightedLine == 0) {
					AppState.confirmFlag = false;
					pushListState();
					AppState.currentForm = 139;
					AppState.reloadForm = false;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else if (highlightedLine == 1) {
					pushListState();
					AppState.currentForm = 150;
					AppState.reloadForm = false;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else {
				AppState.showToast(getApplicationContext(), unavailableMessage);
			}

		} else if (menuId == 77) {
			if (!pending) {
				// preferenceEnabled is true only for row 0. After saving, navigationDepth drops by
				// one when it is above zero, so it never goes negative.
				AppState.preferenceEnabled = (highlightedLine == 0) ? true : false;
				AppState.model.saveSettings(getApplicationContext());
				if (AppState.navigationDepth > 0) {
					AppState.navigationDepth = AppState.navigationDepth - 1;
				}
				AppState.showToast(getApplicationContext(),
						"Your settings have been saved successfully");
			} else {
				if (highlightedLine == 0) {
					AppState.currentForm = 151;
					AppState.reloadForm = false;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else if (highlightedLine == 1) {
					AppState.currentForm = 118;
					AppState.reloadForm = false;
					intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			}
		} else if (menuId == 78) {
			if (more) {
				// Menu 78's More re-requests form 157 with the page count and a blank slot 4.
				AppState.menuDesc[157][3] = AppState.model.itemCount;
				AppState.menuDesc[157][4] = "";
				AppState.currentForm = 157;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				if (AppState.model.selectableBeneficiaries[highlightedLine][0]
						.trim().equals("M")) {
					String beneficiaryFields = AppState.model.selectableBeneficiaries[highlightedLine][1]
							+ ";"
							+ AppState.model.selectableBeneficiaries[highlightedLine][2];
				} else {
					String beneficiaryFields = AppState.model.selectableBeneficiaries[highlightedLine][1]
							+ ";"
							+ AppState.model.selectableBeneficiaries[highlightedLine][2]
							+ ";"
							+ AppState.model.selectableBeneficiaries[highlightedLine][3];
				}
			}
		} else if (menuId == 79) {
			if (more) {
				// Menu 79's More re-requests form 158 the same way.
				AppState.menuDesc[158][3] = AppState.model.itemCount;
				AppState.menuDesc[158][4] = "";
				AppState.currentForm = 158;
				intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else {
				String beneficiaryFields = AppState.model.beneficiaryChoices[highlightedLine][0]
						+ ";"
						+ AppState.model.beneficiaryChoices[highlightedLine][1]
						+ ";"
						+ AppState.model.beneficiaryChoices[highlightedLine][2];
			}

		} else if (menuId == 80) {
			try {
				if (highlightedLine == 0) {
					// Row 0 opens the add-account form only while slotCount is below maxAccounts.
					// For example, with maxAccounts 5 and slotCount 5 the toast reads "You cannot
					// add more than 5 accounts." Exceptions are printed and swallowed.
					if (AppState.slotCount < AppState.maxAccounts) {
						AppState.currentForm = 159;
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
					if (AppState.slotCount > 1) {
						pushListState();
						intent = AppState.model.getMyAccountsIntent(getApplicationContext());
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
	 * Returns the text at selectedIndex, not at the tapped row. Lists 180, 110, 111, 216, 228, 236
	 * and 251 read it, so selectedIndex must already point at the intended row, and a value
	 * outside menuItems throws.
	 */
	private String getSelectedItem() {
		return menuItems[selectedIndex];

	}

    private void handleAction(int actionId, int selectedIndex, boolean more) {
        if (actionId == 81) {
            // The row text "Primary Account" is stored as a single space; any other row is stored
            // trimmed. pendingPromptCount then drops by one but stops at zero.
            String newDefaultAccount = menuItems[selectedIndex].equals("Primary Account") ? " " : menuItems[selectedIndex].trim();
            AppState.defaultAccount = newDefaultAccount;
            AppState.navigator.saveSettings(getApplicationContext());
            if (AppState.pendingPromptCount > 0)
                AppState.pendingPromptCount--;
            AppState.showMessage(getApplicationContext(), "Your settings have been saved successfully.");
        } else if (actionId == 82) {
            // Row 0 stores "10" in settings[2] and any other row stores "20"; the canvas then
            // redraws currentForm in place. An exception from the redraw reaches dispatchAction's
            // catch.
            AppState.settings[2] = selectedIndex == 0 ? "10" : "20";
            AppState.settingsChanged = true;
            AppState.navigator.canvas.navigate(AppState.currentForm);
        } else if (actionId == 83) {
            // The default account is compared with the trimmed row text, so, for example, default
            // "123" and row " 123 " still trigger the refusal.
            if (AppState.defaultAccount.equals(menuItems[selectedIndex].trim()))
                AppState.showMessage(getApplicationContext(), "This account is selected as default account. This cannot be de-registered");
            else {
                // The account name is stored trimmed, as the check above compares it.
                AppState.forms[160][3] = menuItems[selectedIndex].trim();
                AppState.currentForm = 160;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (actionId == 84) {
            if (more) {
                // More fills form 0 slots 4 to 7, 9 and 10, and writes "false" into the last two
                // slots using the array's length. The form therefore needs at least eleven slots.
                AppState.forms[0][4] = AppState.primaryAccount;
                AppState.forms[0][5] = AppState.accountType;
                AppState.forms[0][6] = AppState.navigator.itemCount;
                AppState.forms[0][7] = "";
                AppState.forms[0][9] = "";
                AppState.forms[0][10] = "";
                AppState.forms[0][AppState.forms[0].length - 1] = "false";
                AppState.forms[0][AppState.forms[0].length - 2] = "false";
                AppState.currentForm = 0;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                // A row remembers column 0 of the chosen account and shows the header, info,
                // masked account and note joined by ";" under formName RM00. clearState runs
                // before DisplayableView starts.
                AppState.navigator.currentAccount = AppState.navigator.beneficiaryAccounts[selectedIndex][0];
                String pinKeys = AppState.registrationHeader + ";" + AppState.registrationInfo + ";" + MenuNavigator.maskAccount(AppState.navigator.beneficiaryAccounts[selectedIndex][0]) + ";" + AppState.registrationNote;
                AppState.clearState();
                Intent viewStmtIntent = new Intent(getApplicationContext(), DisplayableView.class);
                viewStmtIntent.putExtra("response", pinKeys);
                viewStmtIntent.putExtra("formName", "RM00");
                startActivity(viewStmtIntent);
            }
        } else if (actionId == 85) {
            if (!AppState.depositServiceEnabled) {
                AppState.showMessage(getApplicationContext(), unavailableMessage);
            } else {
                // Row 0 reopens this activity as list 170 with labels from buildLabels. That call
                // has just rebuilt itemCodes and itemValues to line up with those labels, which
                // openListAction's 170 branch reads by tapped row. Rows 1 to 3 open forms 163, 165
                // and 168.
                if (selectedIndex == 0) {
                    pushListState();
                    String[] menuItems = buildLabels();
                    Intent intent = new Intent(getApplicationContext(), ListSelection.class);
                    intent.putExtra("listIndex", 170);
                    intent.putExtra("menuItem", menuItems);
                    intent.putExtra("listHeader", AppState.listHeader);
                    intent.putExtra("more", false);
                    startActivity(intent);
                } else if (selectedIndex == 1) {
                    pushListState();
                    AppState.currentForm = 163;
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
                AppState.forms[164][5] = AppState.navigator.itemCount;
                AppState.currentForm = 164;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                // The status columns are joined in the order 0, 1, 3, 2, 4, between the selected
                // account and the statement suffix, and shown under formName ECXX after
                // clearState.
                String responseCode = AppState.selectedAccount + ";" + AppState.navigator.statusEntries[selectedIndex][0] + ";" + AppState.navigator.statusEntries[selectedIndex][1] + ";" + AppState.navigator.statusEntries[selectedIndex][3] + ";" + AppState.navigator.statusEntries[selectedIndex][2] + ";" + AppState.navigator.statusEntries[selectedIndex][4] + ";" + AppState.navigator.statementSuffix;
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
                AppState.forms[166][5] = (AppState.navigator.itemCount);
                AppState.currentForm = 166;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                // Form 167 slots 3 and 4 are filled first, but the tap itself opens
                // DisplayableView with the account and columns 1 to 3, under formName FCOMP.
                AppState.forms[167][3] = AppState.selectedAccount;
                AppState.forms[167][4] = AppState.navigator.forgotPinEntries[selectedIndex][0];
                pushListState();
                String responseCodes = AppState.selectedAccount + ";" + AppState.navigator.forgotPinEntries[selectedIndex][1] + ";" + AppState.navigator.forgotPinEntries[selectedIndex][2] + ";" + AppState.navigator.forgotPinEntries[selectedIndex][3];
                Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
                intent.putExtra("response", responseCodes);
                intent.putExtra("formName", "FCOMP");
                startActivity(intent);
            }
        } else if (actionId == 88) {
            if (more) {
                AppState.forms[169][3] = AppState.selectedAccount;
                AppState.forms[169][4] = AppState.selectedBranch;
                AppState.forms[169][5] = AppState.navigator.itemCount;
                AppState.currentForm = 169;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                // A row of action 88 sends column 0 of cancelEcashEntries to form 170 after saving
                // this list.
                AppState.forms[170][3] = AppState.selectedAccount;
                AppState.forms[170][4] = AppState.navigator.cancelEcashEntries[selectedIndex][0];
                pushListState();
                AppState.currentForm = 170;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (actionId == 89) {
            if (more) {
                // In More, isOffline chooses the page request: form 173 with "P" and the page
                // count, or a rebuilt AP5L deregistration request in row 220 with formCode "5L".
                if (AppState.navigator.isOffline) {
                    AppState.forms[173][0] = "Beneficiary Payment";
                    AppState.forms[173][3] = "P";
                    AppState.forms[173][4] = AppState.beneficiaryAccount;
                    AppState.forms[173][5] = AppState.navigator.itemCount;
                    AppState.forms[173][6] = "";
                    AppState.forms[173][7] = "";
                    AppState.forms[173][8] = "";
                    AppState.currentForm = 173;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.formCode = "5L";
                    AppState.forms[220] = new String[]{"Beneficiary Deregistration", "AP5L;Y", AppState.customerMobile, AppState.beneficiaryAccount, AppState.navigator.itemCount, "", "", "", "3", "false", "false", "Y"};
                    AppState.currentForm = 220;
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else {
                // The deregistration form opens whenever payment mode is off, and also in payment
                // mode when isAuthorized is set. Only payment mode without isAuthorized
                // reaches form 174.
                if (!AppState.navigator.isOffline || AppState.navigator.isAuthorized) {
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
                // Row 0 gets the OTP route intent from a new MenuNavigator instance instead of
                // AppState.navigator.
                MenuNavigator redirector = new MenuNavigator();
                Intent pkIntent = redirector.buildOtpRouteIntent(getApplicationContext());
                startActivity(pkIntent);
            } else {
                AppState.showMessage(getApplicationContext(), unavailableMessage);
            }
        } else if (actionId == 91) {
            if (more) {
                AppState.forms[178][4] = "";
                AppState.forms[178][5] = AppState.navigator.itemCount;
                AppState.currentForm = 178;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {

                pushListState();
                Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
                // accountSuffixes must line up with menuItems, because the same index reads both.
                intent.putExtra("response", menuItems[selectedIndex] + ";" + AppState.navigator.accountSuffixes[selectedIndex][1]);
                intent.putExtra("formName", "REGIMPS");
                startActivity(intent);

            }
        } else if (actionId == 92) {
            if (selectedIndex == 0) {
                // Rows 0 and 2 reopen this activity as lists 153 and 152 with freshly built
                // account labels, which openScreen reads back through itemCodes. Row 3 resets
                // pageIndex before fund transfer, and row 4 opens request-to-bank.
                pushListState();
                String[] menuItems = buildLabels();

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
                String[] menuItems = buildLabels();
                Intent intent = new Intent(getApplicationContext(), ListSelection.class);
                intent.putExtra("listIndex", 152);
                intent.putExtra("menuItem", menuItems);
                intent.putExtra("listHeader", AppState.listHeader);
                intent.putExtra("more", false);
                startActivity(intent);
            } else if (selectedIndex == 3) {
                AppState.pageIndex = 0;
                pushListState();
                startActivity(AppState.navigator.buildFundTransferIntent(getApplicationContext()));
            } else if (selectedIndex == 4) {
                pushListState();
                startActivity(AppState.navigator.getRequestToBankIntent(getApplicationContext()));
            }
        } else if (actionId == 93) {
            if (more) {
                // Actions 93 to 96 share one More shape: the payer account and page count go in
                // slots 3 and 4 of their own form, and slots 5 and 6 are blanked.
                AppState.forms[182][3] = AppState.payerAccount;
                AppState.forms[182][4] = AppState.navigator.itemCount;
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
                AppState.forms[184][4] = AppState.navigator.itemCount;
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
                AppState.forms[186][4] = AppState.navigator.itemCount;
                AppState.forms[186][5] = "";
                AppState.forms[186][6] = "";

                AppState.currentForm = 186;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                // A row of action 95 shows columns 0 and 1 of the chosen beneficiary, joined by
                // ";", under formName MBEN.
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
                AppState.forms[187][4] = AppState.navigator.itemCount;
                AppState.forms[187][5] = "";
                AppState.forms[187][6] = "";

                AppState.currentForm = 187;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else {
                pushListState();
                String userId = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
                // The stored account-types string loses its final character before
                // findValueByPrefix looks up the beneficiary's trimmed column 2. An empty stored
                // string makes substring throw.
                String userIdWithoutEqualsSign = userId.substring(0, userId.length() - 1);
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
            AppState.navigator.isProcessing = false;
        } else if (actionId == 100) {
            new StringBuilder("*********before********").append(AppState.accountSelectionEnabled);
            // clearState runs and isProcessing is cleared for every row of action 100, before the
            // row is examined. Row 0 opens list 101 from AppState.accounts with header "Select
            // A/C"; rows 2 and 3 both open request-to-bank.
            AppState.clearState();
            AppState.navigator.isProcessing = false;
            if (selectedIndex == 0) {
                if (AppState.accountSelectionEnabled) {
                    pushListState();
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
                startActivity(AppState.navigator.getRequestToBankIntent(getApplicationContext()));
            } else if (selectedIndex == 3) {
                pushListState();
                startActivity(AppState.navigator.getRequestToBankIntent(getApplicationContext()));
            } else if (selectedIndex == 4) {
                pushListState();
                startActivity(AppState.navigator.buildMySetupIntent(getApplicationContext()));
            } else if (selectedIndex == 5) {

                pushListState();
                // After this branch, responseMessages is never null: a missing array becomes an empty one.
                if (AppState.navigator.responseMessages == null)
                    AppState.navigator.responseMessages = new String[0];
            } else if (selectedIndex == 6) {
                pushListState();
                AppState.currentForm = 5;
                AppState.returnToList = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else if (selectedIndex == 7) {
                pushListState();
                startActivity(AppState.navigator.buildMySetupIntent(getApplicationContext()));
            } else if (selectedIndex == 8) {
                pushListState();
                AppState.currentForm = 129;
                AppState.returnToList = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else if (selectedIndex == 9) {
                pushListState();
                startActivity(AppState.navigator.buildCommModeIntent(getApplicationContext()));
            } else if (selectedIndex == 10) {
                pushListState();
                String customerIdWithSession = "Customer;" + AppState.customerId + ";" + "ExampleNet";

            }
        }
    }

    private void startRecharge() {
        // Sets recharge mode "O" and builds the AP2T operator-search form in row 220. The two
        // layouts differ only in slot 7: it is blank when an operator was already selected (which
        // also clears operatorSelected) and holds a fixed field string otherwise.
        AppState.navigator.rechargeMode = "O";

        AppState.formCode = "AP2T";
        if (AppState.operatorSelected) {
            AppState.operatorSelected = false;
            AppState.forms[220] = new String[]{"Recharge", "AP2T;Y", AppState.customerMobile, AppState.rechargeItem, "Operator Search String", "", "0001", "", "", "2-20-ANW-N-N", "", "", "5", "false", "false", "Y"};
        } else {
            AppState.forms[220] = new String[]{"Recharge", "AP2T;Y", AppState.customerMobile, AppState.rechargeItem, "Operator Search String", "", "0001", "4-4-N-Y-Y", "", "2-20-ANW-N-N", "", "", "5", "false", "false", "Y"};

        }
        // Slot 5 receives the beneficiary entry values joined with ":". openSelection's list 222
        // row 0 is the only caller in this class.
        String[] items = AppState.navigator.beneficiaryStore.entries.getValues();
        String operatorNames = "";
        for (int i = 0; i < items.length; i++)
            operatorNames += items[i] + ":";

        // Drops the trailing ':' from the loop. For example, names A, B, C build "A:B:C:" and
        // become "A:B:C". An empty operator list leaves an empty string here.
        if (items.length > 0)
            operatorNames = operatorNames.substring(0, operatorNames.length() - 1);
        AppState.forms[220][5] = operatorNames;
        AppState.currentForm = 220;

        AppState.returnToList = false;
        startActivity(new Intent(this, DynamicCanvas.class));
    }


	// Handles a row picked in the list identified by listId; moreOption is set when "more" was picked
	private void openMenuItem(int listId, int row, boolean moreOption)
	{
		// row is the row position and is used directly as an index into the controller's record
		// arrays and menuItems, so it must be within their bounds.
		if (listId == 101)
		{
			if (moreOption)
			{
				// List 101's More re-requests form 212 with the selected value, the page count and
				// blank slots 5 and 6.
				AppState.formPrompts[212][3] = AppState.selectedValue;
				AppState.formPrompts[212][4] = AppState.controller.itemCount;
				AppState.formPrompts[212][5] = "";
				AppState.formPrompts[212][6] = "";
				AppState.currentForm = 212;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				pushListState();
				// A row shows the four payee columns joined by ";", e.g. "a;b;c;d", under formName
				// D900.
				String response = AppState.controller.payeeRecords[row][0] + ";" + AppState.controller.payeeRecords[row][1] + ";" + AppState.controller.payeeRecords[row][2] + ";"
						+ AppState.controller.payeeRecords[row][3];
				Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
				intent.putExtra("response", response);
				intent.putExtra("formName", "D900");
				startActivity(intent);
			}
		}
		else if (listId == 102)
		{
			if (moreOption)
			{
				AppState.formPrompts[215][3] = AppState.selectedValue;
				AppState.formPrompts[215][4] = AppState.controller.itemCount;
				AppState.formPrompts[215][5] = "";
				AppState.formPrompts[215][6] = "";
				AppState.currentForm = 215;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				pushListState();
				// List 102 shows only columns 0 and 1 of the chosen entry, under formName V600.
				String response = AppState.controller.payeeEntries[row][0] + ";" + AppState.controller.payeeEntries[row][1];
				Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
				intent.putExtra("response", response);
				intent.putExtra("formName", "V600");
				startActivity(intent);
			}
		}
		else if (listId == 103)
		{
			// title selection
			String isdCode = "";
			// Rows 0 to 2 give "Mr", "Mrs" and "Miss", and any other row gives "". onCreate's list
			// 103 branch maps these titles back to rows 0 to 2 when the list is shown again.
			if (row == 0)
			{
				isdCode = "Mr";
			}
			else if (row == 1)
			{
				isdCode = "Mrs";
			}
			else if (row == 2)
			{
				isdCode = "Miss";
			}
			
			new BackgroundTask(isdCode); 			
			AppState.resumeForm = false;
			Intent intent = new Intent(this, DynamicCanvas.class);
			startActivity(intent);
	
		}
		else if (listId == 104)
		{
			// nothing to do for this list
		}
		else if (listId == 105)
		{
			// List 105 sets isCached true and isActive false, the same pair openListAction's 162
			// branch sets, before it opens payment form 87.
			AppState.controller.isCached = true;
			AppState.controller.isActive = false;
			AppState.formPrompts[87][0] = "Beneficiary Payment";
			AppState.formPrompts[87][3] = "P";
				
			pushListState();
			
			AppState.currentForm = 87;
			AppState.resumeForm = false;
			Intent intent = new Intent(this, DynamicCanvas.class);
			startActivity(intent);

		}
		else if (listId == 109)
		{
			if (moreOption)
			{
				// More for list 109 sets formCode "APK9" and re-requests form 189 with the page
				// count.
				AppState.formCode = "APK9";
				AppState.formPrompts[189][3] = AppState.controller.itemCount;
				AppState.formPrompts[189][4] = "";
				AppState.currentForm = 189;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				AppState.refreshState();
				// A row joins columns 0 to 4 of the status record with ";" and shows them under
				// formName APK9Stat.
				String response = AppState.controller.statusRecords[row][0] + ";" + AppState.controller.statusRecords[row][1] + ";" + AppState.controller.statusRecords[row][2] + ";"
						+ AppState.controller.statusRecords[row][3] + ";" + AppState.controller.statusRecords[row][4];
				pushListState();
				Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
				intent.putExtra("response", response);
				intent.putExtra("formName", "APK9Stat");
				startActivity(intent);
			}
		}
		else if (listId == 106)
		{
			// List 106 rows 0 and 1 open OT list 153 and K1 list 224. Row 3 reopens this activity
			// as list 152 with account labels. Row 4 resets listMode, and rows 5 and 6 leave
			// through navigator intents.
			if (row == 0)
			{
				pushListState();
				AppState.controller.selectionState = new SelectionState();
				AppState.controller.selectionState.selectedIndex = 153;
				AppState.controller.selectionState.label = "OT";
				AppState.controller.selectionState.value = AppState.listHeader;
				AppState.controller.selectionState.dirty = false;
				Intent intent = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
				startActivity(intent);
			}
			else if (row == 1)
			{
				pushListState();
				AppState.controller.selectionState = new SelectionState();
				AppState.controller.selectionState.selectedIndex = 224;
				AppState.controller.selectionState.label = "K1";
				AppState.controller.selectionState.value = AppState.listHeader;
				AppState.controller.selectionState.dirty = false;
				Intent intent = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
				startActivity(intent);
			}
			else if (row == 2)
			{
				pushListState();
				AppState.currentForm = 178;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else if (row == 3)
			{
				pushListState();
				
				String[] accountLabels = buildLabels();
				
				Intent intent = new Intent(getApplicationContext(), ListSelection.class);
				intent.putExtra("listIndex", 152);
				intent.putExtra("menuItem", accountLabels);
				intent.putExtra("listHeader",AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (row == 4)
			{
				AppState.listMode = 0;
				
				pushListState();
				Intent i = AppState.controller.getCancelMmidIntent(getApplicationContext());
				startActivity(i);
			}	
			else if (row == 5)
			{
				pushListState();
				Intent i = AppState.controller.getRegisteredImpsMobileIntent(getApplicationContext());			
				startActivity(i);
	
			}
			else if (row == 6)
			{
				pushListState();
				Intent i = AppState.controller.buildImpsAccountIntent(getApplicationContext());					
				startActivity(i);	
			}
		}
		else if (listId == 107)
		{
			if (moreOption)
			{
				// List 107's More fills form 190 with blanks in slots 5 and 6, the selected value
				// and the page count. A row sends its text to slot 4 of form 191.
				AppState.formPrompts[190][5] = "";
				AppState.formPrompts[190][6] = "";
				AppState.formPrompts[190][3] = AppState.selectedValue;
				AppState.formPrompts[190][4] = AppState.controller.itemCount;
				AppState.currentForm = 190;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
				{
					AppState.formPrompts[191][4] = menuItems[row];				
					pushListState();
					AppState.currentForm = 191;
					Intent intent = new Intent(this, DynamicCanvas.class);
					startActivity(intent);

				}
		}

		else if (listId == 108)
		{
			// List 108's More reopens form 193 without a page count. A row sends its text to slot
			// 3 of form 192.
			if (moreOption)
			{
				AppState.currentForm = 193;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				AppState.formPrompts[192][3] = menuItems[row];
				AppState.currentForm = 192;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);

			}
		}
		else if (listId == 110)
		{
			if (moreOption)
			{
				// List 110's More patches slots 3 to 6 of the existing row 220 in place and keeps
				// the rest of that array.
				AppState.formCode = "APK4";
				AppState.formPrompts[220][3] = AppState.selectedValue;
				AppState.formPrompts[220][4] = AppState.controller.itemCount;
				AppState.formPrompts[220][5] = "";
				AppState.formPrompts[220][6] = "";
				AppState.currentForm = 220;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				AppState.formPrompts[220] = new String[0];
				AppState.formPrompts[220] = new String[] {

				"Beneficiary Payment",

				"APK5;Y", AppState.accountCode,
						"", "Amount (Rs.)", "Remarks", "",
						"", "1-10-ND-N-N", "0-50-AN-N-N", "4", "false",
						"false", "N"

				};

				AppState.formCode = "APK5";
				// The beneficiary slot takes getSelectedItem, i.e. menuItems at selectedIndex, not
				// the tapped row.
				AppState.formPrompts[220][3] = getSelectedItem();
				AppState.currentForm = 220;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);

			}
		}
		else if (listId == 111)
		{
			if (moreOption)
			{
				// List 111 follows the same pattern, with AP6L for paging and a fresh ten-slot
				// AP6D deregistration form for a row.
				AppState.formCode = "AP6L";
				AppState.formPrompts[220][3] = AppState.selectedValue;
				AppState.formPrompts[220][4] = AppState.controller.itemCount;
				AppState.formPrompts[220][5] = "";
				AppState.formPrompts[220][6] = "";
				AppState.currentForm = 220;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				AppState.formPrompts[220] = new String[0];
				AppState.formPrompts[220] = new String[] { "Beneficiary Deregistration", "AP6D;Y", AppState.accountCode,
						"", "", "", "2", "false", "false", "N" };
				AppState.formCode = "AP6D";
				AppState.formPrompts[220][3] = getSelectedItem();
				AppState.currentForm = 220;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
		}
		else if (listId == 112)
		{
			if (moreOption)
			{
				// List 112's More first rebuilds the AP4W layout and then overwrites slots 3 to 6
				// with the search value, the page count and blanks.
				AppState.formPrompts[220] = new String[] { "Beneficiary Details", "AP4W;Y", AppState.accountCode,
						"Search Beneficiary",  "1",  "4-4-N-Y-Y", "0-20-ANW-N-N", "",  "3","false","false","N" };
				
				AppState.formCode = "AP4W";
				AppState.formPrompts[220][3] = AppState.selectedValue;
				AppState.formPrompts[220][4] = AppState.controller.itemCount;
				AppState.formPrompts[220][5] = "";
				AppState.formPrompts[220][6] = "";
				AppState.currentForm = 220;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
			}
			else
			{
				// Any exception while reading the stored types or the chosen beneficiary ends the
				// tap with nothing shown and no stack entry. pushListState runs only after the
				// response is built.
				try {
				String accounts = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
				String trimmedAccounts = accounts.substring(0, accounts.length() - 1);
				String accName = AppState.controller.findValueByPrefix(trimmedAccounts, AppState.controller.impsAccountBeneficiaries[row][3].trim());
				String response = AppState.controller.impsAccountBeneficiaries[row][2] + ";" + accName + ";" + AppState.controller.impsAccountBeneficiaries[row][4] + ";" + AppState.controller.impsAccountBeneficiaries[row][0];
				pushListState();
				Intent intent = new Intent(this, DisplayableView.class);
				intent.putExtra("response", response);
				intent.putExtra("formName", "AP4W");
				startActivity(intent);
				}catch(Exception e) {
				}
			}
		}
		else if (listId == 113)
		{
			pushListState();										
			AppState.currentForm = 200;
			AppState.resumeForm = false;
			Intent intent = new Intent(this, DynamicCanvas.class);
			startActivity(intent);
		}

		else if (listId == 114)
		{					
					// List 114 row 0 sets searchFlag before form 171. Row 1 opens OT list 163, row
					// 2 resets listMode before form 212, and row 3 builds the AP5L deregistration
					// search.
					if (row == 0)
					{
						pushListState();
						AppState.currentForm = 171;
						AppState.searchFlag=true;
						AppState.resumeForm = false;
						Intent intent = new Intent(this, DynamicCanvas.class);
						startActivity(intent);
					}
					else if (row == 1)
					{
						pushListState();
						AppState.controller.selectionState = new SelectionState();
						AppState.controller.selectionState.selectedIndex = 163;
						AppState.controller.selectionState.label = "OT";
						AppState.controller.selectionState.value = AppState.listHeader;
						AppState.controller.selectionState.dirty = false;
						Intent intent = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
						startActivity(intent);
					}

					else if (row == 2)
					{
						AppState.listMode = 0;
						
						pushListState();
						AppState.currentForm = 212;
						
						AppState.resumeForm = false;
						
						Intent intent  = new Intent(this, DynamicCanvas.class);
						startActivity(intent);
					}
					else if (row == 3)
					{
						pushListState();	
				    		
				    		AppState.formCode = "AP5L";
				    		AppState.formPrompts[220] = new String[0];
							AppState.formPrompts[220] = new String[] { "Beneficiary Deregistration", "AP5L;Y", AppState.accountCode,
									" Search Beneficiary",  "001",  "4-4-N-Y-Y", "0-20-ANW-N-N", "",  "3","true","true","Y" };
						
				    		AppState.currentForm = 220;
							AppState.resumeForm = false;
							Intent	intent = new Intent(this, DynamicCanvas.class);
							startActivity(intent);
					}
				}
		else if (listId==115 || listId==116)
		{
			// nothing to do for these lists
		}
		
		else if(listId==117)
		{
			if(row==0)
			{
				pushListState();
				
				// This list's own menuItems is replaced after pushListState has saved the old
				// array, so Back restores the original rows. buildLabels runs again for the extra,
				// and itemCodes and itemValues keep the result of that second call.
				menuItems = buildLabels();
				
				new StringBuilder("MENUMENU").append(menuItems.length);
				
				AppState.refreshState();

				Intent intent = new Intent(getApplicationContext(), ListSelection.class);
				intent.putExtra("listIndex", 224);
				// List 224 lands in openSelection's 224 branch, which reads itemCodes and
				// itemValues at the tapped row.
				intent.putExtra("menuItem", buildLabels());
				intent.putExtra("listHeader",AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			// This is a separate if, not an else-if. Only one branch can match because row has
			// a single value.
			if(row==1)
			{
				pushListState();
				Intent i = AppState.controller.buildImpsAccountIntent(getApplicationContext());					
				startActivity(i);
			}
		}
		
		else if(listId==118)
		{
			if(row==0)
			{
				pushListState();
				String storedTypes = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
				AppState.refreshState();
				// account types must be fetched first when none are stored
				if(storedTypes.equals("EMPTY")||AppState.forceTypeFetch)
				{
					AppState.forceTypeFetch = false;					
					AppState.formCode = "APTF";
					AppState.fetchValue = "";
					AppState.indexBeforeAccTypeInitiation = -3;
					AppState.currentForm = 220;
	
					AppState.formPrompts[220] = new String[] {
	
							"A/C Type Fetch",
	
							"APTF", "001",
							"", "1",
							"false", "false", "N"
	
					};
	
					
					Intent intent = new Intent(this, DynamicCanvas.class);
					
					startActivity(intent);
				}
				else 
				{
					AppState.formPrompts[220] = new String[0];
					AppState.formPrompts[220] = new String[] {
							"Beneficiary Registration",
							"APK2;Y",
							AppState.accountCode,
							"Beneficiary A/C No.", "",
							"IFS Code", "Nickname", "4-4-N-Y-Y", "6-30-ANW-N-N", "",
							"11-11-ANW-N-N", "1-20-ANW-N-N", "5", "false", "false", "Y"
	
					};
					AppState.formCode = "APK2";
					AppState.currentForm = 220;
					AppState.registering=true;
					AppState.resumeForm = false;
					Intent intent = new Intent(this, DynamicCanvas.class);
					
					startActivity(intent);
				}
			}
			else if(row==1)
			{
					pushListState();
					
					// Row 1 opens K4 list 225, whose rows openSelection answers with the
					// AP4W-style beneficiary payment search.
					AppState.controller.selectionState = new SelectionState();
					AppState.controller.selectionState.selectedIndex = 225;
					AppState.controller.selectionState.label = "K4";
					AppState.controller.selectionState.value = AppState.listHeader;
					AppState.controller.selectionState.dirty = false;
					Intent intent = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
					startActivity(intent);
			}
			else if(row==2)
			{
				pushListState();
				
				String accountString = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
				AppState.refreshState();
				// account types must be fetched first when none are stored
				if(accountString.equals("EMPTY")||AppState.forceTypeFetch)
				{
					AppState.forceTypeFetch = false;					
					AppState.formCode = "APTF";
					AppState.fetchValue = "";
					AppState.indexBeforeAccTypeInitiation = -9;
					AppState.currentForm = 220;
	
					AppState.formPrompts[220] = new String[] {
	
							"A/C Type Fetch",
	
							"APTF", "001",
							"", "1",
							"false", "false", "N"
	
					};
	
					
					Intent intent = new Intent(this, DynamicCanvas.class);
					
					startActivity(intent);
				}
				else
				{
				AppState.formPrompts[220] = new String[0];
				AppState.formPrompts[220] = new String[] { "Beneficiary Details", "AP4W;Y", AppState.accountCode,
						"Search Beneficiary",  "1",  "4-4-N-Y-Y", "0-20-ANW-N-N", "",  "3","false","false","N" };
				
				AppState.formCode = "AP4W";
				
				AppState.currentForm = 220;
				AppState.resumeForm = false;
				Intent intent = new Intent(this, DynamicCanvas.class);
				startActivity(intent);
				}
			}
			else if(row==3)
			{
				pushListState();
					AppState.formPrompts[220] = new String[0];
					AppState.formPrompts[220] = new String[] {
							"Beneficiary Deregistration",
							"AP6L;Y",
							AppState.accountCode,
							"Search Beneficiary",  "1",
							"4-4-N-Y-Y", "0-20-ANW-N-N", "",  "3","false","false","Y"
	
					};
					AppState.formCode = "AP6L";
					AppState.currentForm = 220;
					AppState.resumeForm = false;
					Intent intent = new Intent(this, DynamicCanvas.class);
					startActivity(intent);
			}	
		}
		else if(listId==119)
		{
			// Fills slot 4 of row 220. In the Beneficiary Registration row built for list 118,
			// slot 4 is "", so that blank becomes the chosen type code from accountTypeList.
			AppState.formPrompts[220][4] =AppState.controller.accountTypeList[row][0];
			// registrationFields[2] gets the row text, and slots 1 to 5 are joined with ";", e.g.
			// "a;Savings;c;d;e", for formName APK1. registering is cleared before the screen
			// starts.
			AppState.registrationFields[2]=  menuItems[row];
			String[] params = AppState.registrationFields;
			
			String response = params[1] + ";" + params[2] + ";" + params[3] + ";" + params[4] + ";" + params[5];
			Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
			intent.putExtra("response", response);
			intent.putExtra("formName", "APK1");
			AppState.registering=false;
			startActivity(intent);	
		}
		else if(listId==120)
		{
			// List 120 stores the type code (not the row text) in registrationFields[2] and
			// redraws row 220 in place as APK2.
			AppState.formPrompts[220][4] = AppState.controller.accountTypeList[row][0];			
			AppState.registrationFields[2]=  AppState.controller.accountTypeList[row][0];
			AppState.registering=false;
				AppState.currentForm = 220;
				AppState.formCode = "APK2";
				AppState.controller.canvas.navigate(AppState.currentForm);
		}
	}

	private void handleSelection2(int listId, int row, boolean more)
	{
		if (listId == 121) {
			// List 121 clears isPendingRefresh for every row. Rows 0 and 1 open the BE and MS
			// lists (ids 154 and 155) when enabled, and row 2 opens fund transfer.
			AppState.navigator.isPendingRefresh = false;
			if (row == 0)
			{
				if (AppState.beEnabled)
				{
					pushListState();
					AppState.navigator.selectionState = new SelectionState();
					AppState.navigator.selectionState.selectedIndex = 154;
					AppState.navigator.selectionState.label = "BE";
					AppState.navigator.selectionState.value = AppState.listHeader;
					AppState.navigator.selectionState.dirty = false;
					startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
							getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			} else if (row == 1) {
				if (AppState.msEnabled)
				{
					pushListState();
					AppState.navigator.selectionState = new SelectionState();
					AppState.navigator.selectionState.selectedIndex = 155;
					AppState.navigator.selectionState.label = "MS";
					AppState.navigator.selectionState.value = AppState.listHeader;
					AppState.navigator.selectionState.dirty = false;
					startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
							getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			}
			else if (row == 2)
			{
				pushListState();
				startActivity(AppState.navigator
						.buildFundTransferIntent(getApplicationContext()));
			}
		}
		else if (listId == 122) {
			AppState.navigator.isPendingRefresh = false;
			// List 122 rows 0 and 1 open L4 and LW lists with ids 132 and 133, which this method's
			// own 132 and 133 branches handle. Row 2 builds transaction history, and rows 4, 6 and
			// 7 go to prepaid card, locator and the unavailable message.
			if (row == 0 ) {
				if (AppState.l4Enabled)
				{
					pushListState();
					AppState.navigator.selectionState = new SelectionState();
					AppState.navigator.selectionState.selectedIndex = 132;
					AppState.navigator.selectionState.label = "L4";
					AppState.navigator.selectionState.value = AppState.listHeader;
					AppState.navigator.selectionState.dirty = false;
					startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
							getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			} else if (row == 1) {
				if (AppState.lwEnabled)
				{
					pushListState();
					AppState.navigator.selectionState = new SelectionState();
					AppState.navigator.selectionState.selectedIndex = 133;
					AppState.navigator.selectionState.label = "LW";
					AppState.navigator.selectionState.value = AppState.listHeader;
					AppState.navigator.selectionState.dirty = false;
					startActivity(MenuNavigator.createListIntent(AppState.navigator.selectionState,
							getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			} else if (row == 2) {
				pushListState();
				AppState.canvasRefresh = false;
				AppState.screenDefinitions[220] = new String[] {
						"Transaction History", "APTH;Y", AppState.defaultFieldLabel, "001",
						"4-4-N-Y-Y", "", "2", "false", "false", "N" };
				AppState.currentForm = 220;
				AppState.formCode = "APTH";
				startActivity(new Intent(this, DynamicCanvas.class));
			} else if (row == 4) {
				if (AppState.irctcEnabled)
				{
					pushListState();
					startActivity(AppState.navigator
							.getPrepaidCardIntent(getApplicationContext()));
				}
				else
				AppState.showMessage(getApplicationContext(),
						unavailableMessage);
			} else if (row == 6) {
				pushListState();
				startActivity(AppState.navigator
						.buildLocatorIntent(getApplicationContext()));
			} else if (row == 7) {
				AppState.showMessage(getApplicationContext(),
						unavailableMessage);
				
			}
		}
		else if(listId == 123)
		{
			// List 123 rows 0 and 1 open the navigator's pincode search labelled "ATM" or
			// "Branch".
			if(row == 0)
			{
				pushListState();
				startActivity(AppState.navigator.buildPincodeIntent("ATM",getApplicationContext()));
			}
			else if(row == 1)
			{
				pushListState();
				startActivity(AppState.navigator.buildPincodeIntent("Branch",getApplicationContext()));
			}
		}
		else if (listId == 124)
		{
			if (row == 0)
			{
				// Row 0 marks form 208 with "S" and blanks the six address labels (slots 7 to 12)
				// and their field strings (slots 21 to 26). Row 1 marks it "T" and fills them.
				// Both clear fromListSelection and save this list.
				AppState.screenDefinitions[208][6] = "S";
				AppState.screenDefinitions[208][7] = "";
				AppState.screenDefinitions[208][8] = "";
				AppState.screenDefinitions[208][9] = "";
				AppState.screenDefinitions[208][10] = "";
				AppState.screenDefinitions[208][11] = "";
				AppState.screenDefinitions[208][12] = "";
				AppState.screenDefinitions[208][21] = "";
				AppState.screenDefinitions[208][22] = "";
				AppState.screenDefinitions[208][23] = "";
				AppState.screenDefinitions[208][24] = "";
				AppState.screenDefinitions[208][25] = "";
				AppState.screenDefinitions[208][26] = "";
				AppState.fromListSelection = false;
				
				pushListState();
				AppState.currentForm = 208;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if (row == 1)
			{
				AppState.screenDefinitions[208][6] = "T";
				AppState.screenDefinitions[208][7] = "Address1";
				AppState.screenDefinitions[208][8] = "Address2";
				AppState.screenDefinitions[208][9] = "Address3";
				AppState.screenDefinitions[208][10] = "City";
				AppState.screenDefinitions[208][11] = "Pincode";
				AppState.screenDefinitions[208][12] = "Contact No.";
				AppState.screenDefinitions[208][21] = "1-20-AN-N-N";
				AppState.screenDefinitions[208][22] = "1-20-AN-N-N";
				AppState.screenDefinitions[208][23] = "1-20-AN-N-N";
				AppState.screenDefinitions[208][24] = "1-20-AN-N-N";
				AppState.screenDefinitions[208][25] = "6-7-N-N-N";
				AppState.screenDefinitions[208][26] = "10-15-N-N-N";
				AppState.fromListSelection = false;
				
				pushListState();
				AppState.currentForm = 208;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		}
		else if (listId == 125)
		{
			if (more)
			{
				// List 125's More re-requests form 211 with the page count. A row sends column 0
				// of products to form 204.
				AppState.screenDefinitions[211][3] = AppState.navigator.itemCount;
				AppState.screenDefinitions[211][4] = "";
				AppState.currentForm = 211;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else
			{
				pushListState();
				AppState.screenDefinitions[204][3] = AppState.navigator.products[row][0];
				AppState.currentForm = 204;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
		}
		else if (listId == 126)
		{
			if (row == 0)
			{
				pushListState();
				startActivity(AppState.navigator.getVisaCardBillPaymentIntent(getApplicationContext()));
			}
		}
		else if (listId == 127)
		{
			AppState.navigator.isPendingRefresh = false;
			// List 127 row 1 reopens this activity as list 156, which openScreen sends to form
			// 190. Row 3 resets stepIndex before form 215.
			if (row == 0)
			{
				pushListState();
				AppState.currentForm = 189;
				AppState.canvasRefresh = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if (row == 1)
			{
				pushListState();

				String[] list = buildLabels();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 156);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (row == 2)
			{
				pushListState();
				AppState.currentForm = 193;
				AppState.canvasRefresh = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if (row == 3)
			{
				AppState.stepIndex = 0;
				pushListState();
				AppState.currentForm = 215;
				AppState.canvasRefresh = false;
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			
		}
		else if (listId == 128)
		{
			// Each row of list 128 needs its own flag and opens this activity as list 157, 158 or
			// 159, which openScreen handles. Any other row, or a disabled one, shows the
			// unavailable message.
			if (row == 0 && AppState.firstOptionEnabled)
			{
				pushListState();

				String[] list = buildLabels();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 157);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (row == 1 && AppState.secondOptionEnabled)
			{
				pushListState();

				String[] list = buildLabels();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 158);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (row == 2 && AppState.thirdOptionEnabled)
			{
				pushListState();

				String[] list = buildLabels();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 159);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else
			{
				AppState.showMessage(getApplicationContext(), unavailableMessage);
			}
		}
		else if (listId == 130)
		{
			AppState.navigator.isPendingRefresh = false;
			if (row == 0)
			{
				// List 130 row 0 needs airlineTicketingEnabled. Row 1 needs theaterListEnabled,
				// sets the fetching message and opens this activity as list 160.
				if (AppState.airlineTicketingEnabled)
				{
					pushListState();
					startActivity(AppState.navigator
						.buildAirlineTicketingIntent(getApplicationContext()));
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			}
			else if (row == 1)
			{
				if (AppState.theaterListEnabled)
				{
					AppState.navigator.fetchingMessage = "Fetching theater list, please wait for the response";
					pushListState();
					String[] list = buildLabels();
					Intent intent = new Intent(getApplicationContext(),
					ListSelection.class);
					intent.putExtra("listIndex", 160);
					intent.putExtra("menuItem", list);
					intent.putExtra("listHeader", AppState.listHeader);
					intent.putExtra("more", false);
					startActivity(intent);
				}
				else
					AppState.showMessage(getApplicationContext(),
							unavailableMessage);
			}
		}
		else if (listId == 131)
		{
			// rechargeEnabled gates every row of list 131. Row 0 clears statusEnquiry and opens
			// list 161. Row 1 sets it and goes to the AP1T status form when no record is stored or
			// ignoreStoredData is set, and to the navigator's recharge screen otherwise.
			if (!AppState.rechargeEnabled)
			{
				AppState.showMessage(getApplicationContext(),
						unavailableMessage);
				return;
			}
			
			if (row == 0)
			{
				AppState.statusEnquiry = false;
				
				pushListState();

				String[] list = buildLabels();
				Intent intent = new Intent(getApplicationContext(),
						ListSelection.class);
				intent.putExtra("listIndex", 161);
				intent.putExtra("menuItem", list);
				intent.putExtra("listHeader", AppState.listHeader);
				intent.putExtra("more", false);
				startActivity(intent);
			}
			else if (row == 1)
			{
				AppState.stepIndex = 0;
				AppState.statusEnquiry = true;
				
				String flightDate = AccountStore.read(AccountStore.storeName, AccountStore.rechargeKey);
				
				if (flightDate.equals("EMPTY") || AppState.ignoreStoredData)
				{
					AppState.formCode = "AP1T";
					AppState.screenDefinitions[220] = new String[]{"Recharge Status Enquiry","AP1T;Y", AppState.defaultFieldLabel, "0001", "4-4-N-Y-Y","", "2", "false", "false", "Y"};
					AppState.currentForm = 220;
					AppState.canvasRefresh = false;
					
					startActivity(new Intent(this, DynamicCanvas.class));					
				}
				else
				{
					AppState.navigator.beneficiaryStore.load(flightDate);
					AppState.navigator.rechargeOptions = AppState.navigator.beneficiaryStore.entries.getValues();
					
					startActivity(AppState.navigator.buildRechargeIntent(getApplicationContext()));
				}
			}
		}
		else if (listId == 132)
		{
			// itemCodes and itemValues are parallel arrays indexed by the selected position, so
			// both must hold at least selection + 1 entries.
			AppState.selectedLabel = AppState.itemCodes[row];
			AppState.selectedValue = AppState.itemValues[row];
			AppState.fromListSelection = true;
			AppState.currentForm = 43;
			// Slot 5 of the current form is minLength, "-", maxLength and "-N-N-N"; for example, 4
			// and 16 give "4-16-N-N-N". List 133 writes the same string into form 71.
			AppState.screenDefinitions[AppState.currentForm][5] = AppState.minLength + "-" + AppState.maxLength + "-N-N-N";
			AppState.canvasRefresh = false;
			
			startActivity(new Intent(this, DynamicCanvas.class));
		}
		else if (listId == 133)
		{
			AppState.selectedLabel = AppState.itemCodes[row];
			AppState.selectedValue = AppState.itemValues[row];
			AppState.fromListSelection = true;
			AppState.currentForm = 71;
			AppState.screenDefinitions[AppState.currentForm][5] = AppState.minLength + "-" + AppState.maxLength + "-N-N-N";
			AppState.canvasRefresh = false;
			
			startActivity(new Intent(this, DynamicCanvas.class));
		}
		else if (listId == 134)
		{
			// List 134 opens form 72 without touching slot 5.
			AppState.selectedLabel = AppState.itemCodes[row];
			AppState.selectedValue = AppState.itemValues[row];
			AppState.fromListSelection = true;
			AppState.currentForm = 72;
			AppState.canvasRefresh = false;
			
			startActivity(new Intent(this, DynamicCanvas.class));
		}
		else if (listId == 136)
		{ 
			if (!AppState.paymentsEnabled)
			{
				AppState.showMessage(getApplicationContext(),
						unavailableMessage);
				return;
			}
			// None of the payment options starts a screen from here.
			if (row != 0 && row != 1 && row != 2 && row != 3 && row == 4)
			{
				return;
			}
		}
		else if(listId == 137)
		{
			// The row text goes to selectedValues[1], listValueChosen is set, and the canvas
			// redraws currentForm in place. onKeyDown leaves list 137 out of its saved-list Back
			// path.
			AppState.listValueChosen = true;
			AppState.selectedValues[1] = menuItems[row];
			try
			{
				AppState.navigator.canvas.navigate(AppState.currentForm);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (listId == 138)
		{
			// List 138 saves itself for every row. Row 0 builds the AP2O offers request; row 1
			// builds the APLR loan calculator form with four labelled inputs and clears
			// canvasRefresh.
			pushListState();
			
			if(row==0)
			{
				AppState.formCode = "AP2O";
				AppState.screenDefinitions[220] = new String[] {"Offers", "AP2O;N", "001", "", "1", "false", "false", "N" };
				AppState.currentForm = 220;
				
				startActivity(new Intent(this, DynamicCanvas.class));
			}
			else if(row==1) {
				AppState.canvasRefresh = false;
				AppState.formCode = "APLR";
				AppState.screenDefinitions[220] = new String[] {"Loan Calculator", "APLR;N", "Loan Amount (Rs.)", "Interest Rate (in %)", "Tenure (in months)", "Processing Fee (in %)", "1-9-N-N-N", "1-5-ND-N-N", "1-4-N-N-N", "1-5-ND-N-N", "4", "true", "true", "N" };
				AppState.currentForm = 220;
				
		        startActivity( new Intent(this, DynamicCanvas.class));
			}
		
			
		}
	}

    // Handles the item chosen in a list shown for the given list id.
    private void onItemClicked(int listId, int position, boolean more) {
        if (listId == 200) {
            // List 200 writes "A" to slot 3 of form 209 for every row. Row 0 adds "S", clears
            // listSelected and slot 5, and opens form 219. Rows 1 and 2 add "L" or "T" and leave
            // through navigator intents. Back from this list opens form 218.
            AppState.formDefinitions[209][3] = "A";
            if (position == 0) {
                AppState.formDefinitions[209][4] = "S";
                AppState.listSelected = false;
                AppState.formDefinitions[209][5] = "";
                pushListState();
                AppState.currentForm = 219;
                startActivity(new Intent(this, DynamicCanvas.class));
            } else if (position == 1) {
                pushListState();
                AppState.formDefinitions[209][4] = "L";
                Intent t = AppState.controller.getLongTermDepositIntent(getApplicationContext());
                startActivity(t);
            } else if (position == 2) {
                AppState.formDefinitions[209][4] = "T";
                pushListState();
                Intent t = AppState.controller.getSpecialTenorIntent(getApplicationContext());
                startActivity(t);
            }

        } else if (listId == 201) {
            // Rows 0 to 8 keep the first character of the row text and row 9 keeps the first two;
            // for example, "5 Years" gives "5" and "10 Years" gives "10". Rows above 9 leave slot
            // 5 unchanged. listSelected is set either way.
            if (position < 9) {
                AppState.formDefinitions[209][5] = menuItems[position].substring(0, 1);
            } else if (position == 9) {
                AppState.formDefinitions[209][5] = menuItems[position].substring(0, 2);
            }
            AppState.listSelected = true;
            pushListState();
            AppState.currentForm = 209;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (listId == 202) {
            // List 202 keeps the first three characters of the row text, so every row text must
            // have at least three.
            AppState.formDefinitions[209][5] = menuItems[position].substring(0, 3);
            AppState.listSelected = true;

            pushListState();
            AppState.currentForm = 209;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (listId == 203) {
            // Row 0 stores "A" and row 1 stores "C" in requestFields[5]; other rows keep the old
            // value. Back from list 203 reopens form 209.
            if (position == 0) {
                AppState.requestFields[5] = "A";
            } else if (position == 1) {
                AppState.requestFields[5] = "C";
            }
            pushListState();
            Intent t = AppState.controller.getInterestInstructionsIntent(getApplicationContext());
            startActivity(t);

        } else if (listId == 204) {
            AppState.listSelected = false;
            if (position == 0) {
                // Row 0 stores "S" and row 1 "C" in requestFields[6]. The fixed consent text is
                // then shown under formName "fd".
                AppState.requestFields[6] = "S";
            } else if (position == 1) {
                AppState.requestFields[6] = "C";
            }

            pushListState();
            Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
            String fields = "I wish to link the fixed deposit to my source saving account for any debit.In case of insufficient balance,I authorise the bank to break my FD units and honour the transaction";
            intent.putExtra("response", fields);
            intent.putExtra("formName", "fd");
            startActivity(intent);

        } else if (listId == 205) {
            // accounts and accountCodes are parallel, so position picks the same account in both
            // before form 218 opens with accountSelected set.
            AppState.selectedAccount = AppState.accounts[position];
            AppState.selectedAccType = AppState.accountCodes[position];
            new StringBuilder(">>>>>>>>>>>StaticStore.selectedAccType").append(AppState.selectedAccType);
            AppState.syncState();
            pushListState();
            AppState.accountSelected = true;
            AppState.restoreForm = false;
            AppState.currentForm = 218;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (listId == 206) {
            if (position == 0) {
                // Row 0 stores "E" and row 1 "O" in slot 3 of form 209 before the deposit-years
                // list opens.
                AppState.formDefinitions[209][3] = "E";
            } else if (position == 1) {
                AppState.formDefinitions[209][3] = "O";
            }
            pushListState();
            Intent t = AppState.controller.getDepositYearsIntent(getApplicationContext());
            startActivity(t);

        } else if (listId == 207) {
            AppState.formDefinitions[209][4] = "L";
            AppState.listSelected = true;
            AppState.formDefinitions[209][5] = menuItems[position].substring(0, 1);
            pushListState();
            AppState.currentForm = 209;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (listId == 208) {
            if (position == 0) {
                // Row 0 sets disableRequested, and row 1 consumes it: when set, row 1 also puts
                // accountCode in slot 2 of form 82 and clears inputText before opening it. Both
                // paths write the same field string to slot 7.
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

        } else if (listId == 209) {
            if (position == 0) {

            }
        } else if (listId == 210) {
            if (more) {

                // List 210's More re-requests form 213 with the current account, the last balance
                // and blank slots 5 and 6.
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
                String storedTypes = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);

                String typeList = storedTypes.substring(0, storedTypes.length() - 1);

                // The stored type list, minus its final character, is searched for the prefix in
                // column 4. The record sent as NL00 is columns 0 to 3, that lookup, then column 5;
                // for example, {"a","b","c","d","SB","f"} gives "a;b;c;d;<value for SB>;f".
                String value = AppState.controller.findValueByPrefix(typeList, AppState.controller.payeeItems[position][4].trim());

                String record = AppState.controller.payeeItems[position][0] + ";" + AppState.controller.payeeItems[position][1] + ";" + AppState.controller.payeeItems[position][2] + ";" + AppState.controller.payeeItems[position][3] + ";" + value + ";" + AppState.controller.payeeItems[position][5];

                Intent intent = new Intent(this, DisplayableView.class);

                intent.putExtra("response", record);
                intent.putExtra("formName", "NL00");
                startActivity(intent);
            }
        } else if (listId == 211) {
            if (position == 0) {
                pushListState();
                // A fresh SelectionState per choice keeps settings from an earlier list from
                // leaking in. selectedIndex is the id of the list that opens next.
                AppState.controller.selectionState = new SelectionState();
                AppState.controller.selectionState.selectedIndex = 174;
                AppState.controller.selectionState.label = "FT";
                AppState.controller.selectionState.value = AppState.selectionData;
                AppState.controller.selectionState.dirty = false;
                Intent t = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
                startActivity(t);

            } else if (position == 1) {
                // Row 1 opens form 1 when account types are stored and no fetch is forced;
                // otherwise it fetches them first with 1. Row 3 does the same for form 187 with
                // -10, and row 4 opens form 184 directly.
                String cbsSync = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
                AppState.syncState();
                if (!cbsSync.equals("EMPTY") && !AppState.forceTypeFetch) {
                    pushListState();
                    AppState.currentForm = 1;
                    AppState.restoreForm = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    // account types are not stored yet: fetch them first
                    AppState.forceTypeFetch = false;
                    AppState.formCode = "APTF";
                    AppState.fetchValue = "";
                    // indexBeforeAccTypeInitiation tells the fetch screen where to resume afterwards.
                    // Each menu entry uses its own value: 1, -10, -5 and -8.
                    AppState.indexBeforeAccTypeInitiation = 1;
                    AppState.currentForm = 220;
                    AppState.formDefinitions[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else if (position == 2) {
                pushListState();
                AppState.controller.selectionState = new SelectionState();
                AppState.controller.selectionState.selectedIndex = 165;
                AppState.controller.selectionState.label = "OT";
                AppState.controller.selectionState.value = AppState.selectionData;
                AppState.controller.selectionState.dirty = false;
                Intent t = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
                startActivity(t);
            } else if (position == 3) {
                String cbsSync = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
                AppState.syncState();
                if (!cbsSync.equals("EMPTY") && !AppState.forceTypeFetch) {
                    pushListState();
                    AppState.currentForm = 187;
                    AppState.restoreForm = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.forceTypeFetch = false;
                    AppState.formCode = "APTF";
                    AppState.fetchValue = "";
                    AppState.indexBeforeAccTypeInitiation = -10;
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

        } else if (listId == 212) {
            // List 212 row 0 opens OT list 172. Row 1 puts "ALL" in slot 3 of form 210 before
            // opening it.
            if (position == 0) {
                pushListState();
                AppState.controller.selectionState = new SelectionState();
                AppState.controller.selectionState.selectedIndex = 172;
                AppState.controller.selectionState.label = "OT";
                AppState.controller.selectionState.value = AppState.selectionData;
                AppState.controller.selectionState.dirty = false;
                Intent t = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
                startActivity(t);
            } else if (position == 1) {
                AppState.formDefinitions[210][3] = "ALL";
                pushListState();
                AppState.currentForm = 210;
                AppState.restoreForm = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (listId == 213) {
            if (position == 0) {
                // Row 0 saves this list before the check. With stored types it sets
                // accountSelected and aadhaarFlow and builds the AP2U registration form; otherwise
                // it records -5. Row 2 saves only on the stored path and records -8 otherwise.
                pushListState();
                String cbsSync = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
                AppState.syncState();
                if (!cbsSync.equals("EMPTY") && !AppState.forceTypeFetch) {
                    AppState.accountSelected = true;
                    AppState.aadhaarFlow = true;
                    AppState.formCode = "AP2U";
                    AppState.formDefinitions[220] = new String[]{"Beneficiary Registration", "AP2U;Y", AppState.accountCode, "Beneficiary AADHAAR No.", "", "Nickname", "4-4-N-Y-Y", "12-12-N-N-N", "", "1-20-ANW-N-N", "4", "true", "true", "Y"};
                    AppState.currentForm = 220;
                    AppState.restoreForm = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.forceTypeFetch = false;
                    AppState.formCode = "APTF";
                    AppState.fetchValue = "";
                    AppState.indexBeforeAccTypeInitiation = -5;
                    AppState.currentForm = 220;
                    AppState.formDefinitions[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else if (position == 1) {
                pushListState();
                AppState.controller.selectionState = new SelectionState();
                AppState.controller.selectionState.selectedIndex = 177;
                AppState.controller.selectionState.label = "OT";
                AppState.controller.selectionState.value = AppState.selectionData;
                AppState.controller.selectionState.dirty = false;
                Intent t = AppState.controller.createListIntent(AppState.controller.selectionState, getApplicationContext());
                startActivity(t);
            } else if (position == 2) {
                String cbsSync = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
                AppState.syncState();
                if (!cbsSync.equals("EMPTY") && !AppState.forceTypeFetch) {
                    pushListState();
                    AppState.formCode = "AP6U";
                    AppState.formDefinitions[220] = new String[]{"Beneficiary Details", "AP6U;Y", AppState.accountCode, "Search Beneficiary", "001", "4-4-N-Y-Y", "0-20-ANW-N-N", "", "3", "false", "false", "N"};
                    AppState.currentForm = 220;
                    AppState.restoreForm = false;
                    startActivity(new Intent(this, DynamicCanvas.class));
                } else {
                    AppState.forceTypeFetch = false;
                    AppState.formCode = "APTF";
                    AppState.fetchValue = "";
                    AppState.indexBeforeAccTypeInitiation = -8;
                    AppState.currentForm = 220;
                    AppState.formDefinitions[220] = new String[]{"A/C Type Fetch", "APTF", "001", "", "1", "false", "false", "N"};
                    startActivity(new Intent(this, DynamicCanvas.class));
                }
            } else if (position == 3) {
                pushListState();
                AppState.formCode = "AP7U";
                AppState.formDefinitions[220] = new String[]{"Beneficiary Deregistration", "AP7U;Y", AppState.accountCode, "Search Beneficiary", "001", "4-4-N-Y-Y", "0-20-ANW-N-N", "", "3", "false", "false", "Y"};
                AppState.currentForm = 220;
                AppState.restoreForm = false;
                startActivity(new Intent(this, DynamicCanvas.class));
            }
        } else if (listId == 214) {
            // Lists 214 and 215 pick the account through the parallel accounts and accountCodes
            // arrays and build a short request in row 220, with formCode "CH" or "TP".
            AppState.selectedAccount = AppState.accounts[position];
            AppState.selectedAccType = AppState.accountCodes[position];
            AppState.formCode = "CH";
            AppState.formDefinitions[220] = new String[]{"Generate Card", "APCH;Y", AppState.accountCode, "001", "4-4-N-Y-Y", "", "2", "true", "true", "N"};

            AppState.currentForm = 220;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (listId == 215) {
            AppState.selectedAccount = AppState.accounts[position];
            AppState.selectedAccType = AppState.accountCodes[position];
            AppState.formCode = "TP";
            AppState.formDefinitions[220] = new String[]{"Top-up", "APTP;Y", AppState.accountCode, "Card Number", "4-4-N-Y-Y", "16-16-N-N-N", "2", "true", "true", "N"};
            AppState.currentForm = 220;
            startActivity(new Intent(this, DynamicCanvas.class));

        } else if (listId == 216) {
            // Column 0 of the chosen option row goes to slot 4 of row 220. The summary is
            // requestFields 1, getSelectedItem, requestFields 3, "Rs." plus requestFields 4, and
            // requestFields 5, joined by ";", and is shown under formName QN00.
            AppState.formDefinitions[220][4] = AppState.controller.optionRows[position][0];
            AppState.requestFields[2] = menuItems[position];

            String fields = AppState.requestFields[1] + ";" + getSelectedItem() + ";" + AppState.requestFields[3] + ";Rs." + AppState.requestFields[4] + ";" + AppState.requestFields[5];
            Intent intent = new Intent(getApplicationContext(), DisplayableView.class);
            intent.putExtra("response", fields);
            intent.putExtra("formName", "QN00");
            AppState.aadhaarFlow = false;
            startActivity(intent);
        }
    }

    /**
     * This dispatches on listIndex. row is the chosen row, and more means the list's request
     * is rebuilt for the next page instead of acting on a row. Several branches read row without checking it, so
     * it must lie within the matching AppState arrays.
     */
    private void openSelection(int listIndex, final int row,
                               boolean more) {
        if (listIndex == 221) {
            if (more) {
                AppState.formCode = "AP1T";
                // The recharge request is rebuilt for the next page. Slot 3 gets the current page
                // and slot 4 is cleared.
                AppState.menuDesc[220] = new String[] { "Recharge", "AP1T;Y",
                        AppState.sessionCode, "0001", "4-4-N-Y-Y", "", "2", "false", "false", "Y" };
                AppState.currentForm = 220;
                AppState.menuDesc[220][3] = AppState.midlet.itemCount;
                AppState.menuDesc[220][4] = "";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            // The item is taken from the entries as shown before they are reloaded from the stored
            // recharge list, so row refers to the list the user saw.
            AppState.rechargeItem = AppState.midlet.beneficiaryStore.entries.getItem(row);
            AppState.rechargePosition = row;
            AppState.midlet.beneficiaryStore.load(AccountStore.read(
                    AccountStore.storeName, AccountStore.rechargeKey));
            // If the freshly loaded record knows this item, follow-up list 222 offers four rows;
            // otherwise it offers only the first two, so rows 2 and 3 of list 222 exist only for
            // known items.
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
            if (more) {
                // The sync request is rebuilt for the current recharge item and page, so More
                // shows that item's beneficiaries again.
                AppState.menuDesc[220] = new String[] { "Beneficiary Sync",
                        "AP8T;Y", AppState.sessionCode,
                        AppState.rechargeItem,
                        AppState.midlet.itemCount,
                        "", "",
                        "", "3", "true", "true", "N" };
                AppState.currentForm = 220;
                AppState.formCode = "AP8T";
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            // Row 0 calls startRecharge. Row 1 resets requestCount and opens status form 195 with
            // code AP7T. Rows 2 and 3 open the beneficiary list with ids 251 and 252, which
            // openMenuAction handles.
            if (row == 0) {
                startRecharge();
            } else if (row == 1) {
                AppState.requestCount = 0;
                AppState.statusEnquiry = true;
                AppState.formCode = "AP7T";
                AppState.currentForm = 195;
                AppState.menuDesc[195][3] = AppState.rechargeItem;
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            } else if (row == 2) {
                pushListState();
                startActivity(AppState.midlet.getRechargeBeneficiaryListIntent(
                        getApplicationContext(), 251));
            } else if (row == 3) {
                pushListState();
                startActivity(AppState.midlet.getRechargeBeneficiaryListIntent(
                        getApplicationContext(), 252));
            }
        } else if (listIndex == 223) {
            // nothing to do for this list
        } else if (listIndex == 224) {
            // Row 224 stores the selection and then checks the stored account types. "EMPTY" or a
            // forced fetch sends the user to the fetch form with -2; otherwise the APK1 transfer
            // form opens with transferFlag and amountEntry set.
            AppState.selectedLabel = AppState.itemCodes[row];
            AppState.selectedValue = AppState.itemValues[row];
            String noOfAccounts = AccountStore.read(
                    AccountStore.storeName,
                    AccountStore.accountTypesKey);

            AppState.debugLog();

            if (noOfAccounts.equals("EMPTY") || AppState.forceTypeFetch) {
                AppState.forceTypeFetch = false;

                AppState.formCode = "APTF";
                AppState.fetchValue = "";
                AppState.indexBeforeAccTypeInitiation = -2;

                AppState.currentForm = 220;
                AppState.menuDesc[220] = new String[] {
                        "A/C Type Fetch", "APTF", "001",
                        "", "1", "false",
                        "false", "N" };
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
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
            AppState.currentForm = 220;
            AppState.amountEntry = true;
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
            return;
        } else if (listIndex == 225) {
            // List 225 skips the account-type check and always opens the APK4 beneficiary search.
            AppState.selectedLabel = AppState.itemCodes[row];
            AppState.selectedValue = AppState.itemValues[row];

            AppState.transferFlag = true;

            AppState.menuDesc[220] = new String[0];
            AppState.menuDesc[220] = new String[] {
                    "Beneficiary Payment", "APK4;Y",
                    AppState.sessionCode, "Search Beneficiary", "1",
                    "4-4-N-Y-Y", "0-20-ANW-N-N", "",
                    "3", "false", "false",
                    "Y" };
            AppState.formCode = "APK4";
            AppState.currentForm = 220;
            AppState.amountEntry = true;
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
            return;
        } else if (listIndex == 226) {
            if (more) {
                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment", "APDW;Y",
                        AppState.sessionCode, "",
                        "Search State (optional)",
                        "Search City (optional)", "001",
                        "", "", "0-12-ANW-N-N",
                        "0-12-ANW-N-N",
                        "", "5", "true", "true", "Y" };
                AppState.menuDesc[220][3] = AppState.midlet.billerSearch[1];
                AppState.menuDesc[220][4] = AppState.midlet.billerSearch[2];
                AppState.menuDesc[220][5] = AppState.midlet.billerSearch[3];
                AppState.menuDesc[220][6] = AppState.midlet.itemCount;
                AppState.menuDesc[220][9] = "";
                AppState.menuDesc[220][10] = "";
                AppState.formCode = "APDW";
                AppState.currentForm = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            new StringBuilder("index == 226 un_Reg_Billers List Of Sub-Category")
                    .append(Arrays.deepToString(AppState.midlet.billerList));

            AppState.debugLog();
            new StringBuilder("Sub Cat flag >>>>>>")
                    .append(AppState.midlet.billerList[0][2].trim()
                    .toUpperCase());

            AppState.debugLog();

            // Column 2 "Y" on the chosen biller opens the APDX sub-list request with page "001".
            // Any other value opens the APDT biller request directly.
            if (AppState.midlet.billerList[row][2].trim().toUpperCase()
                    .equals("Y")) {
                AppState.menuDesc[220] = new String[] { "Biller List",
                        "APDX;Y", AppState.sessionCode,
                        AppState.midlet.billerList[row][0], "001", "",
                        "", "", "3", "true",
                        "true", "Y" };
                AppState.currentForm = 220;
                AppState.formCode = "APDX";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            } else {
                AppState.menuDesc[220] = new String[] { "Biller List",
                        "APDT;Y", AppState.sessionCode,
                        AppState.midlet.billerList[row][0], "", "", "2",
                        "true", "true", "Y" };
                AppState.currentForm = 220;
                AppState.formCode = "APDT";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            }
        } else if (listIndex == 227) {
            if (more) {
                // This reuses the APDX request built from list 226, whose slot 4 holds the page
                // number, so only the page changes for More.
                AppState.menuDesc[220][4] = AppState.midlet.itemCount;
                AppState.currentForm = 220;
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

                String[] request;
                String[] inputs;
                int pos = 1;

                AppState.debugLog();

                // presentmentBiller is cleared before the check, so only this selection can set
                // it.
                AppState.presentmentBiller = false;

                // The request holds the labels, three blanks, then the input formats
                if (AppState.midlet.presentmentBillers[0][2].trim()
                        .toUpperCase().equals("Y")) {

                    AppState.presentmentBiller = true;

                    // subCategoryInputs alternates label and field string. With n entries, request
                    // gets n + 9 slots: five header slots, n/2 labels, three blanks, n/2 field
                    // strings and one count slot.
                    request = new String[AppState.midlet.subCategoryInputs.length + 9];

                    request[0] = "Ad-hoc Bill Payment";
                    request[1] = "AP2B;Y";
                    request[2] = AppState.sessionCode;
                    request[3] = AppState.midlet.presentmentBillers[0][0];
                    request[4] = AppState.midlet.subCategoryList[row][0];

                    int slot = 5;
                    int labelIndex = 0;
                    // The label loop reads the even indexes 0, 2, 4 and so on, one label per pair.
                    for (int i = 0; i < AppState.midlet.subCategoryInputs.length / 2; i++) {
                        request[slot] = AppState.midlet.subCategoryInputs[labelIndex];
                        new StringBuilder("DX RESP DY Frame -->")
                                .append(Arrays.deepToString(request));

                        AppState.debugLog();

                        labelIndex = labelIndex + 2;
                        slot++;
                    }

                    new StringBuilder("tempReq.length >>>>").append(request.length);

                    AppState.debugLog();

                    request[slot] = "";
                    slot++;
                    request[slot] = "";
                    slot++;
                    request[slot] = "";
                    slot++;

                    int formatStart = slot;

                    int formatIndex = 1;
                    // The field-string loop reads the odd indexes 1, 3 and so on, and stops one
                    // slot before the end of request, leaving that last slot for the count.
                    for (; slot < request.length - 1; formatIndex = formatIndex + 2) {
                        request[slot] = AppState.midlet.subCategoryInputs[formatIndex];
                        new StringBuilder("DX RESP DY Frame -->")
                                .append(Arrays.deepToString(request));

                        AppState.debugLog();

                        slot++;
                    }

                    // The last slot gets the label count plus three. With four inputs (two pairs),
                    // request has 13 slots: header 0-4, labels 5-6, blanks 7-9, formats 10-11, and
                    // request[12] = "5".
                    request[formatStart + AppState.midlet.subCategoryInputs.length / 2] = String
                            .valueOf(AppState.midlet.subCategoryInputs.length / 2 + 3);

                    new StringBuilder("temp REQ").append(Arrays.deepToString(request));

                    AppState.debugLog();

                } else {

                    // The two extra slots add an amount label and its format as one more pair, so
                    // the same layout as the presentment branch applies to inputs.
                    inputs = new String[AppState.midlet.subCategoryInputs.length + 2];

                    new StringBuilder("Temp.length > >> > >> alex>")
                            .append(inputs.length);

                    AppState.debugLog();

                    // The amount label and field string go to slots n and n + 1, and the copy
                    // below fills slots 0 to n - 1 without touching them, so the order of these
                    // writes does not matter.
                    inputs[AppState.midlet.subCategoryInputs.length] = "Amount (Rs.)";

                    inputs[AppState.midlet.subCategoryInputs.length + pos] = "1-10-ND-N-N";

                    new StringBuilder("New Sub_CatInput>>>> ")
                            .append(Arrays.deepToString(inputs));

                    AppState.debugLog();

                    System.arraycopy(AppState.midlet.subCategoryInputs, 0, inputs, 0,
                            AppState.midlet.subCategoryInputs.length);

                    new StringBuilder("New Sub_CatInput>>>> ")
                            .append(Arrays.deepToString(AppState.midlet.subCategoryInputs));

                    AppState.debugLog();

                    new StringBuilder("New Sub_CatInput>>>> ")
                            .append(Arrays.deepToString(inputs));

                    AppState.debugLog();

                    request = new String[inputs.length + 9];

                    request[0] = "Ad-hoc Bill Payment";
                    request[1] = "APDM;Y";
                    request[2] = AppState.sessionCode;
                    request[3] = AppState.midlet.presentmentBillers[0][0];
                    request[4] = AppState.midlet.subCategoryList[row][0];

                    int slot = 5;
                    int labelIndex = 0;
                    for (int i = 0; i < inputs.length / 2; i++) {
                        request[slot] = inputs[labelIndex];
                        labelIndex += 2;
                        slot++;
                    }

                    new StringBuilder("tempReq.length >>>>").append(request.length);

                    AppState.debugLog();

                    request[slot] = "";
                    slot++;
                    request[slot] = "";
                    slot++;
                    request[slot] = "";
                    slot++;

                    int formatStart = slot;

                    for (int i = 1; slot < request.length - 1; i = i + 2) {
                        request[slot] = inputs[i];
                        slot++;
                    }

                    // With four subCategoryInputs, inputs has 6 slots and request 15: labels at 5-7, blanks
                    // 8-10, formats 11-13, and request[14] = "6".
                    request[formatStart + inputs.length / 2] = String
                            .valueOf(inputs.length / 2 + 3);

                    new StringBuilder("temp REQ").append(Arrays.deepToString(request));

                    AppState.debugLog();

                }

                // There are three slots beyond request, for the two "true" flags and the Y/N marker
                // set below.
                AppState.menuDesc[222] =
                        new String[request.length + 3];

                for (int i = 0; i < request.length; i++) {
                    AppState.menuDesc[222][i] = request[i];
                }

                new StringBuilder("Before Menu Desc[222]>>>>")
                        .append(Arrays.deepToString(AppState.menuDesc[222]));

                AppState.debugLog();

                // The two "true" flags follow the request, and the marker is "Y" for presentment
                // billers and "N" otherwise.
                AppState.menuDesc[222][request.length] = "true";
                AppState.menuDesc[222][request.length + 1] = "true";
                if (AppState.presentmentBiller) {
                    AppState.menuDesc[222][request.length + 2] = "Y";
                } else {
                    AppState.menuDesc[222][request.length + 2] = "N";
                }

                new StringBuilder("Menu Desc[222]>>>>")
                        .append(Arrays.deepToString(AppState.menuDesc[222]));

                AppState.debugLog();

                AppState.currentForm = 222;
                Intent intent;

                // For a presentment biller the text is column 1 of the biller and of the
                // sub-category joined by ";", with formCode APDY. Otherwise cardNames[3] is split
                // on "|" keeping empty fields, so "50|2" adds ";Rs. 50;2%". With no "|", temp2[1]
                // throws and the outer catch prints the exception. The formName extra is APDX
                // either way.
                String text = "";
                if (AppState.presentmentBiller) {
                    text = AppState.midlet.presentmentBillers[0][1]
                            + ";"
                            + AppState.midlet.subCategoryList[row][1];
                    AppState.formCode = "APDY";
                } else {
                    String[] temp2 = AppState.midlet.cardNames[3].split(
                            "\\|", -1);

                    new StringBuilder("Varscgjhg>?>>>> ")
                            .append(Arrays.deepToString(temp2));

                    AppState.debugLog();

                    text = AppState.midlet.presentmentBillers[0][1]
                            + ";"
                            + AppState.midlet.subCategoryList[row][1]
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
                intent.putExtra("formName", "APDX");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (listIndex == 228) {
            AppState.currentForm = 220;
            AppState.formCode = "APDZ";

            // The first letter of the selected item picks the layout. "F" uses column 14 and
            // column 3 for slots 5 and 8. "M" uses columns 15 and 7. "E" and "P" use column 15
            // with an amount label and an amount field string. Any other letter keeps the earlier
            // row 220 but still opens the form.
            String type = getSelectedItem().substring(0, 1)
                    .toUpperCase();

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
                        AppState.midlet.txnId,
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
                        AppState.midlet.txnId,
                        "", "", "", "", "", "", "", "",
                        "8", "true", "true", "N" };
            } else if (type.equals("E")) {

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
                        AppState.midlet.txnId, "", "", "", "", "", "",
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
                        AppState.midlet.txnId, "", "", "", "", "", "",
                        "1-10-ND-N-N", "",
                        "8", "true", "true", "N" };
            }
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
            return;
        } else if (listIndex == 229) {
            if (more) {
                // More patches slots 4, 6, 7 and 9 of the existing row 220 with the search text,
                // the page count and blanks.
                AppState.menuDesc[220][4] = AppState.searchText;
                AppState.menuDesc[220][6] = AppState.midlet.itemCount;
                AppState.menuDesc[220][7] = "";
                AppState.menuDesc[220][9] = "";
                AppState.currentForm = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            String text = AppState.midlet.operatorRecords[row][0];

            // the part after the first '*' holds the details, the part before it the labels
            labelDetails = text.substring(text.indexOf('*') + 1);

            labelDetails = MenuNavigator.replaceChar(labelDetails, "#", '*');

            labelDetails = MenuNavigator.replaceChar(labelDetails, "*", '^');

            final String labels = text.substring(0, text.indexOf('*'));

            openRecharge("AP3T", labelDetails, labels,
                    AppState.midlet.offerLink);
        } else if (listIndex == 230) {
            // This list is saved for every row. Rows 0 and 1 open OT lists 214 and 215, which
            // onItemClicked answers with card generation and top-up.
            pushListState();
            if (row == 0) {
                AppState.midlet.selectionState = new SelectionState();
                AppState.midlet.selectionState.setSelectedIndex(
                        214);
                AppState.midlet.selectionState.setLabel("OT");
                AppState.midlet.selectionState.setValue(AppState.menuCode);
                AppState.midlet.selectionState.clearDirty();
                startActivity(MenuNavigator.createListIntent(
                        AppState.midlet.selectionState, getApplicationContext()));
            } else if (row == 1) {
                AppState.midlet.selectionState = new SelectionState();
                AppState.midlet.selectionState.setSelectedIndex(
                        215);
                AppState.midlet.selectionState.setLabel("OT");
                AppState.midlet.selectionState.setValue(AppState.menuCode);
                AppState.midlet.selectionState.clearDirty();
                startActivity(MenuNavigator.createListIntent(
                        AppState.midlet.selectionState, getApplicationContext()));
            }

        } else if (listIndex == 231) {
            new StringBuilder("Sta.selectedindex -->").append(AppState.selectedIndex)
                    .append("LL ist --> ").append(row);

            AppState.debugLog();

            pushListState();

            // The unit from chargeUnit decides where it is written: "%" goes after the value,
            // "Rs." before it, and anything else is left out. For example, columns
            // {"Gold","Card","2","%","100","Rs.","500","50","x"}, with units "%" and "Rs.", give
            // "Gold Card;2%;Rs.100;Rs.500;Rs.50;x".
            final String firstUnit = MenuNavigator
                    .chargeUnit(AppState.midlet.cards[row][3]);
            final String secondUnit = MenuNavigator
                    .chargeUnit(AppState.midlet.cards[row][5]);
            final String label = AppState.midlet.cards[row][0] + " "
                    + AppState.midlet.cards[row][1] + ";";
            final StringBuilder points = new StringBuilder();
            final StringBuilder offers = new StringBuilder();

            if (firstUnit.equalsIgnoreCase("%")) {
                points.append(label).append(AppState.midlet.cards[row][2])
                        .append(firstUnit).append(";");
            } else if (firstUnit.equalsIgnoreCase("Rs.")) {
                points.append(label).append(firstUnit)
                        .append(AppState.midlet.cards[row][2]).append(";");
            } else {
                points.append(label).append(AppState.midlet.cards[row][2])
                        .append(";");

            }

            if (secondUnit.equalsIgnoreCase("%")) {
                offers.append(points.toString())
                        .append(AppState.midlet.cards[row][4])
                        .append(secondUnit).append(";");
            } else if (secondUnit.equalsIgnoreCase("Rs.")) {
                offers.append(points.toString())
                        .append(secondUnit)
                        .append(AppState.midlet.cards[row][4]).append(";");

            } else {
                offers.append(points.toString())
                        .append(AppState.midlet.cards[row][4]).append(";");
            }
            final String text = offers.toString() + "Rs."
                    + AppState.midlet.cards[row][6] + ";Rs."
                    + AppState.midlet.cards[row][7] + ";"
                    + AppState.midlet.cards[row][8];

            final Intent intent = new Intent(
                    getApplicationContext(), DisplayableView.class);
            intent.putExtra("response", text);
            intent.putExtra("formName", "CH00");
            startActivity(intent);
        } else if (listIndex == 232) {

            // List 232 acts only while formCode is already APSU. Row 0 builds the date-of-birth
            // variant with optionalArgs 5 and 6 set to "Y" and "N". Row 1 builds the PAN variant
            // with "N" and "Y".
            if (AppState.formCode.equals("APSU")) {
                AppState.formCode = "APSU";

                if (row == 0) {
                    AppState.menuDesc[220] = new String[] {
                            "Mobile Registration",
                            "APSU;Y", "", "", "", "",
                            "",
                            "Enter Date Of Birth(DDMMYYYY)",
                            "", "", "", "", "", "",
                            "8-8-N-N-N", "",
                            "7", "true", "true", "N" };

                    AppState.optionalArgs[5] = "Y";
                    AppState.optionalArgs[6] = "N";
                    AppState.currentForm = 220;
                    Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                    startActivity(intent);
                    return;
                } else if (row == 1) {
                    AppState.menuDesc[220] = new String[] {
                            "Mobile Registration",
                            "APSU;Y", "", "", "", "", "", "",
                            "Enter PAN Number", "", "",
                            "", "", "", "",
                            "10-10-AN-N-N", "7",
                            "true", "true", "N" };

                    AppState.optionalArgs[5] = "N";
                    AppState.optionalArgs[6] = "Y";
                    AppState.currentForm = 220;
                    Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                    startActivity(intent);
                    return;
                }
            }

        } else if (listIndex == 233) {
            if (more) {
                // List 233's More rebuilds the AP2O offers request with the page count in slot 2.
                // A row builds AP3O with column 0 of the chosen offer.
                AppState.menuDesc[220] = new String[] { "Offers", "AP2O;N",
                        "001", "", "1", "false",
                        "false", "N" };
                AppState.formCode = "AP2O";
                AppState.menuDesc[220][2] = AppState.midlet.itemCount;
                AppState.currentForm = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            AppState.menuDesc[220] = new String[] { "Offers", "AP3O;N",
                    AppState.midlet.offerList[row][0],
                    "001", "", "", "2", "false", "false", "N" };
            AppState.formCode = "AP3O";
            AppState.currentForm = 220;
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        } else if (listIndex == 234) {
            if (more) {
                // List 234's More keeps offerCategory in slot 2 and puts the page in slot 3. A row
                // builds AP4O with the chosen sub-category.
                AppState.menuDesc[220] = new String[] { "Offers", "AP3O;N",
                        AppState.offerCategory,
                        "001", "", "", "2", "false", "false", "N" };
                AppState.formCode = "AP3O";
                AppState.menuDesc[220][3] = AppState.midlet.itemCount;
                AppState.currentForm = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            AppState.menuDesc[220] = new String[] { "Offers", "AP4O;N",
                    AppState.offerCategory, AppState.midlet.offerSubCategories[row][0],
                    "001", "", "", "", "3", "false", "false", "N" };
            AppState.formCode = "AP4O";
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        } else if (listIndex == 235) {
            if (more) {
                // List 235's More keeps both category and sub-category and puts the page in slot
                // 4. A row builds AP5O with column 0 of the chosen entry.
                AppState.menuDesc[220] = new String[] { "Offers", "AP4O;N",
                        AppState.offerCategory, AppState.offerSubCategory,
                        "001", "", "", "", "3", "false", "false", "N" };
                AppState.formCode = "AP4O";
                AppState.menuDesc[220][4] = AppState.midlet.itemCount;
                AppState.currentForm = 220;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }
            AppState.menuDesc[220] = new String[] { "Offers", "AP5O;N",
                    AppState.offerCategory, AppState.offerSubCategory,
                    AppState.midlet.offerEntries[row][0], "", "", "", "3", "false", "false",
                    "N" };
            AppState.formCode = "AP5O";
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        } else if (listIndex == 236) {
            AppState.currentForm = 220;
            AppState.formCode = "APB6";

            // The same first-letter choice as list 228, applied to the first registered bill. "F"
            // sends column 2 and "M" column 6 as the amount. "E" and "P" ask for an amount with a
            // field string in slot 12.
            String type = getSelectedItem().substring(0, 1).toUpperCase();

            AppState.debugLog();

            if (type.equals("F")) {

                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment",
                        "APB6;Y", AppState.sessionCode,
                        AppState.midlet.registeredBills[0][0],
                        "F",
                        AppState.midlet.registeredBills[0][8],
                        AppState.midlet.registeredBills[0][2],
                        AppState.midlet.txnId, "", "", "",
                        "", "", "", "6", "true",
                        "true", "N" };
            } else if (type.equals("M")) {

                AppState.resumeFlag = false;
                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment",
                        "APB6;Y", AppState.sessionCode,
                        AppState.midlet.registeredBills[0][0],
                        "M",
                        AppState.midlet.registeredBills[0][8],
                        AppState.midlet.registeredBills[0][6],
                        AppState.midlet.txnId, "", "", "",
                        "", "", "", "6", "true",
                        "true", "N" };
            } else if (type.equals("E")) {

                AppState.resumeFlag = false;
                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment",
                        "APB6;Y", AppState.sessionCode,
                        AppState.midlet.registeredBills[0][0],
                        "E",
                        AppState.midlet.registeredBills[0][8],
                        "Amount (Rs.)",
                        AppState.midlet.txnId, "", "", "",
                        "", "1-10-ND-N-N",
                        "", "6", "true", "true", "N" };
            } else if (type.equals("P")) {

                AppState.resumeFlag = false;
                AppState.menuDesc[220] = new String[] {
                        "Registered Bill Payment",
                        "APB6;Y", AppState.sessionCode,
                        AppState.midlet.registeredBills[0][0],
                        "P",
                        AppState.midlet.registeredBills[0][8],
                        "Amount (Rs.)",
                        AppState.midlet.txnId, "", "", "",
                        "", "1-10-ND-N-N",
                        "", "6", "true", "true", "N" };
            }
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        } else if (listIndex == 237) {
            // List 237 row 0 builds the AP1I merchant registration form and row 1 opens OT list
            // 238. Rows 2 and 3 build the APM9 details search and the AP7L deregistration search.
            if (row == 0) {
                pushListState();
                AppState.menuDesc[220] = new String[] {
                        "Merchant Registration", "AP1I;Y",
                        AppState.sessionCode, "Mobile No.",
                        "MMID", "Nickname",
                        "4-4-N-Y-Y", "10-10-N-N-N",
                        "7-7-N-N-N", "1-20-ANW-N-N",
                        "4", "true", "true", "Y" };
                AppState.currentForm = 220;
                AppState.formCode = "AP1I";
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            } else if (row == 1) {
                pushListState();
                AppState.midlet.selectionState = new SelectionState();
                AppState.midlet.selectionState.setSelectedIndex(238);
                AppState.midlet.selectionState.setLabel("OT");
                AppState.midlet.selectionState.setValue(AppState.menuCode);
                AppState.midlet.selectionState.clearDirty();
                startActivity(MenuNavigator.createListIntent(
                        AppState.midlet.selectionState, getApplicationContext()));
            } else if (row == 2) {
                pushListState();
                AppState.menuDesc[220] = new String[] {
                        "Merchant Details", "APM9;Y",
                        AppState.sessionCode, "Search Merchant", "001",
                        "4-4-N-Y-Y", "0-20-ANW-N-N", "",
                        "3", "false", "false", "N" };
                AppState.currentForm = 220;
                AppState.formCode = "APM9";
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            } else if (row == 3) {
                pushListState();
                AppState.menuDesc[220] = new String[] {
                        "Merchant Deregistration",
                        "AP7L;Y", AppState.sessionCode,
                        "Search Merchant", "001",
                        "4-4-N-Y-Y", "0-20-ANW-N-N",
                        "", "3", "false", "false",
                        "Y" };
                AppState.currentForm = 220;
                AppState.formCode = "AP7L";
                AppState.resumeFlag = false;
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
            }
        } else if (listIndex == 238) {
            // itemCodes and itemValues run parallel to the list rows, so row picks the same row in both.
            AppState.selectedLabel = AppState.itemCodes[row];
            AppState.selectedValue = AppState.itemValues[row];

            AppState.transferFlag = true;

            AppState.menuDesc[220] = new String[] {
                    "Merchant Payment", "AP3I;Y",
                    AppState.sessionCode, "Search Merchant", "001",
                    "4-4-N-Y-Y", "0-20-ANW-N-N", "",
                    "3", "false", "false", "Y" };
            AppState.currentForm = 220;
            AppState.formCode = "AP3I";
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        }
        else if (listIndex == 239)  {
            // List 239 sets transferFlag and amountEntry and builds the APPI payment form with
            // mobile, identifier, amount and reference inputs.
            AppState.selectedLabel = AppState.itemCodes[row];
            AppState.selectedValue = AppState.itemValues[row];

            AppState.transferFlag = true;

            AppState.amountEntry = true;

            AppState.menuDesc[220] = new String[] {
                    "IMPS Merchant Payment", "APPI;Y",
                    AppState.sessionCode, "Merchant Mobile No.", "Merchant MMID", "Amount (Rs.)",
                    "Payment Reference No.", "4-4-N-Y-Y",
                    "10-10-N-N-N", "7-7-N-N-N", "1-10-ND-N-N", "0-50-AN-N-N", "5","true", "true", "N" };
            AppState.currentForm = 220;
            AppState.formCode = "APPI";
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        }
        else if (listIndex == 240) {

            if (more) {

                // More overwrites slots 0-8 of the existing menuDesc[220] in place, so that
                // array needs at least nine slots. Slots from 9 on keep their earlier values.
                AppState.menuDesc[220][0] = "Merchant Payment";
                AppState.menuDesc[220][1] = "AP3I;Y";
                AppState.menuDesc[220][2] = AppState.sessionCode;
                AppState.menuDesc[220][3] = AppState.merchantSearch;
                AppState.menuDesc[220][4] = AppState.midlet.itemCount;
                AppState.menuDesc[220][5] = "";
                AppState.menuDesc[220][6] = "";
                AppState.menuDesc[220][7] = "";
                AppState.menuDesc[220][8] = "3";

                AppState.currentForm = 220;
                AppState.formCode = "AP3I";
                Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
                startActivity(intent);
                return;
            }

            // A row gets a fresh fourteen-slot APPM form with the tapped merchant text at slot 5
            // and amountEntry set.
            AppState.menuDesc[220] = new String[14];
            AppState.menuDesc[220][0] = "Merchant Payment";
            AppState.menuDesc[220][1] = "APPM;Y";
            AppState.menuDesc[220][2] = AppState.sessionCode;
            AppState.menuDesc[220][3] = "Amount (Rs.)";
            AppState.menuDesc[220][4] = "Payment Reference No.";
            AppState.menuDesc[220][5] = menuItems[row];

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

            AppState.currentForm = 220;
            AppState.formCode = "APPM";
            AppState.amountEntry = true;
            AppState.resumeFlag = false;
            Intent intent = new Intent(ListSelection.this, DynamicCanvas.class);
            startActivity(intent);
        }
    }


	
	
	/**
	 * Each branch fills the form descriptor in AppState.menuTable[220], points currentForm at slot
	 * 220 and sets formCode before starting the next screen. No extras are put on the
	 * DynamicCanvas intents. row is a row into menuItems or a navigator record table and must
	 * be within its bounds.
	 */
	private void openMenuAction(final int listId, final int row,
			final boolean more) {

			if (listId == 241) {
				// In More, list 241 patches slots 0 to 8 of the existing row 220 in place, so that
				// array needs at least nine slots. A row builds a fresh ten-slot AP7D form with
				// the row text at slot 3 and clears resetInputs.
				if (more) {
					AppState.menuTable[220][0] = "Merchant Deregistration";
					AppState.menuTable[220][1] = "AP7L;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.accountValue;
					AppState.menuTable[220][4] = AppState.navigator.itemCount;
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";

					AppState.currentForm = 220;
					AppState.formCode = "AP7L";

					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					AppState.menuTable[220] =  new String[10];

					AppState.menuTable[220][0] = "Merchant Deregistration";
					AppState.menuTable[220][1] = "AP7D;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = menuItems[row];
					AppState.menuTable[220][4] = "";
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "2";
					AppState.menuTable[220][7] = "false";
					AppState.menuTable[220][8] = "false";
					AppState.menuTable[220][9] = "N";

					AppState.currentForm = 220;
					AppState.formCode = "AP7D";

					AppState.resetInputs = false;
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else if (listId == 242) {
				if (more) {
					// List 242's More patches slots 0 to 11 in place, so row 220 needs twelve
					// slots. A row shows payee columns 0 to 2 under formName M900.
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
					

					AppState.currentForm = 220;
					AppState.formCode = "APM9";
					

					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					pushListState();
					String listValue = AppState.navigator.payeeRecords[row][0]
							+ ";"
							+ AppState.navigator.payeeRecords[row][1]
							+ ";"
							+ AppState.navigator.payeeRecords[row][2];
					Intent intent = new Intent(getApplicationContext(),
							DisplayableView.class);
					intent.putExtra("response", listValue);
					intent.putExtra("formName", "M900");
					startActivity(intent);
				}
			} else if (listId == 243) {
				if (more) {
					// List 243's More patches slots 0 to 8. A row builds a fresh fourteen-slot
					// AP5U payment form with the beneficiary at slot 3 and amount and remarks
					// inputs.
					AppState.menuTable[220][0] = "Beneficiary Payment";
					AppState.menuTable[220][1] = "AP4U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.accountValue;
					AppState.menuTable[220][4] = AppState.navigator.itemCount;
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";

					AppState.currentForm = 220;
					AppState.formCode = "AP4U";			
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					AppState.flushLog();
					AppState.formCode = "AP5U";
					AppState.menuTable[220] = new String[14];
					
					AppState.menuTable[220][0] = "Beneficiary Payment";
					AppState.menuTable[220][1] = "AP5U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = menuItems[row];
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
					
					AppState.currentForm = 220;
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}

			} else if (listId == 244) {
				if (more) {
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
					

					AppState.currentForm = 220;
					AppState.formCode = "AP6U";
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					pushListState();
					String strAcc = AccountStore.read(
							AccountStore.storeName,
							AccountStore.accountTypesKey);
					// The stored type string loses its final character before findValueByPrefix
					// looks up column 2 of the favourite. The result forms the third part of the
					// 6U00 response.
					strAcc = strAcc.substring(0, strAcc.length() - 1);
					String listValue = AppState.navigator.beneficiaryFavorites[row][0]
							+ ";"
							+ AppState.navigator.beneficiaryFavorites[row][1]
							+ ";"
							+ MenuNavigator.findValueByPrefix(strAcc,
									AppState.navigator.beneficiaryFavorites[row][2].trim());
					Intent intent = new Intent(this, DisplayableView.class);
					intent.putExtra("response", listValue);
					intent.putExtra("formName", "6U00");
					startActivity(intent);
				}
			} else if (listId == 245) {
				if (more) {
					// List 245's More patches slots 0 to 8. A row saves this list and builds a
					// ten-slot AP8U deregistration form with the row text at slot 3.
					AppState.menuTable[220][0] = "Beneficiary Deregistration";
					AppState.menuTable[220][1] = "AP7U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.accountValue;
					AppState.menuTable[220][4] = AppState.navigator.itemCount;
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";
					
					AppState.currentForm = 220;
					AppState.formCode = "AP7U";
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				} else {
					pushListState();
					AppState.menuTable[220] = new String[10];

					AppState.menuTable[220][0] = "Beneficiary Deregistration";
					AppState.menuTable[220][1] = "AP8U;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = menuItems[row];
					AppState.menuTable[220][4] = "";
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "2";
					AppState.menuTable[220][7] = "false";
					AppState.menuTable[220][8] = "false";
					AppState.menuTable[220][9] = "N";
					
					AppState.currentForm = 220;
					AppState.formCode = "AP8U";
					
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else if (listId == 247) {
				if (more) {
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

					AppState.currentForm = 220;
					AppState.formCode = "APTH";
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);

				} else {
					pushListState();
					String stat;

					// Status "S" in column 2 reads "Success" and any other value reads "Failure".
					// Columns 4 and 5 use "-" for absent values, which picks one of four layouts:
					// both absent gives TH001, only column 4 absent gives TH002, only column 5
					// absent gives TH003, and neither absent gives TH00. For example,
					// {x,"T1","S","100","-","-","d","e"} gives "T1;Success;100;d;e" as TH001.
					if (AppState.navigator.transactionHistoryRecords[row][2]
							.equals("S"))
						stat = "Success";
					else
						stat = "Failure";

					AppState.flushLog();

					if (AppState.navigator.transactionHistoryRecords[row][4]
							.equals("-")
							&& AppState.navigator.transactionHistoryRecords[row][5]
									.equals("-")) {
						String listValue = AppState.navigator.transactionHistoryRecords[row][1]
								+ ";"
								+ stat
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][3]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][6]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][7];
						Intent intent = new Intent(ListSelection.this,
								DisplayableView.class);
						intent.putExtra("response", listValue);
						intent.putExtra("formName", "TH001");
						startActivity(intent);
						return;
					} else if (AppState.navigator.transactionHistoryRecords[row][4]
							.equals("-")) {
						String listValue = AppState.navigator.transactionHistoryRecords[row][1]
								+ ";"
								+ stat
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][3]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][5]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][6]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][7];
						Intent intent = new Intent(ListSelection.this,
								DisplayableView.class);
						intent.putExtra("response", listValue);
						intent.putExtra("formName", "TH002");
						startActivity(intent);
						return;
					} else if (AppState.navigator.transactionHistoryRecords[row][5]
							.equals("-")) {
						String listValue = AppState.navigator.transactionHistoryRecords[row][1]
								+ ";"
								+ stat
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][3]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][4]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][6]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][7];
						Intent intent = new Intent(ListSelection.this,
								DisplayableView.class);
						intent.putExtra("response", listValue);
						intent.putExtra("formName", "TH003");
						startActivity(intent);
						return;
					} else {
						String listValue = AppState.navigator.transactionHistoryRecords[row][1]
								+ ";"
								+ stat
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][3]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][4]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][5]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][6]
								+ ";"
								+ AppState.navigator.transactionHistoryRecords[row][7];
						Intent intent = new Intent(ListSelection.this,
								DisplayableView.class);
						intent.putExtra("response", listValue);
						intent.putExtra("formName", "TH00");
						startActivity(intent);
						return;
					}
				}
			} else if (listId == 248) {
				// row indexes the parallel optionCodes and optionLabels arrays, so both need
				// that row. This action ignores display.
				AppState.selectedOption = AppState.optionCodes[row];
				AppState.selectedLabel = AppState.optionLabels[row];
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

				AppState.currentForm = 220;
				AppState.formCode = "APHL";

				Intent intent = new Intent(ListSelection.this,
						DynamicCanvas.class);
				startActivity(intent);
			} else if (listId == 249) {
				if (more) {
					// List 249's More rebuilds a ten-slot APHL request with the page count in slot
					// 3.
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

					AppState.currentForm = 220;
					AppState.formCode = "APHL";
					Intent intent = new Intent(ListSelection.this,
							DynamicCanvas.class);
					startActivity(intent);

				} else {
					pushListState();

				
					// A row prepares row 220 as an APHC request with card column 0 at slot 3, and
					// DisplayableView shows columns 1 to 3 joined by ";".
					AppState.menuTable[220] = new String[10];

					AppState.menuTable[220][0] = "Card Hotlist";
					AppState.menuTable[220][1] = "APHC;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.navigator.cardRecords[row][0];
					AppState.menuTable[220][4] = "4-4-N-Y-Y";
					AppState.menuTable[220][5] = "";
					AppState.menuTable[220][6] = "2";
					AppState.menuTable[220][7] = "false";
					AppState.menuTable[220][8] = "false";
					AppState.menuTable[220][9] = "N";

					AppState.currentForm = 220;
					AppState.formCode = "APHL";

					String listValue = AppState.navigator.cardRecords[row][1]
							+ ";"
							+ AppState.navigator.cardRecords[row][2]
							+ ";"
							+ AppState.navigator.cardRecords[row][3];
					Intent intent = new Intent(getApplicationContext(),
							DisplayableView.class);
					intent.putExtra("response", listValue);
					intent.putExtra("formName", "APHC");
					startActivity(intent);
				}
			} else if (listId == 250) {
				// row 0 builds the twenty-slot card-based registration form. Any other value
				// builds the twelve-slot login-based one.
				if (row == 0) {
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

					AppState.formCode = "APSU";
					AppState.currentForm = 220;
					AppState.resetInputs = false;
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

					AppState.formCode = "APNU";
					AppState.currentForm = 220;
					AppState.resetInputs = false;
					AppState.requiresCode = true;
					Intent intent = new Intent(getApplicationContext(),
							DynamicCanvas.class);
					startActivity(intent);
				}
			} else if (listId == 251) {
				if (row == 0) {

					// lookupValue takes the recharge item and the selected row text and returns
					// the detail string that becomes openRecharge's labels argument. The selected
					// text and "N" fill slots 4 and 5, and AP4T adds its fixed field string after
					// the labels.
					labelDetails = AppState.navigator.beneficiaryStore
							.lookupValue(AppState.rechargeItem,
									getSelectedItem());
					
					// operatorLabel is forced to "N" before it is passed to openRecharge. Both
					// row branches send the same request.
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
					openRecharge("AP4T", labelDetails,
							getSelectedItem(), AppState.navigator.operatorLabel);
				} else {

					labelDetails = AppState.navigator.beneficiaryStore
							.lookupValue(AppState.rechargeItem,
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
					openRecharge("AP4T", labelDetails,
							getSelectedItem(), AppState.navigator.operatorLabel);

				}
			} else if (listId == 252) {
				if (row == 0) {					

					// Both rows of list 252 build the same twelve-slot APBD deregistration
					// request, with the selected account at slot 3 and the row text at slot 4, and
					// remember that text in pendingBeneficiary.
					AppState.menuTable[220] = new String[12];
					
					AppState.menuTable[220][0] = "Beneficiary Deregistration";
					AppState.menuTable[220][1] = "APBD;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.selectedAccount;
					AppState.menuTable[220][4] = menuItems[row];
					AppState.menuTable[220][5] = "4-4-N-Y-Y";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";

					AppState.menuTable[220][9] ="true";
					AppState.menuTable[220][10] = "true";
					AppState.menuTable[220][11] = "N";

					AppState.currentForm = 220;
					AppState.formCode = "APBD";
					AppState.pendingBeneficiary = menuItems[row];
					Intent intent = new Intent(this, DynamicCanvas.class);
					startActivity(intent);
				} else {

					AppState.menuTable[220] = new String[12];

					AppState.menuTable[220][0] = "Beneficiary Deregistration";
					AppState.menuTable[220][1] = "APBD;Y";
					AppState.menuTable[220][2] = AppState.userId;
					AppState.menuTable[220][3] = AppState.selectedAccount;
					AppState.menuTable[220][4] = menuItems[row];
					AppState.menuTable[220][5] = "4-4-N-Y-Y";
					AppState.menuTable[220][6] = "";
					AppState.menuTable[220][7] = "";
					AppState.menuTable[220][8] = "3";

					AppState.menuTable[220][9] ="true";
					AppState.menuTable[220][10] = "true";
					AppState.menuTable[220][11] = "N";
					AppState.currentForm = 220;
					AppState.formCode = "APBD";
					AppState.pendingBeneficiary = menuItems[row];
					Intent intent = new Intent(this, DynamicCanvas.class);
					startActivity(intent);
				}
			}
	}
	

	public final void dispatchAction(int listId, int row, boolean more) {
		// Ids go by block: 1 to 20 navigateSelection, 21 to 40 navigate, 41 to 60 handleSelection,
		// 61 to 80 handleMenuAction, 81 to 100 handleAction, 101 to 120 openMenuItem, 121 to 140
		// handleSelection2, 141 to 160 openScreen, 161 to 180 openListAction, 181 to 199
		// openDetail, 200 to 220 onItemClicked, 221 to 240 openSelection and 241 to 260
		// openMenuAction. Zero, negative ids and ids above 260 do nothing. The 141 to 199 handlers
		// ignore more.
		try {
			// Example: listId 174 falls in 161 to 180 and reaches openListAction, which checks the
			// stored account types before choosing a form.
			if (listId > 0 && listId <= 20) {
				navigateSelection(listId, row, more);
			} else if (listId >= 21 && listId <= 40) {
				navigate(listId, row, more);
			} else if (listId >= 41 && listId <= 60) {
				handleSelection(listId, row, more);
			} else if (listId >= 61 && listId <= 80) {
				handleMenuAction(listId, row, more);
			} else if (listId >= 81 && listId <= 100) {
				handleAction(listId, row, more);
			} else if (listId >= 101 && listId <= 120) {
				openMenuItem(listId, row, more);
			} else if (listId >= 121 && listId <= 140) {
				handleSelection2(listId, row, more);
			} else if (listId >= 141 && listId <= 160) {
				openScreen(listId, row);
			} else if (listId >= 161 && listId <= 180) {
				openListAction(listId, row);
			} else if (listId >= 181 && listId <= 199) {
				openDetail(listId, row);
			} else if (listId >= 200 && listId <= 220) {
				onItemClicked(listId, row, more);
			} else if (listId >= 221 && listId <= 240) {
				openSelection(listId, row, more);
			} else if (listId >= 241 && listId <= 260) {
				openMenuAction(listId, row, more);
			}
		} catch (Exception e) {
			// Any exception from a handler, such as a row outside an array or a null record, is
			// printed and swallowed. Static fields written before the throw keep their new values.
			e.printStackTrace();
		}

	}
	
	
//Saves information required to restore this list when the user navigates away.
	public final void  pushListState(){
		// Slot listDepth of six parallel arrays receives this list's items, title, More flag, id,
		// selected row and image flag, and listDepth then grows by one. listDirty is cleared here,
		// and onKeyDown's saved-list Back path sets it again, lowers listDepth and rebuilds from
		// the entry at the new depth. The arrays must have room for the deepest nesting.
		AppState.listDirty = false;
		AppState.levelValues[AppState.listDepth]=menuItems;
		AppState.levelTitles[AppState.listDepth]= title;
		AppState.levelEnabled[AppState.listDepth]= hasMore;
		AppState.savedListIndexes[AppState.listDepth]=listId;
		AppState.savedSelectedIndexes[AppState.listDepth]= selectedIndex;
		AppState.savedImageFlags[AppState.listDepth]=isImageTextList;
		new StringBuilder("Save List items -->").append(AppState.savedImageFlags[AppState.listDepth]);
		AppState.flushLog();
		AppState.listDepth++;
		
	}

	/**
	 * Called by MenuClickListener for "More", after it has saved the request form and just before
	 * dispatchAction runs with hasMore; the "more" branches then write the page cursor into that
	 * form and open it. resetInputs goes back to the value onCreate gives it, because this list
	 * may be back from the activity stack after a row branch cleared it. The list is not pushed:
	 * the next page takes its place, so Back from it goes where Back from this page goes.
	 */
	public final void prepareReload() {
		AppState.resetInputs = true;
	}
	
  @Override
  public void onCreate(Bundle icicle) {
	  	super.onCreate(icicle);
		context = this;
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// The display's width, height and orientation are stored in AppState for other screens to
		// read.
		AppState.screenWidth= display.getWidth();
		AppState.screenHeight=display.getHeight();
		AppState.screenOrientation=display.getOrientation();
		// resetInputs starts true on every list, and prepareReload sets the same value again.
		AppState.resetInputs = true;
		Bundle extras = getIntent().getExtras();
		// getExtras returns null for an intent without extras, so every caller must supply at
		// least "listIndex" or this line throws.
		listId = extras.getInt("listIndex");
		
		if (listId == 229) {
			labelDetails = extras.getString("labelDetails");
    	}

		// The remaining extras default to null, false or 0 when absent; a missing "menuItem" array
		// leaves menuItems null for the adapter.
		menuItems = extras.getStringArray("menuItem");
		title = extras.getString("listHeader");
		hasMore = extras.getBoolean("more");
		isImageTextList = extras.getBoolean("isImageTextList");
		AppState.navigator.isImageTextList = isImageTextList;
		initialRow = extras.getInt("selectedIndex");		
		new StringBuilder("Staticstore.indexctr -->>").append(AppState.listDepth);
		AppState.flushLog();
		new StringBuilder("List sele index -->>").append(listId);
		AppState.flushLog();

		// requestWindowFeature must run before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The time this list was opened, in milliseconds since the epoch.
		AppState.openedAt = new Date().getTime();
		setContentView(R.layout.listview);

		TextView titleText = (TextView) findViewById(R.id.listText);
		ImageView headerImage = (ImageView) findViewById(R.id.header_img);
		headerImage.setOnClickListener(new ButtonClickListener(this));
		titleText.setText(title);
		// The header is 19 scaled pixels, or 26 when largeText is set; rows below use 17 and 24.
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
				// A failure while building the options bar is printed, and the list is still shown
				// without it.
				layout.addView(AppState
						.buildOptionsView(clickListener,
								buildMenuItems(), this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			adapter = new ListHelper(this, menuItems,
					title);

		// List 16 highlights row 1 unless hideBalances is set, and list 15 highlights row 1 unless
		// showAllItems is set; otherwise both highlight row 0.
		if (listId == 16) {
			if (!AppState.hideBalances)
				adapter.setSelectedRow(1);
			else
				adapter.setSelectedRow(0);

		} else if (listId == 15) {
			if (!AppState.showAllItems)
				adapter.setSelectedRow(1);
			else
				adapter.setSelectedRow(0);

		} else if (listId == 81) {
			// Highlights the row whose code equals selectedOption, taking the position among the
			// codes that are not "0". When several match the last one wins, and when none match
			// row 0 stays.
			int index = 0;
			String[] items = getNonZeroValues();

			for (int i = 0; i < items.length; i++)
				if (AppState.selectedOption.equals(items[i]))
					index = i;

			adapter.setSelectedRow(index);

		} else if (listId == 103) {
			// Mr, Mrs and Miss map to rows 0, 1 and 2; any other title selects row 0
			int value = 2;
			// tabOffset 1000 reads titleValues[1]; any other offset reads titleRows at offset + 2,
			// e.g. offset 6 checks titleRows[8]. "Miss" keeps value 2.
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
		} else if (listId == 77) {

			// selectedIndex is set together with the highlight, so getSelectedItem and
			// pushListState see the same row.
			if (AppState.showFirstItem) {
				adapter.setSelectedRow(0);
				selectedIndex = 0;
			} else {
				adapter.setSelectedRow(1);
				selectedIndex = 1;
			}

		} else {
			adapter.setSelectedRow(initialRow);
			
		}

		adapter.setNotifyOnChange(true);
		ListView listView = (ListView) findViewById(R.id.listExample);

		// The footer note appears once: showFooterNote is cleared after the footer is added. It is
		// added before setAdapter below, which older ListView versions require.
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
		// Rows are separated by five-pixel dividers, and a transparent cache colour hint lets the
		// background show while scrolling.
		listView.setDividerHeight(5);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.cancelLongPress();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectionItemClickListener(this));
		// resumePending is cleared before dispatching so a recreated activity does not repeat the
		// jump. Row 0 is set in the adapter, activeIndex and selectedIndex so all three agree.
		// Action 42 routes to handleSelection.
		if (listId == 42
				&& AppState.formCode.equals("APTF")
				&& AppState.resumePending) {
			AppState.resumePending = false;
			adapter.setSelectedRow(0);
			AppState.activeIndex = 0;
			selectedIndex= 0;
			dispatchAction(42, 0, false);

		}
		Typeface font = Typeface.createFromAsset(getAssets(), "Segoe.ttf");
		int fontSize = 17;
		if (AppState.largeText)
			fontSize = 24;
		// Applies the regular font to the ListView's current child views through applyTypeface.
		applyTypeface(listView, font, fontSize);

	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single item in group 0, labelled Logout or Exit; onOptionsItemSelected acts on
		// group 0.
		super.onCreateOptionsMenu(menu);
		String menuItemName = "Exit";
		if (AppState.loggedIn) {
			menuItemName = "Logout";
		}
		menu.add(0, 1, 2, menuItemName);
		return true;
    }
	

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		new StringBuilder("List Onback index ==> ").append(listId);
		AppState.flushLog();
		new StringBuilder("List Onback index counter ==> ").append(AppState.listDepth);
		AppState.flushLog();
		 // When checkSessionExpiry returns false the key is reported as not handled. When it
		 // returns true, Back is routed by list id through the tests below in order, and the first
		 // match wins. Keys other than Back fail every test and reach the final return true.
		 if (AppState.navigator.checkSessionExpiry(this)) {
			
		// The navigator's image-list flag is true only for Back at depth 1 and false in every
		// other case.
		if (keyCode == KeyEvent.KEYCODE_BACK && (AppState.listDepth == 1)) {
			AppState.navigator.isImageTextList=true;
		}else{
			AppState.navigator.isImageTextList=false;
		}
		
		// Back on list 63 asks for exit or logout confirmation instead of leaving the list.
		if (keyCode == KeyEvent.KEYCODE_BACK && listId == 63) {
			showExitDialog();
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_BACK
				&& (listId == 1
				
						|| listId == 12 
						|| listId == 75 
						|| listId == 121 
						|| listId == 122)) {
			Intent intent = new Intent(this,
					GridScreenView.class);
			startActivity(intent);
			return true;
			
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& listId == 106) {
			// On list 106, transferType "imps" goes to the grid. Otherwise listDepth drops by one
			// and the other-bank screen opens.
			if ("imps".equals(AppState.transferType)) {
				Intent intent = new Intent(this,
						GridScreenView.class);
				startActivity(intent);
				return true;
			}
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
		} else if (keyCode == KeyEvent.KEYCODE_BACK && (listId == 206 ||  listId == 200)) {
			AppState.currentForm = 218;
			AppState.resetInputs = false;

			Intent intent = new Intent(this,
					DynamicCanvas.class);
			startActivity(intent);
		} else if (keyCode == KeyEvent.KEYCODE_BACK && listId == 203) {
			AppState.currentForm = 209;
			AppState.resetInputs = false;

			Intent intent = new Intent(this,
					DynamicCanvas.class);
			startActivity(intent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && (listId == 36
				|| listId == 138 || listId == 250)) {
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

			// Once tabOffset is 1000, Back shows the channel name under formName A100.
			Intent intent = new Intent(getApplicationContext(),
					DisplayableView.class);
			intent.putExtra("response", AppState.navigator.channelName);
			intent.putExtra("formName", "A100");
			startActivity(intent);
		} else if (keyCode == KeyEvent.KEYCODE_BACK && AppState.listDepth > 0
				&& listId != 72 && listId != 44 && listId != 66 && listId != 137) {
			AppState.listDirty = true;
			Intent intent = null;

			// Leaving recharge lists 221 and 222 clears autoSync.
			if (listId == 221 || listId == 222) {
				AppState.autoSync = false;
				new StringBuilder().append(AppState.autoSync);
				AppState.flushLog();
			}

			if (AppState.listDepth > 0) {
				AppState.listDepth--;
			}
			if(AppState.listDepth == 1){
				AppState.navigator.isImageTextList=true;
			}else{
				AppState.navigator.isImageTextList=false;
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
		} else if (keyCode == KeyEvent.KEYCODE_BACK && listId == 72) {
			// List 72 lowers listDepth without a guard and reopens airline ticketing.
			AppState.listDepth--;
			Intent intent = AppState.navigator
					.buildAirlineTicketingIntent(getApplicationContext());
			startActivity(intent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
		
			// Any other Back falls to the default Activity handling.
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
    	// Group 0 holds the only item onCreateOptionsMenu adds, so this always shows the exit or
    	// logout dialog.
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

    	// An ended session finishes this list. super.onResume still runs, because Android requires
    	// it in every onResume.
    	if(AppState.sessionEnded){
    		new StringBuilder("into onResume").append(AppState.sessionEnded);
    		AppState.flushLog();
    		finish();
    	}
    super.onResume();
}


}
