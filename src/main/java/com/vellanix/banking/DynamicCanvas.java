/*
 * Draws one row of the form table as labelled inputs. What is typed is kept in
 * AppState.requestParams, indexed by field, so values survive redraws for tab paging and returns
 * from lists. Submit runs validateInputs: length checks on the shown inputs, then the next tab, a
 * low-battery question, a list for a blank fixed field, and finally sendRequest. sendRequest
 * builds the ';' request and starts Loading, HttpConnect and a timeout timer, then resets the form
 * state. navigate, validateInputs, sendRequest and onKeyDown share tabOffset, inTabMode, shownRow
 * and requestParams, so each leaves them consistent for the next draw.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * The form screen. Shows the current row of the form table: its title and one input per field,
 * and sends the form to the bank on Submit.
 *
 * A row is {title, code["APxx" or "APxx;Y|N"], n labels, n specs, "n", flag, flag, "Y"|"N"}. A spec
 * is "min-max-type-A-B" (type N, ND, AN or ANW; A = 'Y' masks the entry, B = 'Y' sends it
 * encrypted). A field whose spec is "" is not shown: its label is sent as a fixed value. On the
 * forms getListIntent names, a fixed field whose label is also "" is filled from a list (account
 * type, cheque leaves) before the form is sent.
 */
public class DynamicCanvas extends Activity {

	/**
	 * Set while the low-battery warning is up: its Yes sends anyway, its No leaves the app. When
	 * clear, the same two listeners serve the logout/exit question of Back.
	 */
	boolean batteryWarningShown;

	/** Fields shown at a time in tab mode. */
	static final int TAB_SIZE = 6;

	/** Battery level (percent) under which the warning is shown before a request is sent. */
	static final int LOW_BATTERY = 10;

	/** Time in ms after which a request without a reply ends as a GPRS timeout. */
	static final long REQUEST_TIMEOUT = 90000L;

	/** The row drawn last; entered values are kept while the same row is drawn again. */
	static String[] shownRow;
	/** False while a list that fills a field of this form is in front of it. */
	private boolean inFront = true;

	/**
	 * getLabel and getSpec index into this with fieldCount, so navigate sets both together.
	 */
	private String[] row;
	private int fieldCount;
	/**
	 * One slot per field. It is null for fixed fields and for fields on other tabs, which is how
	 * saveInputs, clearAll and validateInputs know what is on screen.
	 */
	private EditText[] inputs;

	private View.OnClickListener menuClickListener = new DynamicCanvasClickListener(this);

	/** Puts back the copy of a form row saved before a list page was reloaded. */
	static void restoreMenuBackup() {
		// The flag is cleared so the saved copy is put back only once.
		if (AppState.screenConfigSaved) {
			AppState.screenTable[AppState.savedScreen] = AppState.savedScreenConfig;
			AppState.screenConfigSaved = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registering this instance lets DisplayableView and the lists reach the open form through
		// AppState.navigator.canvas.
		AppState.navigator.canvas = this;
		navigate(AppState.currentForm);
	}

	@Override
	protected void onResume() {
		super.onResume();
		inFront = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A list opened over the form pauses it, so a navigate call made from that list sees the
		// form is not in front.
		inFront = false;
	}

	/**
	 * Draws form formIndex of the form table. Lists that fill a field of the open form call this
	 * after writing the value.
	 */
	public void navigate(int formIndex) {
		AppState.currentForm = formIndex;
		row = AppState.screenTable[formIndex];
		fieldCount = getFieldCount(row);
		// The array is at least 30 long and is replaced when a form has more fields; a replacement
		// starts empty.
		if (AppState.requestParams == null || AppState.requestParams.length < fieldCount) {
			AppState.requestParams = new String[Math.max(30, fieldCount)];
		}
		// Reference comparison: the same row array means the same form, so redraws for tab moves
		// and list returns keep the typed values.
		if (row != shownRow) {
			// A new form: typed values of an earlier form are dropped; values a list put into the
			// fixed fields stay.
			shownRow = row;
			AppState.tabOffset = 0;
			for (int i = 0; i < fieldCount; i++) {
				if (!getSpec(i).equals("")) {
					AppState.requestParams[i] = null;
				}
			}
		}
		int typed = 0;
		for (int i = 0; i < fieldCount; i++) {
			if (!getSpec(i).equals("")) {
				typed++;
			}
		}
		// Tab mode starts above six typed fields. With 8, tabOffset 0 shows typed fields 1–6 and
		// tabOffset 6 shows 7–8. An offset beyond the typed count falls back to the first tab.
		AppState.inTabMode = typed > TAB_SIZE;
		if (!AppState.inTabMode || AppState.tabOffset >= typed) {
			AppState.tabOffset = 0;
		}

		// header logo (home when allowed), then the title
		LinearLayout contentLayout = AppState.buildPageTop(this, row[0], new DynamicCanvasHomeListener(this));

		LinearLayout fieldLayout = new LinearLayout(this);
		fieldLayout.setOrientation(LinearLayout.VERTICAL);
		fieldLayout.setPadding(10, 10, 10, 10);
		inputs = new EditText[fieldCount];
		int shown = 0;
		for (int i = 0; i < fieldCount; i++) {
			String spec = getSpec(i);
			if (spec.equals("")) {
				continue;
			}
			shown++;
			// in tab mode only the fields of the current tab are drawn
			if (AppState.inTabMode && (shown <= AppState.tabOffset || shown > AppState.tabOffset + TAB_SIZE)) {
				continue;
			}
			// parts[0] is the minimum length, [1] the maximum, [2] the type and [3] the mask flag.
			// ND ignores the mask, and any type not tested below, such as ANW, gets the
			// letter-or-digit filter.
			String[] parts = spec.split("-");
			TextView labelView = new TextView(this);
			labelView.setText(getLabel(i));
			labelView.setTextColor(Color.BLACK);
			fieldLayout.addView(labelView);

			EditText input = new EditText(this);
			input.setSingleLine(true);
			input.setHint(getLabel(i));
			input.setImeOptions(EditorInfo.IME_ACTION_DONE);
			input.setOnEditorActionListener(new DynamicCanvasEditorListener(this));
			InputFilter typeFilter;
			int inputType;
			if (parts[2].equals("N")) {
				typeFilter = new DigitsOnlyInputFilter(this);
				inputType = parts[3].equals("Y") ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER;
			} else if (parts[2].equals("ND")) {
				typeFilter = new DecimalInputFilter(this);
				inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
			} else if (parts[2].equals("AN")) {
				typeFilter = new AlphanumericInputFilter(this);
				inputType = parts[3].equals("Y") ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT;
			} else {
				typeFilter = new LetterOrDigitInputFilter(this);
				inputType = parts[3].equals("Y") ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT;
			}
			input.setInputType(inputType);
			// The maximum is enforced while typing; the minimum is only checked in validateInputs.
			input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Integer.parseInt(parts[1])), typeFilter});
			// Refills a value typed earlier on this form, e.g. when a tab is shown again.
			if (AppState.requestParams[i] != null) {
				input.setText(AppState.requestParams[i]);
			}
			inputs[i] = input;
			fieldLayout.addView(input);
		}
		contentLayout.addView(fieldLayout);

		AppState.showPage(this, contentLayout, menuClickListener, getMenuItems());
		// a list that filled a field (it calls this on the form below it) hands the form back
		if (!inFront) {
			// CLEAR_TOP with SINGLE_TOP drops the list above and brings this same instance forward
			// instead of creating another.
			startActivity(new Intent(this, DynamicCanvas.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			return;
		}

		// a form with nothing to type is sent at once
		if (typed == 0) {
			// Exceptions are printed and not rethrown.
			try {
				validateInputs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Menu bar items; the keys are the view ids DynamicCanvasClickListener handles. */
	private Map<Integer, IndexedTitle> getMenuItems() {
		Map<Integer, IndexedTitle> menuItems = new TreeMap<Integer, IndexedTitle>();
		menuItems.put(110, new IndexedTitle(R.drawable.icon_home, "Home"));
		// The tick reads Next while tabs remain after the current one, matching validateInputs,
		// which pages before it sends.
		menuItems.put(111, new IndexedTitle(R.drawable.tick, AppState.inTabMode && AppState.tabOffset + TAB_SIZE < getTypedCount() ? "Next" : "Submit"));
		// the OTP item only on forms whose last flag is "Y"
		if (row.length > 2 * fieldCount + 5 && row[2 * fieldCount + 5].equals("Y")) {
			menuItems.put(114, new IndexedTitle(R.drawable.icon_more, "OTP"));
		}
		menuItems.put(115, new IndexedTitle(R.drawable.icon_about, "About"));
		menuItems.put(116, new IndexedTitle(R.drawable.icon_help, "Help"));
		menuItems.put(117, new IndexedTitle(R.drawable.icon_edit, "Clear"));
		return menuItems;
	}

	/** The field count n, found where the row holds it: at 2 + 2n (a row may lack its last flags). */
	static int getFieldCount(String[] form) {
		// A full row is 2n + 6 long: length 12 gives n = 3, which is confirmed when form[8] is
		// "3".
		int n = (form.length - 6) / 2;
		if (n >= 0 && String.valueOf(n).equals(form[2 + 2 * n])) {
			return n;
		}
		// Counts down from the largest n whose index 2 + 2n still fits in the row. It returns 0
		// when no such index holds its own n.
		for (n = (form.length - 3) / 2; n > 0; n--) {
			if (String.valueOf(n).equals(form[2 + 2 * n])) {
				return n;
			}
		}
		return 0;
	}

	private String getLabel(int i) {
		// A null slot reads as "", the same as a blank one.
		return row[2 + i] == null ? "" : row[2 + i];
	}

	private String getSpec(int i) {
		return row[2 + fieldCount + i] == null ? "" : row[2 + fieldCount + i];
	}

	private int getTypedCount() {
		int typed = 0;
		for (int i = 0; i < fieldCount; i++) {
			if (!getSpec(i).equals("")) {
				typed++;
			}
		}
		return typed;
	}

	/** Copies what is typed into the per-field values. */
	private void saveInputs() {
		for (int i = 0; i < fieldCount; i++) {
			if (inputs[i] != null) {
				// Only inputs on screen are copied; values for the other tabs stay as saved
				// earlier.
				AppState.requestParams[i] = inputs[i].getText().toString();
			}
		}
	}

	/** The value sent for field i: the typed text, or the fixed value (a list's answer when blank). */
	private String getValue(int i) {
		if (getSpec(i).equals("")) {
			// A fixed field sends its label as a constant, unless the label is blank and a list
			// has written the answer into requestParams.
			if (getLabel(i).equals("") && AppState.requestParams[i] != null) {
				return AppState.requestParams[i];
			}
			return getLabel(i);
		}
		// A typed field never entered sends "".
		return AppState.requestParams[i] == null ? "" : AppState.requestParams[i];
	}

	/** Empties the inputs of the form and the values typed so far. */
	void clearAll() {
		for (int i = 0; i < fieldCount; i++) {
			if (inputs[i] != null) {
				inputs[i].setText("");
			}
			// Only typed values are dropped; fixed-field values that lists wrote are kept.
			if (!getSpec(i).equals("")) {
				AppState.requestParams[i] = null;
			}
		}
	}

	/**
	 * Submit: checks the fields shown against their specs, moves to the next tab, fills a blank
	 * fixed field from its list, and sends the form.
	 */
	void validateInputs() {
		// Saving first lets the checks read requestParams and keeps the values if the form is
		// redrawn.
		saveInputs();
		for (int i = 0; i < fieldCount; i++) {
			if (inputs[i] == null) {
				continue;
			}
			String[] parts = getSpec(i).split("-");
			int min = Integer.parseInt(parts[0]);
			int max = Integer.parseInt(parts[1]);
			// Non-null here, because saveInputs has just copied every shown input.
			String value = AppState.requestParams[i];
			String message = null;
			// Empty input fails only when the minimum is above 0. Example: spec "4-6-N-Y-Y" with
			// "12" gives the "at least 4 characters" message.
			if (value.length() == 0 && min > 0) {
				message = "Please enter " + getLabel(i).trim();
			} else if (value.length() > 0 && value.length() < min) {
				message = getLabel(i).trim() + " should be at least " + min + " characters";
			} else if (value.length() > max) {
				message = getLabel(i).trim() + " should not be more than " + max + " characters";
			}
			if (message != null) {
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				// The first failing field gets the focus and the later fields are not checked.
				inputs[i].requestFocus();
				return;
			}
		}

		// Paging happens only after the current tab passes its checks; navigate redraws the same
		// row, so its values stay.
		if (AppState.inTabMode && AppState.tabOffset + TAB_SIZE < getTypedCount()) {
			AppState.tabOffset = AppState.tabOffset + TAB_SIZE;
			navigate(AppState.currentForm);
			return;
		}

		// The flag stays set after the question, so the next call passes straight on; a level of
		// -1 (unknown) never warns.
		if (!batteryWarningShown && getBatteryLevel() >= 0 && getBatteryLevel() < LOW_BATTERY) {
			batteryWarningShown = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
			builder.setMessage("Your battery is low. Do you want to continue?");
			builder.setPositiveButton("Yes", new DynamicCanvasDialogListener(this, getApplicationContext()));
			builder.setNegativeButton("No", new ExitDialogListener(this, getApplicationContext()));
			builder.show();
			return;
		}

		for (int i = 0; i < fieldCount; i++) {
			// getListIntent depends on the form's code, not on which field is blank, so one list
			// serves all blank fields. A code with no list goes on to send with the blank value.
			if (getSpec(i).equals("") && getValue(i).equals("")) {
				Intent listIntent = getListIntent();
				if (listIntent != null) {
					startActivity(listIntent);
					return;
				}
			}
		}

		sendRequest();
	}

	/** The list that fills the blank fixed field of the open form, or null if there is none. */
	private Intent getListIntent() {
		String code = getServiceCode();
		if (code.equals("APL1")) {
			return AppState.navigator.getChequeLeafIntent(this);
		} else if (code.equals("AP1U")) {
			return AppState.navigator.getTransferAccountTypesIntent(this, 178, "P2U");
		} else if (code.equals("APQN")) {
			return AppState.navigator.getTransferAccountTypesIntent(this, 179, "NEFT");
		} else if (code.equals("APQT")) {
			return AppState.navigator.getTransferAccountTypesIntent(this, 180, "M2A");
		} else if (code.equals("APK1")) {
			return AppState.navigator.getTransferAccountTypesIntent(this, 119, "P2A");
		} else if (code.equals("APK2")) {
			return AppState.navigator.getTransferAccountTypesIntent(this, 120, "P2A");
		} else if (code.equals("APW1")) {
			return AppState.navigator.getTransferAccountTypesIntent(this, 44, "M2A");
		}
		return null;
	}

	/** The service code of the open form without its ";Y"/";N" part. */
	private String getServiceCode() {
		return row[1].indexOf(';') == -1 ? row[1] : row[1].substring(0, row[1].indexOf(';'));
	}

	/** Charge in percent, or -1 when it is not known. */
	private int getBatteryLevel() {
		// A null receiver only reads the sticky battery broadcast; nothing stays registered.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery == null || battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0) <= 0) {
			return -1;
		}
		// Example: level 45 of scale 50 gives 90; integer division rounds down.
		return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
	}

	/**
	 * Sends the open form: code;mobile number;picked account;value 1;…;value n; through HttpConnect,
	 * with the Loading screen shown until the reply or the timeout. The trailing ';' leaves an empty
	 * last field for HttpConnect to replace with the signature. A value whose spec ends in 'Y' (mPIN,
	 * password) goes encrypted.
	 */
	void sendRequest() {
		String code = getServiceCode();
		// the registration OTP form carries the customer's mobile number
		if (AppState.currentForm == 220 && code.equals("APOG") && !getSpec(0).equals("")) {
			AppState.mobileNumber = getValue(0);
		}
		// A null selectedLabel is sent as an empty field so the later values keep their positions.
		// With two fields the string is code;mobile;label;v1;v2;.
		StringBuilder params = new StringBuilder(code).append(";").append(AppState.mobileNumber).append(";")
				.append(AppState.selectedLabel == null ? "" : AppState.selectedLabel).append(";");
		for (int i = 0; i < fieldCount; i++) {
			String value = getValue(i);
			// Only non-empty values are encrypted; an empty one stays empty.
			if (getSpec(i).endsWith("Y") && value.length() > 0) {
				value = MenuNavigator.encryptBlocks(value);
			}
			params.append(value).append(";");
		}
		// a page cursor that a list's More wrote into the row was for this request only
		restoreMenuBackup();
		new StringBuilder("Request params --> ").append(params);
		AppState.log();

		// the values the request path reads
		AppState.formCode = code;
		// Both take characters 2 and 3 of the code: "APBE" gives "BE".
		AppState.expectedPrefix = code.substring(2, 4);
		AppState.expectedResponseCode = code.substring(2, 4);
		AppState.requestTime = new Date().getTime();
		AppState.appContext = getApplicationContext();
		AppState.isBusy = true;
		AppState.loadingStopped = false;

		// Loading goes first, so the reply finds its dialog to close; it leaves no history
		Intent loading = new Intent(this, Loading.class);
		loading.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(loading);

		// The timer fires once, REQUEST_TIMEOUT after this point.
		HttpConnect connection = new HttpConnect(params.toString(), this);
		AppState.connectionTimer = new Timer();
		AppState.connectionTimer.schedule(new ConnectionTimeout(connection), REQUEST_TIMEOUT);

		// the form is done: its values are not offered again
		Arrays.fill(AppState.requestParams, null);
		// Clearing shownRow makes the next navigate treat any row as new.
		shownRow = null;
		AppState.inTabMode = false;
		AppState.tabOffset = 0;
		// Reset so that the next Submit checks the battery again.
		batteryWarningShown = false;
	}

	/** Ends a request that got no reply in time as a GPRS timeout. */
	static final class ConnectionTimeout extends TimerTask {
		ConnectionTimeout(HttpConnect connection) {
			this.connection = connection;
		}

		@Override
		public void run() {
			// A reply clears isBusy; then there is nothing to end.
			if (AppState.isBusy) {
				// The timer thread hands the timeout code to the connection's handler under the
				// key "text", the key this message is built with.
				Message msg = connection.responseHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("text", connection.gprsTimeoutCode);
				msg.setData(data);
				connection.responseHandler.sendMessage(msg);
			}
		}

		final HttpConnect connection;
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (AppState.navigator.checkSessionExpiry(this)) {
			if (keycode == KeyEvent.KEYCODE_BACK) {
				// Back in tab mode first goes to the previous six fields.
				if (AppState.inTabMode && AppState.tabOffset > 0) {
					// Saving before moving keeps what was typed on this tab for when it is shown
					// again.
					saveInputs();
					AppState.tabOffset = AppState.tabOffset - TAB_SIZE;
					navigate(AppState.currentForm);
					return true;
				}
				// Leaving the form ends paging and forgets the shown row, so reopening it starts
				// on the first tab with its typed values dropped.
				AppState.inTabMode = false;
				AppState.tabOffset = 0;
				shownRow = null;
				// With nothing under the form, Back asks before logging out or leaving the app.
				if (isTaskRoot()) {
					// Cleared so the shared Yes and No listeners take this dialog as the logout or
					// exit question, not the battery warning.
					batteryWarningShown = false;
					AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
					builder.setMessage(AppState.loggedIn ? "Do you want to logout?" : "Do you want to exit?");
					builder.setPositiveButton("Yes", new DynamicCanvasDialogListener(this, getApplicationContext()));
					builder.setNegativeButton("No", new ExitDialogListener(this, getApplicationContext()));
					builder.show();
					return true;
				}
			}
			// Other keys, and Back when the form is not the task root, get the default handling.
			return super.onKeyDown(keycode, event);
		}
		return false;
	}
}
