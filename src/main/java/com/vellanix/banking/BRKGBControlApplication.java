/*
 * Records the application object as a static instance, then reads a process id saved in shared
 * preferences and looks for it among the running processes. If a nonzero saved id is found under
 * another process name, or is not found at all, the splash screen is launched in a new task. A
 * recursive file-deletion helper is also offered.
 */
package com.vellanix.banking;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.util.List;

public class BRKGBControlApplication extends Application {

    private static BRKGBControlApplication instance;

    public static BRKGBControlApplication getInstance() { return instance; }
    private static final String prefsName = null;
    private static final String className = "com.vellanix.brkgb.BRKGBControlApplication";
	
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
		Globals.log();
		SharedPreferences sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// A missing key yields 0, and the check below requires a nonzero id, so nothing is
		// restarted when no id was saved.
		int storedPid = sharedPreferences.getInt("PID", 0);
		int currentPid = storedPid;
		String processName= "";
		ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
		// If no running process has the saved id, processName stays "" and never equals the
		// package name, so the splash screen is launched.
		for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
			if (processInfo.pid == currentPid) {
				processName = processInfo.processName;
				break;
			}
		}
		// Restart from the splash screen when the stored process is no longer this app
		if(!getApplicationContext().getPackageName().equals(processName) && storedPid != 0){
				Globals.log();
				Intent splashIntent = new Intent(this, SplashScreen.class);
				splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(splashIntent);
		}
		
    }

    /**
     * Children are deleted before their directory, and the && short-circuit stops further deletion
     * after the first failure, which makes the result false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        boolean result = true;
        if (fileOrDirectory.isDirectory())
            for (String child : fileOrDirectory.list())
                result = result && deleteRecursive(new File(fileOrDirectory, child));
        result = result && fileOrDirectory.delete();
        return result;
    }
}
