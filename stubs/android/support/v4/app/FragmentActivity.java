/*
 * Stand-in for the support library's android.support.v4.app.FragmentActivity: the app's screens
 * that extend it use only the framework Activity API, so it is the framework Activity.
 */
package android.support.v4.app;

import android.app.Activity;

/**
 * Empty, unlike the support library's FragmentActivity, which adds getSupportFragmentManager().
 */
public class FragmentActivity extends Activity {
}
