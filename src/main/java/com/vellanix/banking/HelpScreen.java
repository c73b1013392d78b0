/*
 * Shows either a help page or, after logout, a farewell page, building every view in code inside
 * onCreate. The intent extras "index" and "title" choose which string resource is shown and what
 * the title reads; missing values fall back to "nodata" and "Help". A header, the title and a
 * message are stacked in a scroll view placed beside a menu bar from AppState.buildMenuBar, whose
 * entries getMenuItems picks from the title and the login flags. The screen reads and writes
 * AppState flags (loggedIn, loggedOut, helpScreenShown) shared with other screens, and
 * showExitDialog passes its buttons to separate listener classes.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

public class HelpScreen extends Activity {
	
	private Bundle extras;
	private String helpIndex;
	private ScrollView scrollView;
	private TextView titleView;
	String title ;

	public RelativeLayout rootLayout;
	public LinearLayout headerLayout;
	public LinearLayout contentLayout;
	public LinearLayout messageLayout;
	
	/**
	 * Set to true when the logged-out page starts timeoutThread; cleared by clearHelpExit and by
	 * the Back key on that page.
	 */
	boolean			exitPending;
	
	final int delayMillis = 5000;
	private String pendingTitle = "";
	private String pendingIndex = "";

	int stepOne 	= 1;
	int stepTwo 	= 2;
	int stepThree 	= 3;
	int stepFour 	= 4;
	int stepFive 	= 5;
	
	/**
	 * Created with the screen and handed to the menu bar, so menu taps reach
	 * HelpMenuClickListener.
	 */
	private View.OnClickListener menuClickListener = new HelpMenuClickListener(this);
	
	/**
	 * Constructed with the activity but started only from onCreate on the logged-out path; a
	 * Thread can be started only once, so this instance serves one page life.
	 */
	Thread timeoutThread = new HelpTimeoutThread(this);

	/**
	 * Keys are menu positions, and the TreeMap keeps them in ascending order, so Home (0) comes
	 * before Logout/Exit (7) and Back (8). title must be non-null here, which onCreate ensures by
	 * giving it a default before the menu is built.
	 */
	private Map getMenuItems() {
		Map	menuItems = new TreeMap();
		
		menuItems.put(0, new IndexedTitle(R.drawable.icon_home, "Home"));
		// The label follows AppState.loggedIn when the menu is built: a logged-in user sees
		// Logout, anyone else sees Exit.
		menuItems.put(7, new IndexedTitle(R.drawable.icon_exit , AppState.loggedIn ? "Logout" : "Exit"));
			// Back is offered only for the nine section titles listed, compared exactly and
			// case-sensitively; any other title, such as the default Help, gets only Home and
			// Logout/Exit.
			if(title.equals("Banking") ||
					   title.equals("Fund Transfer") ||
					   title.equals("Fund Transfer - Within Bank") ||
					   title.equals("Fund Transfer - Other Bank") ||
					   title.equals("Instant Fund Transfer") ||
					   title.equals("mCommerce") ||
					   title.equals("Other Services")||
					   title.equals("My Setup") ||
					   title.equals("Bill Pay")   ){
						// the back entry is only offered while not on the logout screen
						if(!AppState.loggedOut){
						menuItems.put(8, new IndexedTitle(R.drawable.icon_back , "Back"));
					}
		   	}
	
		return menuItems;
	}
	
	/**
	 * Walks the view tree depth-first, setting the typeface and size on every TextView, including
	 * subclasses such as Button, and recursing into nested groups; other views are left alone. A
	 * null root or null font makes it a no-op.
	 */
	private static void applyFont(ViewGroup root, Typeface font, int fontSize) {
        if ((root == null) || (font == null)) {
            return;
        }

        int count = root.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = root.getChildAt(i);

            if (child instanceof TextView) {
                ((TextView) child).setTypeface(font);
                ((TextView) child).setTextSize(fontSize);
            } else if (child instanceof ViewGroup) {
                applyFont((ViewGroup) child, font, fontSize);
            }
        }
    }

	/** Asks the user to confirm logging out or exiting. */
	void showExitDialog() {
		// Yes goes to HelpDialogClickListener with the application context; No goes to
		// HelpDialogDismissListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		// Example: with loggedIn true the message reads "Do you want to logout?", otherwise "Do
		// you want to exit?".
		String message = new StringBuilder("Do you want to ").append(AppState.loggedIn ? "logout" : "exit").append("?").toString();
		Context appContext = getApplicationContext();
		builder.setMessage(message);
		builder.setPositiveButton("Yes", new HelpDialogClickListener(this, appContext));
		builder.setNegativeButton("No", new HelpDialogDismissListener(this));
		builder.show();
	}

	/**
	 * Static hook that lets code holding the screen clear its pending-exit flag.
	 */
	static void clearHelpExit(HelpScreen screen) {
		screen.exitPending = false;
	}

	/**
	 * Static hook that opens the logout/exit confirmation on the given screen.
	 */
	static void openHelpNotes(HelpScreen screen) {
		screen.showExitDialog();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
			
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
	
		// Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Screen size and orientation are stored in AppState for other code to read, refreshed
		// each time this screen is created.
		AppState.screenWidth = display.getWidth();
		AppState.screenHeight = display.getHeight();
		AppState.screenOrientation = display.getOrientation();
		
		// Marks in shared state that the help screen has been shown; nothing in this class resets
		// it.
		AppState.helpScreenShown = true;
		
		/*
         * Three layouts are defined: header layout, content layout, message layout.
         */
         
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        // contentLayout will hold the header, then the title, then the message, stacked
        // vertically.
        headerLayout = new LinearLayout(this);
        contentLayout = new LinearLayout(this);
        messageLayout = new LinearLayout(this);
       
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setOrientation(LinearLayout.VERTICAL);

        
        headerLayout.setBackgroundResource(R.drawable.header_bg);
        
        // Adding header logo image to the header layout
        final ImageView headerImageView;
        headerImageView = new ImageView(this);
        headerImageView.setImageResource(R.drawable.header_new);
        headerImageView.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        // The logo is tappable, and its clicks go to HelpClickListener.
        headerImageView.setOnClickListener(new HelpClickListener(this));
        headerLayout.setGravity(Gravity.LEFT);
        headerLayout.addView(headerImageView);

        contentLayout.addView(headerLayout);
        
		// handle a missing intent or missing extras
		try  {	 
			
			// getExtras can return null when the intent carries no extras; the resulting exception
			// on the next line is swallowed by the catch, and the fields then get the defaults
			// below.
			this.extras = getIntent().getExtras();
			helpIndex = this.extras.getString("index");
			title = this.extras.getString("title");
			
			new StringBuilder("Help Index  --> ").append(helpIndex);
			AppState.log();
			
			new StringBuilder("Help Title  --> ").append(title);
			AppState.log();
		
		} catch (Exception e) {
		
		}
				
		// The default keeps getMenuItems and the title text from seeing null; for example, extras
		// with an index but no title give the title Help.
		if(title == null){
			title = "Help";
		}
		
		// With the default index, the resource lookup below resolves to help_nodata.
		if(helpIndex == null){
			helpIndex = "nodata";
		}
		
		scrollView = new ScrollView(this);
		
		titleView = new TextView(this);
		// Logged-in users see the title unchanged; otherwise " Help" is appended, so Banking
		// becomes Banking Help.
		if(AppState.loggedIn)
		{
			titleView.setText(title);
		}
		else{
			titleView.setText(title + " Help");	
		}
		
		titleView.setBackgroundResource(R.color.titlebg);
		titleView.setTextColor(Color.BLACK);
		// The title is not inside messageLayout, so the applyFont call later leaves these sizes
		// (26 or 19) in place.
		if(AppState.largeScreen){
			titleView.setTextSize(26);
		}else{
			titleView.setTextSize(19);
		}
		// bold font for the title
		Typeface boldFont = Typeface.createFromAsset(this.getAssets(), "SegoeBold.ttf");	
		titleView.setTypeface(boldFont);
		titleView.setGravity(Gravity.LEFT);
		
        messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(10, 20, 10, 20);
        messageLayout.setLayoutParams(messageParams);

		// view appended to the message layout after the branch below
		View messageView;
		// The message depends on state: help text under a smiley, or, after logout, a thank-you
		// picture below two fixed lines.
		if(!AppState.loggedOut)
		{
	    	messageLayout.setBackgroundColor(Color.rgb(250, 249, 242));

			ImageView helpSmiley;
			helpSmiley = new ImageView(this);
			helpSmiley.setImageResource(R.drawable.smile_success);
			helpSmiley.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			messageLayout.addView(helpSmiley);
		
			//Display help 
			new StringBuilder("M essage Context --> ").append(helpIndex);
			AppState.log();
			String contextMessage = "";
			
			TextView contextMessageTextView = new TextView(this);
			messageView = contextMessageTextView;
			try {
				// The resource name is "help_" plus the index, so the index nodata gives
				// help_nodata. An unknown name makes getIdentifier return 0, and getString(0)
				// throws, which lands in the catch and shows help_nodata instead. The text is HTML
				// and is rendered through Html.fromHtml.
				contextMessage = getString(getResources().getIdentifier("help_" + helpIndex,"string",getPackageName()));
				contextMessageTextView.setText(Html.fromHtml(contextMessage));		
				AppState.log();
				
			} catch (Exception fileEx) {
				contextMessage = getString(R.string.help_nodata);
				contextMessageTextView.setText(Html.fromHtml(contextMessage));
				AppState.log();
			}
			contextMessageTextView.setTextColor(Color.BLACK);
			contextMessageTextView.setGravity(Gravity.LEFT);
			contextMessageTextView.setPadding(10, 10, 10, 10);
		}
		else{
			
			// Entering the logged-out page forces loggedIn off, so the menu built below shows Exit
			// rather than Logout.
			AppState.loggedIn=false;
			
			ImageView thankyouImage = new ImageView(this);
			messageView = thankyouImage;
			
			LinearLayout.LayoutParams thankyouImageParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);		

			Bitmap bitmapFromByteArray;
			byte[] imageBytes = null;
			try {
				// The picture is decoded from bytes held in AppState; when they are null the image
				// view stays empty. Any exception while decoding is printed, and the page still
				// builds.
				if (AppState.thanksImageBytes != null) { 
	        		imageBytes = AppState.thanksImageBytes; 
	        		bitmapFromByteArray = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
	        		thankyouImage.setImageBitmap(bitmapFromByteArray);
	        		new StringBuilder("ba Length ==> ").append(imageBytes.length);
	        		AppState.log();
	        		new StringBuilder("bitmapFromByteArray Length ==> ").append(bitmapFromByteArray);
	        		AppState.log();
	        		System.gc();
	           }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
			
			thankyouImage.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        	
        	TextView loggedOutTextView = new TextView(this);
     		String loggedOutMessage ="You have Successfully logged out of Example M Connect";
     		loggedOutTextView.setText(loggedOutMessage);		
     		// The 19sp sizes on these two lines are overwritten later by applyFont (17 or 24),
     		// because both lines sit in messageLayout.
     		loggedOutTextView.setTextSize(19);			
     		loggedOutTextView.setGravity(Gravity.CENTER);
     		loggedOutTextView.setTextColor(Color.BLACK);
     		messageLayout.addView(loggedOutTextView);

     		TextView loginAgainTextView = new TextView(this);
     		String loginAgainMessage ="Please login again to enjoy Bank of Example's Mobile Banking service";
     		loginAgainTextView.setText(loginAgainMessage);		
     		loginAgainTextView.setTextSize(19);			
     		loginAgainTextView.setGravity(Gravity.CENTER);
     		loginAgainTextView.setTextColor(Color.BLACK);
     		messageLayout.addView(loginAgainTextView);
		
		}
		
		// Added last, so the help text sits under the smiley, and the thank-you picture sits under
		// the two logged-out lines.
		messageLayout.addView(messageView);
		
		// Both branches build the same layout and differ only in the scroll view's background
		// drawable.
		if(!AppState.loggedOut)
		{
			 AppState.loggedOut=false;
			 
			 scrollView.setBackgroundResource(R.drawable.bg_innerpage_old);
			 
	        contentLayout.addView(titleView);
	        contentLayout.addView(messageLayout);
	        scrollView.addView(contentLayout);
	        // rootLayout is replaced on every onCreate.
	        rootLayout = new RelativeLayout(this);
		
			//====Add menu bar for this page 
			AppState.log();
			
			try {
				// A failure while building the menu bar is printed, and the page is shown without
				// it.
				rootLayout.addView(AppState.buildMenuBar(menuClickListener, getMenuItems(), this));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			//configuring menu -- end    
	
			RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			menuParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// The scroll view is pinned to the top and kept above the sibling with id 333; it gets
			// id 222 so other views can refer to it.
			menuParams.addRule(RelativeLayout.ABOVE, 333);
			scrollView.setLayoutParams(menuParams);
			scrollView.setId(222);
			rootLayout.addView(scrollView);
			
			rootLayout.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
			rootLayout.setBackgroundColor(Color.WHITE);
			
			// The font is applied after setContentView and only within messageLayout, so the
			// header and the title keep their own settings.
			setContentView(rootLayout);

			// body font for the message layout
			Typeface bodyFont = Typeface.createFromAsset(this.getAssets(), "Segoe.ttf");
			if(AppState.largeScreen){
			applyFont(messageLayout, bodyFont, 24);
			}else{
			applyFont(messageLayout, bodyFont, 17);				
			}
			if (AppState.loggedOut){
				timeoutThread.start();
				exitPending = true;
			}
		}
		else{

			 scrollView.setBackgroundResource(R.drawable.bg_innerpage);
			 
		        contentLayout.addView(titleView);
		        contentLayout.addView(messageLayout);
		        scrollView.addView(contentLayout);
		        rootLayout = new RelativeLayout(this);
			
				//====Add menu bar for this page 
				AppState.log();
				
				try {
					rootLayout.addView(AppState.buildMenuBar(menuClickListener, getMenuItems(), this));
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				//configuring menu -- end    
		
				RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				menuParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				menuParams.addRule(RelativeLayout.ABOVE, 333);
				scrollView.setLayoutParams(menuParams);
				scrollView.setId(222);
				rootLayout.addView(scrollView);
				
				rootLayout.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
				rootLayout.setBackgroundColor(Color.WHITE);
				
				setContentView(rootLayout);

				// body font for the message layout
				Typeface bodyFont = Typeface.createFromAsset(this.getAssets(), "Segoe.ttf");
				if(AppState.largeScreen){
					
					applyFont(messageLayout, bodyFont, 24);
					}else{
					applyFont(messageLayout, bodyFont, 17);				
					}
				// loggedOut is set on entry to this branch, and the steps shown since then do not
				// clear it, so the timeout thread normally starts here and exitPending becomes
				// true.
				if (AppState.loggedOut){
					timeoutThread.start();
					exitPending = true;
				}
		}

	
	}
	

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// Keys are handled only while checkSessionExpiry returns true; otherwise the method
		// returns false without passing the key to super.
		if ( AppState.session.checkSessionExpiry( this ) ) {
			switch(keycode) {
			case KeyEvent.KEYCODE_BACK: 
				// On the farewell page, Back clears the pending exit and the logged-out flag, then
				// opens GridScreenViewActivation and consumes the key; this activity is not
				// finished here.
				if (AppState.loggedOut){
				  exitPending	= false;
				  AppState.loggedOut = false;
				  startActivity( new Intent( this, GridScreenViewActivation.class ) );
				  return true;
				}else{
                    return super.onKeyDown(keycode, event);
				}
			}
			return super.onKeyDown(keycode, event);
		}
		
	
		return false;
	}

}
