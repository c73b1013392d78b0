/*
 * Shows a loading screen with a "Processing Request..." progress dialog that the user cannot
 * dismiss, and starts a ProgressUpdater thread to drive it. The dialog and its window are stored
 * in AppState so code outside this activity can reach them, and uiHandler (a LoadingHandler) is
 * created along with the activity. Back finishes the screen, and every key press also sets the
 * session's backKeyDisabled flag from AppState.navigationMode.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Loading extends Activity {
	
    Thread loaderThread = null;
    ProgressBar progressBar;
    int loadingStep;	

	Handler uiHandler = new LoadingHandler( this );
	TextView loadingText;
	TextView statusText;
	public int progress = 0;
	AlertDialog.Builder alertBuilder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	AppState.log();    
	// Reset on each creation, so every loading run begins as not stopped.
	AppState.loadingStopped = false;

	alertBuilder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_DARK);
	
    super.onCreate(savedInstanceState);

	requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	setContentView(R.layout.loading);
	
	// Portrait is locked only below Android 8.0 (API 26); from API 26 on, the requested
	// orientation is left as declared.
	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	}
	
	AppState.session.loadingShown = true;
		
	loadingStep = 1;

	// The window's requestFeature must come before its setContentView, which is why the icon
	// feature is requested first.
	AppState.progressDialog = new Dialog( this );
	AppState.progressWindow = AppState.progressDialog.getWindow();
	AppState.progressWindow.requestFeature( Window.FEATURE_RIGHT_ICON );
	AppState.progressWindow.clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	AppState.progressWindow.setTitle("Processing Request...");
	AppState.progressWindow.setFeatureDrawableResource( Window.FEATURE_RIGHT_ICON, R.drawable.icon );    
	AppState.progressWindow.setContentView(R.layout.custom_progress);
	progressBar = (ProgressBar)AppState.progressWindow.findViewById(R.id.progress);
	loadingText = (TextView)AppState.progressWindow.findViewById(R.id.txtLoading);

	// The user cannot dismiss the dialog; it stays up until other code closes it.
	AppState.progressDialog.setCancelable( false );
	
	// init progress bar
	progressBar.setProgress( 1 );
	AppState.progressDialog.setOnCancelListener( new LoadingCancelListener( this ) );
	progressBar.setMax( 100 );
	AppState.progressDialog.show();
	

	// start the loading updater thread
    loaderThread = new Thread(new ProgressUpdater( this ) );
    loaderThread.start();

    }

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		
		new StringBuilder("Came inside disp Back-->").append(AppState.currentForm);
		AppState.log();
   
		 // This runs for every key, not only Back: navigationMode 1 sets backKeyDisabled, and any
		 // other mode clears it.
		 if(AppState.navigationMode == 1) {
            AppState.session.backKeyDisabled = true;
		 } else {
			AppState.session.backKeyDisabled = false;
		 } 
			
		switch(keycode) {
            case KeyEvent.KEYCODE_BACK: 
                finish();
                return true;
		}
	
		// Every key is reported as handled, so none reaches the default handling.
		return true;
	}
    
    @Override
    protected void onStop() {
	    AppState.log();
	    try {
	    // Only the field is cleared; a thread that is already running is not stopped by this.
	    loaderThread = null;
	    } catch(Exception e) {
	    e.printStackTrace();
	    AppState.log();    
	    }

   	super.onStop();
	}

}
