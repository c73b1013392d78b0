/*
 * Logged-in home screen. onCreate resets the shared navigation state in Globals, marks the user as
 * logged in and may start a background image download. It then builds the welcome text, the
 * notification counter, a bottom menu bar, the header height listener and an icon grid. The back
 * key and the options menu both open a yes/no dialog whose listeners receive this activity.
 * onResume closes the screen whenever Globals.closeAll is set.
 */
package com.vellanix.banking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

public class GridScreenView extends FragmentActivity {

	Typeface typeface;
	String unavailableMessage = "This service is temporarily unavailable. Inconvenience is regretted.";
	Intent intent;
	LinearLayout gridLayout;
	/**
	 * Built during field initialisation with this activity, so the menu bar entries can call back
	 * into it.
	 */
	private View.OnClickListener gridClickListener = new GridScreenMenuClickListener(GridScreenView.this);
	private Button notificationButton;

	/**
	 * The same builder is returned so callers can chain show(). Yes goes to GridDialogListener
	 * with the given context, and No goes to GridDialogClickListener.
	 */
	private AlertDialog.Builder buildConfirmDialog(AlertDialog.Builder builder,
			String logoutDialogText, Context context) {

		builder.setMessage(logoutDialogText);
		builder.setPositiveButton("Yes", new GridDialogListener(GridScreenView.this,context));
		builder.setNegativeButton("No", new GridDialogClickListener(GridScreenView.this));
		return builder;
	}

	/**
	 * onCreate sets loggedIn to true, so on this screen the prompt normally reads "logout".
	 */
	final void showConfirmDialog() {

		String action = "exit";
		if (Globals.loggedIn)
			action = "logout";
		buildConfirmDialog(
				new AlertDialog.Builder(GridScreenView.this,
						AlertDialog.THEME_HOLO_DARK),
				"Do you want to " + action + "?", getApplicationContext()).show();
	}

	/**
	 * Six icons listed in the same order as the six labels below.
	 */
	Integer[] iconIds = { R.drawable.home_banking, R.drawable.home_imps,
			R.drawable.home_payment, R.drawable.home_other,
			R.drawable.home_settings, R.drawable.home_mpinchange };

	
	String[] labels = { "Banking ", "Instant Fund Transfer ", "mCommerce",
			"Other Services ", "My Setup ", "Change mPIN " };

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Navigation globals are reset before super.onCreate. The saved-index, title, enabled and
		// image-flag arrays all get a fixed length of 10.
		Globals.gridFlag = false;
		Globals.listDepth = 0;
		Globals.loggedIn = true;
		Globals.savedListIndexes = new int[10];
		Globals.savedSelectedIndexes = new int[10];
		Globals.levelValues = new String[10][10];
		Globals.levelTitles = new String[10];
		Globals.levelEnabled = new boolean[10];
		Globals.savedImageFlags = new boolean[10];
		Globals.session.active = false;
		Globals.resetFlag = false;
		super.onCreate(savedInstanceState);
		
		// No title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Setting Typeface
		typeface = Typeface.createFromAsset(getAssets(), "SegoeBold.ttf");
		// The download starts only when no image is held yet and the download was not skipped. "~"
		// is turned into "=" in the URL, and only URLs starting with "http" in any case (so https
		// as well) are fetched. Failures from execute are swallowed.
		if((Globals.downloadedImage == null) && Globals.imageDownloadSkipped == false){
			//Background Image Download
			StringBuilder sb = new StringBuilder();
			sb.append("Image Download Started == >" + Globals.backgroundImageUrl.replaceAll("~", "="));
			Globals.log();
			String imgUrl = Globals.backgroundImageUrl.replaceAll("~", "=").trim();
			if(imgUrl != null && imgUrl.toLowerCase().startsWith("http")){
				try {
					new GridDownloadTask(GridScreenView.this).execute(imgUrl);
				} catch (Exception e) {	}
			}
		}

		gridLayout = (LinearLayout)findViewById(R.id.gridList);

		TextView textView = (TextView) findViewById(R.id.Gridtext);
		Typeface custom_font = typeface;
		textView.setTypeface(custom_font);
		String regTxt = Globals.userName;
		// A null or empty name, or the literal text "null", falls back to the generic greeting.
		if (regTxt == null || regTxt.equals("") || regTxt.equalsIgnoreCase("null")) {
			textView.setText("Welcome User");
		} else {
			textView.setText("Welcome " + regTxt);
		}
		if(Globals.largeScreen)
			textView.setTextSize(26);
		else
			textView.setTextSize(19);

		notificationButton = (Button) findViewById(R.id.notifi);

		// The counter shows the length of session.responseMessages. When notifications are off,
		// the button is only hidden, and its click listener below is still attached.
		if (Globals.notificationsEnabled) {
			notificationButton.setText(Globals.session.responseMessages.length + "");
			notificationButton.setTextColor(Color.WHITE);
			notificationButton.setTextSize(14);
			notificationButton.setTypeface(typeface);
		} else {
			notificationButton.setVisibility(View.INVISIBLE);
		}

		notificationButton.setOnClickListener(new NotificationClickListener(GridScreenView.this));

		try{
			// A TreeMap hands its entries over sorted by key, here Inbox, Help, then Logout.
			Map<Integer,IndexedTitle> menuItems = new TreeMap<Integer,IndexedTitle>();

			IndexedTitle inboxItem = new IndexedTitle(R.drawable.li_inbox,"Inbox");
			menuItems.put(1, inboxItem);
			IndexedTitle helpItem = new IndexedTitle(R.drawable.icon_help,"Help");
			menuItems.put(2, helpItem);
			// loggedIn was set true above, so this entry is labelled "Logout".
			IndexedTitle exitItem = new IndexedTitle(R.drawable.icon_exit,(Globals.loggedIn)?"Logout":"Exit");
			menuItems.put(3, exitItem);
			gridLayout.addView(Globals.buildMenuBar(gridClickListener,menuItems, GridScreenView.this));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		final LinearLayout llhead = (LinearLayout)findViewById(R.id.llTitle);
		ViewTreeObserver vto = llhead.getViewTreeObserver(); 
        vto.addOnGlobalLayoutListener(new GridLayoutHeightListener(GridScreenView.this,llhead));
		
		// An unset footer height is taken to equal the header height. For example, header 80,
		// footer 0 becoming 80, and title 60 give th = 220, so a 1280 screen gets contentHeight
		// 1060. The layout listener added above runs only after layout, so these are heights
		// stored earlier. When all three are 0, contentHeight keeps its old value.
		if(Globals.footerHeight==0)
			Globals.footerHeight = Globals.headerHeight;
		int th = Globals.headerHeight+Globals.footerHeight+Globals.titleHeight;
		if(th!=0)
			Globals.contentHeight = Globals.screenHeight-th;
		
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new GridIconAdapter(this, GridScreenView.this));

        // The grid selector fades white, orange, white from bottom to top.
        int[] colors = {Color.rgb(255,255,255), Color.rgb(255,128,0), Color.rgb(255,255,255)};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        gridView.setSelector(gd);

		gridView.setOnItemClickListener(new GridItemClickListener(
				GridScreenView.this));
	}

	/**
	 * A single item is added in group 0, which onOptionsItemSelected matches.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		String st = "Exit";
		if (Globals.loggedIn)
			st = "Logout";
		menu.add(0, 1, 2, st);
		return true;
	}

	/**
	 * Keys are handled only while checkSessionExpiry passes. Otherwise false is returned and the
	 * event is not consumed. Back opens the confirm dialog, and other keys go to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (Globals.session.checkSessionExpiry(GridScreenView.this)) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				showConfirmDialog();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		} else
			return false;

	}

	/**
	 * Any item in group 0 prompts for confirmation. The message keeps a space before "?", giving
	 * for example "Do you want to logout ?".
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getGroupId()) {
		case 0:
			String st = "exit ";
			if (Globals.loggedIn)
				st = "logout ";
			buildConfirmDialog(
					new AlertDialog.Builder(GridScreenView.this,
							AlertDialog.THEME_HOLO_DARK),
							"Do you want to " + st + "?", getApplicationContext()).show();
			break;

		default:
			break;
		}
		super.onOptionsItemSelected(item);
		return true;

	}

	/**
	 * super.onResume is still called after finish(), because Android requires the super call in
	 * every lifecycle callback.
	 */
	protected void onResume() {
		if (Globals.closeAll) {
			new StringBuilder("enter into onResume").append(Globals.closeAll);
			Globals.log();
			finish();
		}
		super.onResume();
	}

}
