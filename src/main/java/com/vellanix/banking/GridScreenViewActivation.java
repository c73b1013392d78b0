/*
 * Pre-login landing screen. onCreate clears navigation and activation globals, marks the user as
 * logged out, and routes six tile buttons to one shared click listener. It also adds a bottom menu
 * bar (About Us, Version update, Help) with height listeners and restyles all text in the middle
 * layout. The back key and the options menu ask for exit confirmation. Static helpers let outside
 * listener classes reach the SMS permission flag and the progress dialog.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

public class GridScreenViewActivation extends Activity{

	LinearLayout loginButton;
	LinearLayout signupButton;
	LinearLayout referButton;
	LinearLayout feedbackButton;
	LinearLayout productButton;
	LinearLayout locatorButton;
	ProgressDialog progressDialog;
	boolean smsEnabled,smsPermissionRequested;
	LinearLayout gridLayout;

	/**
	 * Same dialog shape as the home screen, except that Yes goes to ExitDialogClickListener.
	 */
	private AlertDialog.Builder buildConfirmDialog(AlertDialog.Builder builder,
			String message, Context context) {
		builder.setMessage(message);
		builder.setPositiveButton("Yes", new ExitDialogClickListener(GridScreenViewActivation.this,context));
		builder.setNegativeButton("No", new GridDialogNoOpListener(GridScreenViewActivation.this));
		return builder;
	}

	/**
	 * A single instance serves all six tile buttons, and onClick receives the tapped view so it
	 * can tell them apart.
	 */
	private View.OnClickListener buttonClickListener = new GridButtonClickListener(GridScreenViewActivation.this);
	private View.OnClickListener menuClickListener = new GridMenuClickListener(GridScreenViewActivation.this);

	/**
	 * Walks the view tree depth-first. Every TextView, Button subclasses included, gets the font
	 * and size, and nested ViewGroups are recursed into. A null root or font leaves everything
	 * unchanged.
	 */
	private static void applyFont(final ViewGroup root, final Typeface font, int size) {
		if(root != null && font != null){
			final int count = root.getChildCount();

			// Loop through all of the children.
			for (int i = 0; i < count; ++i) {
				final View v = root.getChildAt(i);
				if (v instanceof TextView) {
					((TextView)v).setTypeface(font);
					((TextView)v).setTextSize(size);
				} else if (v instanceof ViewGroup) {
					applyFont((ViewGroup) v, font,size);
				}
			}
		}
	}

	// Clears the SMS permission request flag; always returns false
	static boolean clearSmsPermissionRequested(GridScreenViewActivation activation) {
		activation.smsPermissionRequested = false;
		return false;
	}

	// Asks the user to allow the SMS used to validate the mobile number
	static void showSmsPermissionDialog(GridScreenViewActivation activation) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activation);
		builder.setMessage("For secure banking please allow application to send an SMS to validate your mobile number");
		// The activity is passed twice, once as the activation screen and once as the context.
		builder.setPositiveButton("OK", new RetryDialogClickListener(activation, activation));
		builder.show();
	}

	// Makes the progress dialog that LoadingTask shows while the SMS step starts
	static void startSmsFlow(GridScreenViewActivation activation) {
		activation.progressDialog = new ProgressDialog(activation);
	}

	public void onCreate(Bundle savedInstanceState) {

		// Reset before super.onCreate. loggedIn becomes false, so the dialogs on this screen say
		// "exit", and the activation input is emptied.
		Globals.listDepth = 0;
		Globals.loggedIn = false;
		Globals.savedListIndexes = new int[10];
		Globals.savedSelectedIndexes = new int[10];
		Globals.levelValues = new String[10][10];
		Globals.levelTitles = new String[10];
		Globals.levelEnabled = new boolean[10];
		Globals.savedImageFlags = new boolean[10];
		Globals.session.active = false;
		Globals.activationFlag = false;
		Globals.imageDownloadSkipped = false;
		Globals.resetFlag = false;
		Globals.activationInput="";
		Typeface typeface;
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_grid);
		// contentHeight is zeroed before the head and menu bar are laid out. The height listeners
		// registered below fire only after layout.
		Globals.contentHeight=0;
		
		final LinearLayout llhead = (LinearLayout)findViewById(R.id.llhead);
		ViewTreeObserver vto = llhead.getViewTreeObserver(); 
        vto.addOnGlobalLayoutListener(new GridHeightTopListener(GridScreenViewActivation.this, llhead));
		
		gridLayout = (LinearLayout)findViewById(R.id.gridList);
		
		RelativeLayout middleLayout = (RelativeLayout)findViewById(R.id.rl1);
		signupButton = (LinearLayout) findViewById(R.id.btn_signup);
		loginButton= (LinearLayout) findViewById(R.id.btn_login);
		referButton = (LinearLayout) findViewById(R.id.btn_refer);
		feedbackButton = (LinearLayout) findViewById(R.id.btn_feedback);
		productButton = (LinearLayout) findViewById(R.id.btn_prod);
		locatorButton = (LinearLayout) findViewById(R.id.btn_locator);

		signupButton.setOnClickListener(buttonClickListener);
		loginButton.setOnClickListener(buttonClickListener);
		referButton.setOnClickListener(buttonClickListener);
		feedbackButton.setOnClickListener(buttonClickListener);
		productButton.setOnClickListener(buttonClickListener);
		locatorButton.setOnClickListener(buttonClickListener);

		try{
			Map<Integer,IndexedTitle> menuItems = new TreeMap<Integer,IndexedTitle>();

			// The keys 0, 1 and 2 fix the order: About Us, Version update, Help. The first two
			// share one icon.
			IndexedTitle aboutItem = new IndexedTitle(R.drawable.icon_about,"About Us");
			menuItems.put(0, aboutItem);

			IndexedTitle updateItem = new IndexedTitle(R.drawable.icon_about,"Version update");
			menuItems.put(1, updateItem);

			IndexedTitle helpItem = new IndexedTitle(R.drawable.icon_help,"Help");
			menuItems.put(2, helpItem);

			LinearLayout menuBar = Globals.buildMenuBar(menuClickListener,menuItems, GridScreenViewActivation.this);
			// The listener is attached before the bar is added, so it sees the bar's first layout.
			menuBar.getViewTreeObserver().addOnGlobalLayoutListener(new GridHeightBottomListener(GridScreenViewActivation.this, menuBar));
			gridLayout.addView(menuBar);
		}catch(Exception e){
			e.printStackTrace();
		}

		typeface = Typeface.createFromAsset(getAssets(), "SegoeBold.ttf");

		// Text size is 17, or 24 on large screens.
		int ts = 17;
		if(Globals.largeScreen)
			ts = 24;
		applyFont(middleLayout,typeface,ts);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		String st = "Exit";
		if (Globals.loggedIn)
			st = "Logout";
		menu.add(0, 1, 2, st);
		return true;
	}

	/**
	 * Unlike the home screen, Back here prompts without any session check. loggedIn is false on
	 * this screen, so the prompt says "exit".
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			String st = "exit";
			if (Globals.loggedIn)
				st = "logout";
			buildConfirmDialog(
					new AlertDialog.Builder(this,
							AlertDialog.THEME_HOLO_DARK),
							"Do you want to " + st + "?", getApplicationContext()).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Only group 0 prompts. Every item still reaches super, and true is returned in every case.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getGroupId()) {
		case 0:
			String st = "exit ";
			if (Globals.loggedIn)
				st = "logout ";
			buildConfirmDialog(
					new AlertDialog.Builder(this,
							AlertDialog.THEME_HOLO_DARK),
							"Do you want to " + st + "?", getApplicationContext()).show();
			break;
		}
		super.onOptionsItemSelected(item);
		return true;

	}

	/**
	 * finish() does not skip super.onResume, which Android requires in every case.
	 */
	protected void onResume() {

		if (Globals.closeAll) {
			finish();
		}

		super.onResume();
	}

}
