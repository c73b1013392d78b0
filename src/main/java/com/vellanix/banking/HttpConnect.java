package com.vellanix.banking;

import android.app.Activity;

/**
 * Declares nothing beyond Activity itself.
 */
public class HttpConnect extends Activity {
	
}
