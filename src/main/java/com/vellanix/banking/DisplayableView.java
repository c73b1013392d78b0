/*
 * Reads the intent extras and defaults the missing ones, then chooses a title, field labels and a
 * button set by formName. The title and labels come from fixed tables or from shared AppState
 * data: the open form's row, headerNames, subCorporateItems. The response is split on ';' and each
 * value is drawn under its label. One click listener serves both the buttons and the menu bar,
 * telling them apart by view id. It calls back into goBack, submitForm, clearFields, cancelForm,
 * confirmForm and openHelp. Those methods act on the canvas still held in AppState.navigator or
 * open the next screen.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows a reply of the bank, or a confirmation, from the intent's extras: "response" (the text,
 * its fields separated by ';'), "formName" (which layout and buttons), "title" and, for 3T00 and
 * 4T00, "rechargelabels". The whole layout is built in code.
 */
public class DisplayableView extends Activity {

	/**
	 * Shown in the header and passed to HelpScreen; when the intent has no title it comes from
	 * getDefaultTitle.
	 */
	String screenTitle;
	private String formName;
	private String response;
	private String rechargeLabels;

	// Ids of the buttons under the text; the menu bar uses 0 (Home), 6 (About), 7 (Help) and 8 (OK).
	int backButtonId = 1;
	int submitButtonId = 2;
	int cancelButtonId = 3;
	int clearButtonId = 4;
	int confirmButtonId = 5;

	/**
	 * The same listener is given to every button and to showPage, so the button ids 1–5 and the
	 * menu keys 0, 6, 7 and 8 are kept distinct.
	 */
	private View.OnClickListener buttonClickListener = new DisplayableButtonClickListener(this);

	/** Titles of the formNames that are sent without a title extra. */
	private static final String[][] TITLES = {
		{"About", "About Us"},
		{"restart", "Alert Message"},
		{"HTTPERROR", "Alert Message"},
		{"alert", "Alert Message"},
		{"Activation", "Activation"},
		{"AccDisplay", "Account Fetch"},
		{"TP00", "Top-up"},
		{"TH00", "Transaction History"},
		{"TH001", "Transaction History"},
		{"TH002", "Transaction History"},
		{"TH003", "Transaction History"},
		{"Adhocpay", "Ad-hoc Bill Payment"},
		{"Billerlink", "Biller Registration"},
		{"APDX", "Ad-hoc Bill Payment"},
		{"APDY", "Registered Bill Payment"},
		{"AP1B", "Registered Bill Payment"},
		{"AP2B", "Ad-hoc Bill Payment"},
		{"BillInfo", "Registered Bill Payment"},
		{"RM00", "Beneficiary Registration"},
		{"D900", "Beneficiary Details"},
		{"6U00", "Beneficiary Details"},
		{"AP4W", "Beneficiary Details"},
		{"ABEN", "Beneficiary Details"},
		{"M900", "Merchant Details"},
		{"APHC", "Card Hotlist"},
		{"CH00", "Generate Card"},
		{"3S00", "IFSC Search"}};

	/** Labels of the fields, in the order the senders join them. */
	private static final String[][] LABELS = {
		{"TH00", "Date", "Status", "Transaction Type", "From", "To", "Amount", "Reference No."},
		{"TH001", "Date", "Status", "Transaction Type", "Amount", "Reference No."},
		{"TH002", "Date", "Status", "Transaction Type", "To", "Amount", "Reference No."},
		{"TH003", "Date", "Status", "Transaction Type", "From", "Amount", "Reference No."},
		{"Version Update", "Pre-Login Version", "Post-Login Version"},
		{"3S00", "Bank Name", "Branch Name", "IFS Code", "Reference No."},
		{"4S00", "Bank Name", "Branch Name", "IFS Code", "City", "Address"},
		{"AP4W", "A/C No.", "A/C Type", "IFS Code", "Nickname"},
		{"ABEN", "Nickname", "A/C No.", "A/C Type"}};

	/** Summaries of the form still open in the canvas: Submit sends that form. */
	private static final String[] SUBMIT_FORMS = {"AP1U", "QT00", "QN00", "APK1", "fd"};

	/**
	 * An operator's plans for the recharge form still open in the canvas (RespectiveScreen.openDisplayable):
	 * Submit sends that form again as the recharge.
	 */
	private static final String[] PLAN_FORMS = {"3T00", "4T00"};

	/** Screens whose text asks for Confirm. */
	private static final String[] CONFIRM_FORMS = {"HTTPERROR", "alert", "WAP_ZP", "Adhocpay", "Billerlink", "APDX", "APDT", "restart"};

	/**
	 * Linear scan with equals; a null name matches nothing.
	 */
	private static boolean contains(String[] names, String name) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** The title when the sender gave none: the open form's for a summary, else by formName. */
	private String getDefaultTitle() {
		// Summaries are tested before TITLES so they take the title from the open form's own row;
		// any formName found nowhere gets an empty title.
		if (contains(SUBMIT_FORMS, formName)) {
			return AppState.screenData[AppState.currentForm][0];
		} else if (formName.equals("3T00") || formName.equals("4T00")) {
			return AppState.formTitle;
		} else if (formName.equals(AppState.beFormName)) {
			return "Balance Enquiry";
		}
		for (int i = 0; i < TITLES.length; i++) {
			if (TITLES[i][0].equals(formName)) {
				return TITLES[i][1];
			}
		}
		return "";
	}

	/** The labels of the fields, or none when the fields are plain text. */
	private String[] getLabels() {
		if (contains(SUBMIT_FORMS, formName) && !formName.equals("fd")) {
			// the open form's fields after the mPIN; a fixed field holds the account type from the list
			String[] row = AppState.screenData[AppState.currentForm];
			int n = DynamicCanvas.getFieldCount(row);
			// Example with n = 4: the labels are row[3..5] and the specs row[7..9], giving three
			// labels for the three fields after the first.
			String[] labels = new String[n - 1];
			for (int i = 1; i < n; i++) {
				labels[i - 1] = row[2 + n + i] == null || row[2 + n + i].equals("") ? "A/C Type" : row[2 + i];
			}
			return labels;
		} else if ((formName.equals("AP1B") || formName.equals("AP2B") || formName.equals("3T00") || formName.equals("4T00"))
				&& AppState.headerNames != null) {
			return AppState.headerNames;
		} else if (formName.equals("LR00")) {
			// One label per subCorporateItems row, taken from its first column.
			String[] labels = new String[AppState.navigator.subCorporateItems.length];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = AppState.navigator.subCorporateItems[i][0];
			}
			return labels;
		} else if (formName.equals(AppState.beFormName)) {
			return new String[] {"A/C No.", "Available Balance", "Ledger Balance"};
		} else if (formName.equals(AppState.msFormName)) {
			return new String[] {"A/C No."};
		}
		for (int i = 0; i < LABELS.length; i++) {
			if (LABELS[i][0].equals(formName)) {
				String[] labels = new String[LABELS[i].length - 1];
				// Copies the entry without its leading formName.
				System.arraycopy(LABELS[i], 1, labels, 0, labels.length);
				return labels;
			}
		}
		return new String[0];
	}

	/** The ';'-separated fields of the response, without the empty ones after the last ';'. */
	private String[] getFields() {
		String text = response;
		// BE00 and MS00 replies end with '^' and the default account, which is not shown
		if ((formName.equals(AppState.beFormName) || formName.equals(AppState.msFormName)) && text.lastIndexOf('^') != -1) {
			// Example: "123;500;450^789" becomes "123;500;450".
			text = text.substring(0, text.lastIndexOf('^'));
		}
		// The -1 limit keeps trailing empties so they can be counted off. Inner empty fields stay,
		// so each value stays aligned with its label. Example: "a;;b; ;" gives a, "" and b.
		String[] parts = text.split(";", -1);
		int count = parts.length;
		while (count > 0 && parts[count - 1].trim().equals("")) {
			count--;
		}
		String[] fields = new String[count];
		for (int i = 0; i < count; i++) {
			fields[i] = parts[i].trim();
		}
		return fields;
	}

	/** Menu bar items; the keys are the view ids DisplayableButtonClickListener handles. */
	private Map<Integer, IndexedTitle> getMenuItems() {
		// TreeMap keeps the items sorted by id.
		Map<Integer, IndexedTitle> menuItems = new TreeMap<Integer, IndexedTitle>();
		menuItems.put(0, new IndexedTitle(R.drawable.icon_home, "Home"));
		menuItems.put(6, new IndexedTitle(R.drawable.icon_about, "About"));
		menuItems.put(7, new IndexedTitle(R.drawable.icon_help, "Help"));
		// About is no step of a list, so it has no OK back to one
		if (!formName.equals("About")) {
			menuItems.put(8, new IndexedTitle(R.drawable.icon_back, "OK"));
		}
		return menuItems;
	}

	private Button addButton(LinearLayout layout, int id, String text) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(buttonClickListener);
		// Width 0 with weight 1 makes the buttons share the row's width equally.
		layout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before any content is set, hence this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Bundle extras = getIntent().getExtras();
		response = extras.getString("response");
		formName = extras.getString("formName");
		screenTitle = extras.getString("title");
		rechargeLabels = extras.getString("rechargelabels");
		// Missing extras are defaulted so the equals calls on formName and the splitting of
		// response below never meet null.
		if (response == null) {
			response = "";
		}
		if (formName == null) {
			formName = "DEFAULT";
		}
		if (screenTitle == null) {
			// Runs after the formName default because getDefaultTitle reads formName.
			screenTitle = getDefaultTitle();
		}

		// header logo (home when logged in), then the title
		LinearLayout contentLayout = AppState.buildPageTop(this, screenTitle, new DisplayableHomeClickListener(this));

		// the fields: a label above its value where the layout has labels, else one line each
		LinearLayout messageLayout = new LinearLayout(this);
		messageLayout.setOrientation(LinearLayout.VERTICAL);
		messageLayout.setBackgroundColor(Color.rgb(250, 249, 242));
		messageLayout.setPadding(10, 10, 10, 10);
		Typeface bodyFont = Typeface.createFromAsset(getAssets(), "Segoe.ttf");
		Typeface boldFont = Typeface.createFromAsset(getAssets(), "SegoeBold.ttf");
		int fontSize = AppState.largeScreen ? 24 : 17;
		String[] labels = getLabels();
		String[] fields = getFields();
		for (int i = 0; i < fields.length; i++) {
			// A labelled field is always shown, even when empty, so label and value rows stay
			// paired; an unlabelled empty field is dropped.
			if (i < labels.length && labels[i] != null && !labels[i].equals("")) {
				TextView labelView = new TextView(this);
				labelView.setText(labels[i]);
				labelView.setTextColor(Color.BLACK);
				labelView.setTypeface(boldFont);
				labelView.setTextSize(fontSize);
				messageLayout.addView(labelView);
			} else if (fields[i].equals("")) {
				continue;
			}
			TextView valueView = new TextView(this);
			valueView.setText(fields[i]);
			valueView.setTextColor(Color.BLACK);
			valueView.setTypeface(bodyFont);
			valueView.setTextSize(fontSize);
			valueView.setPadding(0, 0, 0, 10);
			messageLayout.addView(valueView);
		}
		// When present, this adds one more label and value after the fields, without the bottom
		// padding the field values get.
		if (rechargeLabels != null) {
			TextView labelView = new TextView(this);
			labelView.setText("Recharge Amounts");
			labelView.setTextColor(Color.BLACK);
			labelView.setTypeface(boldFont);
			labelView.setTextSize(fontSize);
			messageLayout.addView(labelView);
			TextView valueView = new TextView(this);
			valueView.setText(rechargeLabels);
			valueView.setTextColor(Color.BLACK);
			valueView.setTypeface(bodyFont);
			valueView.setTextSize(fontSize);
			messageLayout.addView(valueView);
		}
		contentLayout.addView(messageLayout);

		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setPadding(10, 10, 10, 10);
		// Summaries and plan screens get the form buttons. restart is tested before CONFIRM_FORMS
		// because it is also in that list and would otherwise get Confirm and Cancel. A formName
		// matching no branch gets no buttons, only the menu bar.
		if (contains(SUBMIT_FORMS, formName) || contains(PLAN_FORMS, formName)) {
			addButton(buttonLayout, submitButtonId, "Submit");
			addButton(buttonLayout, clearButtonId, "Clear");
			addButton(buttonLayout, backButtonId, "Back");
			addButton(buttonLayout, cancelButtonId, "Cancel");
		} else if (formName.equals("restart")) {
			addButton(buttonLayout, confirmButtonId, "OK");
		} else if (contains(CONFIRM_FORMS, formName)) {
			addButton(buttonLayout, confirmButtonId, "Confirm");
			addButton(buttonLayout, cancelButtonId, "Cancel");
		} else if (formName.equals("AP1B") || formName.equals("AP2B")) {
			// the registered biller's bill (1B00) or the ad hoc biller's (2B00): Pay offers its payment options
			addButton(buttonLayout, confirmButtonId, "Pay");
			addButton(buttonLayout, cancelButtonId, "Cancel");
		}
		contentLayout.addView(buttonLayout);

		AppState.showPage(this, contentLayout, buttonClickListener, getMenuItems());
	}

	/** Back: the screen under this one (the form or list it came from). */
	void goBack() {
		// finish returns to whichever activity lies under this one.
		finish();
	}

	/** Sends the form the summary shows; it is still open in the canvas. */
	void submitForm() {
		// Plan screens go through validateInputs again: checks, paging, battery question and list
		// filling. Summaries go straight to sendRequest with the values as they stand.
		if (contains(PLAN_FORMS, formName)) {
			// the form was sent once for the plans; what was typed is still in its fields
			AppState.navigator.canvas.validateInputs();
		} else {
			AppState.navigator.canvas.sendRequest();
		}
	}

	/** Drops the transaction and goes to the grid. */
	void cancelForm() {
		// The canvas and its typed values are left untouched; only the grid is opened.
		startActivity(MenuNavigator.buildGridScreenIntent(getApplicationContext()));
	}

	/** Empties what was typed in the summarised form and opens it again. */
	void clearFields() {
		// Clearing first makes the reopened canvas draw empty inputs, since navigate refills
		// inputs from requestParams.
		AppState.navigator.canvas.clearAll();
		startActivity(new Intent(this, DynamicCanvas.class));
	}

	/**
	 * Acts on Confirm, OK or Pay according to formName; any other formName does nothing.
	 */
	void confirmForm() {
		if (formName.equals("HTTPERROR") || formName.equals("alert")) {
			// "To proceed with SMS mode, press Confirm."
			AppState.smsMode = true;
			startActivity(MenuNavigator.buildGridScreenIntent(getApplicationContext()));
		} else if (formName.equals("WAP_ZP")) {
			// the ZP00 reply left the page's address in wapUrl
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.wapUrl)));
		} else if (formName.equals("Adhocpay") || formName.equals("Billerlink")) {
			// the B300 reply built the biller's form row
			AppState.screenData[220] = AppState.navigator.billerItems[0];
			AppState.currentForm = 220;
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (formName.equals("APDX") || formName.equals("APDT")) {
			// the biller's form was put in the table and made current before this screen opened
			startActivity(new Intent(this, DynamicCanvas.class));
		} else if (formName.equals("AP1B")) {
			startActivity(getBillPaymentOptionsIntent(236, AppState.navigator.registeredBills[0], 2, 6));
		} else if (formName.equals("AP2B")) {
			startActivity(getBillPaymentOptionsIntent(228, AppState.navigator.adhocBillDetails[0], 3, 7));
		} else if (formName.equals("restart")) {
			// The EXIT extra and exitRequested are set before starting. CLEAR_TOP removes the
			// activities above an existing SplashScreen so that it comes to the front.
			Intent intent = new Intent(this, SplashScreen.class);
			intent.putExtra("EXIT", true);
			AppState.exitRequested = true;
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * The payment options of the bill shown: list 236 builds the APB6 form, list 228 the APDZ form, from
	 * the first letter of the row picked (F, M, P, E; P and E ask for the amount) and the bill's row that
	 * the reply left (1B00: registeredBills, column 2 the amount due, 6 the minimum amount; 2B00:
	 * adhocBillDetails, columns 3 and 7).
	 */
	private Intent getBillPaymentOptionsIntent(int listIndex, String[] bill, int due, int minimum) {
		Intent intent = new Intent(this, ListSelection.class);
		intent.putExtra("listIndex", listIndex);
		// The order fixes each option's first letter, which the list reads: Full, Minimum, Part,
		// Excess. Example: bill[2] = "500" gives "Full Payment - Rs.500".
		intent.putExtra("menuItem", new String[] {"Full Payment - Rs." + bill[due], "Minimum Payment - Rs." + bill[minimum], "Part Payment",
				"Excess Payment"});
		intent.putExtra("listHeader", "Payment Options");
		intent.putExtra("more", false);
		return intent;
	}

	/** Help for this screen: HelpScreen looks up help_ + formName. */
	void openHelp() {
		Intent intent = new Intent(this, HelpScreen.class);
		intent.putExtra("title", screenTitle);
		// formName goes as the index, so screens sharing a title can still get different help.
		intent.putExtra("index", formName);
		startActivity(intent);
	}

	/** Asks the user to confirm logging out or exiting. */
	void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		builder.setMessage("Do you want to " + (AppState.loggedIn ? "logout" : "exit") + "?");
		builder.setPositiveButton("Yes", new DisplayableDialogListener(this, getApplicationContext()));
		builder.setNegativeButton("No", new ScreenBackDialogListener(this));
		builder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 2, AppState.loggedIn ? "Logout" : "Exit");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The only menu item is in group 0, so selecting it always opens the dialog.
		if (item.getGroupId() == 0) {
			showExitDialog();
		}
		super.onOptionsItemSelected(item);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are handled only while checkSessionExpiry returns true; otherwise the event is
		// reported unhandled and not passed on.
		if (AppState.navigator.checkSessionExpiry(this)) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back closes this screen through goBack; other keys get the default handling.
				goBack();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}
